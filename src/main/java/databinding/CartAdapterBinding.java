/*
 * Declares the binding type for the cart_adapter layout: seven public views for a cart item's
 * image, name, price, quantity, decrease and increase controls, and amount. Its static factories
 * inflate the layout or bind an existing view through the data binding library, using the default
 * binding component. The class is abstract, so a concrete subclass of this RowBinding over
 * CartListData fills the views.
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
import com.cymetro.dabb.model.CartListData;

/**
 * Binding of res/layout/cart_adapter.xml: one cart item: price, quantity with its - and + buttons,
 * and the item total. The model is set with setData.
 */
public abstract class CartAdapterBinding extends RowBinding<CartListData> {
    @NonNull
    public final TextView amount;
    /**
     * decrease and increase are TextViews, not buttons; no click handling is set on them here.
     */
    @NonNull
    public final TextView decrease;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView increase;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView quantity;

    /**
     * The views arrive in alphabetical field order, amount first and quantity last. Each is stored
     * as given after the superclass gets the component, the root and the observed-field count.
     */
    protected CartAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView amount, TextView decrease, ImageView image, TextView
            increase, TextView name, TextView price, TextView quantity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.decrease = decrease;
        this.image = image;
        this.increase = increase;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
    }

    /**
     * A parent with attachToRoot false gives the row its layout parameters without adding it to
     * the parent.
     */
    @NonNull
    public static CartAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CartAdapterBinding>inflateInternal(
                inflater, R.layout.cart_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach.
     */
    @NonNull
    public static CartAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<CartAdapterBinding>inflateInternal(
                inflater, R.layout.cart_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an already inflated view of this layout instead of inflating a new one; the result is
     * cast to this type.
     */
    public static CartAdapterBinding bind(@NonNull View view) {
        return (CartAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.cart_adapter);
    }
}
