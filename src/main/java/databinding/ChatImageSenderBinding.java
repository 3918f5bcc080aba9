/*
 * Declares the image and time views of a sent-picture row and three ways to get a binding for the
 * chat_image_sender layout. Since the class is abstract, each way returns a concrete subclass, and
 * that subclass supplies the views through the protected constructor.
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
import com.cymetro.dabb.model.MessageData;

/**
 * Binding of res/layout/chat_image_sender.xml: a picture the user sent, with its time. The model is
 * set with setData.
 */
public abstract class ChatImageSenderBinding extends RowBinding<MessageData> {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView time;

    protected ChatImageSenderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView image, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.time = time;
    }

    @NonNull
    public static ChatImageSenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates against the given parent, which sets the layout parameters, and attaches only
        // if attachToRoot is true.
        return ViewDataBinding.<ChatImageSenderBinding>inflateInternal(
                inflater, R.layout.chat_image_sender, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatImageSenderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the caller adds the root view itself.
        return ViewDataBinding.<ChatImageSenderBinding>inflateInternal(
                inflater, R.layout.chat_image_sender, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ChatImageSenderBinding bind(@NonNull View view) {
        // The view must be the root of an inflated chat_image_sender layout.
        return (ChatImageSenderBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.chat_image_sender);
    }
}
