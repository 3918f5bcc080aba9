/*
 * Declares the data-bound row for one chat member. It exposes the image, name and remove views,
 * and its static factories inflate or bind remove_users_adapter through the data binding runtime,
 * which builds RemoveUsersAdapterBindingImpl. A MapData given to RowBinding's setData reaches that
 * Impl's bind.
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
import com.cymetro.dabb.model.MapData;

/**
 * Binding of res/layout/remove_users_adapter.xml: one member of a group chat, with the button that
 * removes them. The model is set with setData.
 */
public abstract class RemoveUsersAdapterBinding extends RowBinding<MapData> {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView remove;

    /**
     * The views arrive already found by the Impl's mapBindings call, in the order image, name,
     * remove.
     */
    protected RemoveUsersAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView image, TextView name, ImageView remove) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.name = name;
        this.remove = remove;
    }

    @NonNull
    public static RemoveUsersAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the row comes back detached, and root only lends it layout
        // parameters.
        return ViewDataBinding.<RemoveUsersAdapterBinding>inflateInternal(
                inflater, R.layout.remove_users_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RemoveUsersAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<RemoveUsersAdapterBinding>inflateInternal(
                inflater, R.layout.remove_users_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from remove_users_adapter; the cast assumes the runtime
     * returns this layout's Impl for that view.
     */
    public static RemoveUsersAdapterBinding bind(@NonNull View view) {
        return (RemoveUsersAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.remove_users_adapter);
    }
}
