/*
 * Declares the sender-name, message and time views of a received-message row, and three ways to
 * get a binding for the chat_receiver layout. Since the class is abstract, each way returns a
 * concrete subclass that fills these public fields through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.MessageData;

/**
 * Binding of res/layout/chat_receiver.xml: a message received: its sender, text and time. The model
 * is set with setData.
 */
public abstract class ChatReceiverBinding extends RowBinding<MessageData> {
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView senderName;
    @NonNull
    public final TextView time;

    protected ChatReceiverBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView message, TextView senderName, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.message = message;
        this.senderName = senderName;
        this.time = time;
    }

    @NonNull
    public static ChatReceiverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent is used for layout parameters; the root is attached to it only when
        // attachToRoot is true.
        return ViewDataBinding.<ChatReceiverBinding>inflateInternal(
                inflater, R.layout.chat_receiver, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatReceiverBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller places the returned root view.
        return ViewDataBinding.<ChatReceiverBinding>inflateInternal(
                inflater, R.layout.chat_receiver, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ChatReceiverBinding bind(@NonNull View view) {
        // Works only on a view that is the root of an inflated chat_receiver layout.
        return (ChatReceiverBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.chat_receiver);
    }
}
