/*
 * Declares the data-bound row for one cart item of an order. It exposes amount, image, name and
 * quantity views, and its static factories inflate or bind view_order_adapter through the data
 * binding runtime. A Cart given to RowBinding's setData reaches ViewOrderAdapterBindingImpl's
 * bind, which fills the text views.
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
import com.cymetro.dabb.model.OrderHistoryData;

/**
 * Binding of res/layout/view_order_adapter.xml: one item of an order's cart: name, quantity and
 * amount. The model is set with setData.
 */
public abstract class ViewOrderAdapterBinding extends RowBinding<OrderHistoryData.Cart> {
    @NonNull
    public final TextView amount;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView quantity;

    /**
     * The parameter order is amount, image, name, quantity. The Impl has to reorder its slot array
     * to match it.
     */
    protected ViewOrderAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView amount, ImageView image, TextView name, TextView
            quantity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.image = image;
        this.name = name;
        this.quantity = quantity;
    }

    @NonNull
    public static ViewOrderAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the row is returned detached, and root only lends layout
        // parameters.
        return ViewDataBinding.<ViewOrderAdapterBinding>inflateInternal(
                inflater, R.layout.view_order_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewOrderAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ViewOrderAdapterBinding>inflateInternal(
                inflater, R.layout.view_order_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view_order_adapter view; the cast assumes the view was inflated from that
     * layout.
     */
    public static ViewOrderAdapterBinding bind(@NonNull View view) {
        return (ViewOrderAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.view_order_adapter);
    }
}
