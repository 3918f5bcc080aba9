/*
 * Declares the views of one connection row (image, name, designation and location) and three ways
 * to get a binding for the connections_adapter layout. Since the class is abstract, each way
 * returns a concrete subclass. That subclass hands the views to the protected constructor, and
 * callers use the public final fields.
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
 * Binding of res/layout/connections_adapter.xml: one connection: name, designation and place. The
 * model is set with setData.
 */
public abstract class ConnectionsAdapterBinding extends RowBinding<MapData> {
    @NonNull
    public final TextView designation;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView location;
    @NonNull
    public final TextView name;

    /**
     * Stores the four views exactly as given; the parameters arrive in alphabetical order, not
     * screen order.
     */
    protected ConnectionsAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView designation, ImageView image, TextView location, TextView
            name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.designation = designation;
        this.image = image;
        this.location = location;
        this.name = name;
    }

    @NonNull
    public static ConnectionsAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies layout parameters; the root joins it only when attachToRoot is true.
        return ViewDataBinding.<ConnectionsAdapterBinding>inflateInternal(
                inflater, R.layout.connections_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConnectionsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment, so the caller must add the root view itself.
        return ViewDataBinding.<ConnectionsAdapterBinding>inflateInternal(
                inflater, R.layout.connections_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ConnectionsAdapterBinding bind(@NonNull View view) {
        // Expects the root of an inflated connections_adapter layout.
        return (ConnectionsAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.connections_adapter);
    }
}
