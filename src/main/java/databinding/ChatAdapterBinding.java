/*
 * Declares the four views of a chat-room row and three ways to get a binding for the chat_adapter
 * layout: inflate with a parent, inflate without one, or bind a view already inflated. Since the
 * class is abstract, each of these returns a concrete subclass, which passes the views to the
 * protected constructor. Callers then reach the views through the public final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.ChatRoomData;

/**
 * Binding of res/layout/chat_adapter.xml: one chat room: the group's or the other participant's
 * name, the last message and its time. The model is set with setData.
 */
public abstract class ChatAdapterBinding extends RowBinding<ChatRoomData> {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView lastMessage;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView time;

    protected ChatAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView image, TextView lastMessage, TextView name, TextView
            time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.lastMessage = lastMessage;
        this.name = name;
        this.time = time;
    }

    @NonNull
    public static ChatAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters, and the view is added to it only when
        // attachToRoot is true.
        return ViewDataBinding.<ChatAdapterBinding>inflateInternal(
                inflater, R.layout.chat_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the root view to a
        // container itself.
        return ViewDataBinding.<ChatAdapterBinding>inflateInternal(
                inflater, R.layout.chat_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ChatAdapterBinding bind(@NonNull View view) {
        // The view must be the root of an inflated chat_adapter layout.
        return (ChatAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.chat_adapter);
    }
}
