/*
 * Declares the views of a notification row, five content views plus an unread marker, and static
 * factories that inflate the layout or bind an existing view. The Impl's bind fills title,
 * message, time and day, and shows or hides unread from the model's viewed flag.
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
import com.cymetro.dabb.model.NotifyData;

/**
 * Binding of res/layout/notify_adapter.xml: one notification: title, message, time and day, with a
 * dot while it is unread. The model is set with setData.
 */
public abstract class NotifyAdapterBinding extends RowBinding<NotifyData> {
    @NonNull
    public final TextView day;
    /**
     * Not written by the Impl's bind.
     */
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    /**
     * A plain View whose visibility is the only thing the Impl changes: GONE for a viewed
     * notification and VISIBLE otherwise.
     */
    @NonNull
    public final View unread;

    /**
     * Parameters run in alphabetical order of the view names, not in layout order, and the Impl
     * maps the slots to match.
     */
    protected NotifyAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView day, ImageView image, TextView message, TextView time,
            TextView title, View unread) {
        super(_bindingComponent, _root, _localFieldCount);
        this.day = day;
        this.image = image;
        this.message = message;
        this.time = time;
        this.title = title;
        this.unread = unread;
    }

    @NonNull
    public static NotifyAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<NotifyAdapterBinding>inflateInternal(
                inflater, R.layout.notify_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are dropped. Inside a list, use
     * the three-argument form.
     */
    @NonNull
    public static NotifyAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<NotifyAdapterBinding>inflateInternal(
                inflater, R.layout.notify_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static NotifyAdapterBinding bind(@NonNull View view) {
        return (NotifyAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.notify_adapter);
    }
}
