/*
 * Declares the views of a selectable-user row (image, name and a selection checkbox) and three
 * ways to get a binding for the group_chat_adapter layout. Since the class is abstract, each way
 * returns a concrete subclass, which passes the views to the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.MapData;

/**
 * Binding of res/layout/group_chat_adapter.xml: one user that can be put in a group chat, and
 * whether they are chosen. The model is set with setData.
 */
public abstract class GroupChatAdapterBinding extends RowBinding<MapData> {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final CheckBox selected;

    /**
     * Stores the three views as given; the checkbox is public, so callers can read or set its
     * checked state directly.
     */
    protected GroupChatAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView image, TextView name, CheckBox selected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.name = name;
        this.selected = selected;
    }

    @NonNull
    public static GroupChatAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent gives layout parameters; the root is attached only when attachToRoot is true.
        return ViewDataBinding.<GroupChatAdapterBinding>inflateInternal(
                inflater, R.layout.group_chat_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GroupChatAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must place the root view.
        return ViewDataBinding.<GroupChatAdapterBinding>inflateInternal(
                inflater, R.layout.group_chat_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static GroupChatAdapterBinding bind(@NonNull View view) {
        // The view must be the root of an inflated group_chat_adapter layout.
        return (GroupChatAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.group_chat_adapter);
    }
}
