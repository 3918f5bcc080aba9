/*
 * Declares the message and time views of a sent-message row, and three ways to obtain a binding
 * for the chat_sender layout. Since the class is abstract, each way returns a concrete subclass,
 * which supplies both views through the protected constructor.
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
 * Binding of res/layout/chat_sender.xml: a message the user sent: its text and time. The model is
 * set with setData.
 */
public abstract class ChatSenderBinding extends RowBinding<MessageData> {
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView time;

    protected ChatSenderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView message, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.message = message;
        this.time = time;
    }

    @NonNull
    public static ChatSenderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent gives layout parameters; the view is added to it only if attachToRoot is
        // true.
        return ViewDataBinding.<ChatSenderBinding>inflateInternal(
                inflater, R.layout.chat_sender, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatSenderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must add the root view.
        return ViewDataBinding.<ChatSenderBinding>inflateInternal(
                inflater, R.layout.chat_sender, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ChatSenderBinding bind(@NonNull View view) {
        // The view must be the root of an inflated chat_sender layout.
        return (ChatSenderBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.chat_sender);
    }
}
