/*
 * Declares the binding type for the buy_dabb_adapter layout: five public view fields for the name,
 * image, mrp, final price and a selection check box. Its static factories inflate the layout or
 * bind an existing view through the data binding library. BuyDabbAdapterBindingImpl is the
 * concrete subclass that fills these fields and writes a DeviceListData item into them.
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
import com.cymetro.dabb.model.DeviceListData;

/**
 * Binding of res/layout/buy_dabb_adapter.xml: one device on sale, its prices and whether it is
 * chosen. The model is set with setData.
 */
public abstract class BuyDabbAdapterBinding extends RowBinding<DeviceListData> {
    @NonNull
    public final TextView finalPrice;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView mrp;
    @NonNull
    public final TextView name;
    @NonNull
    public final CheckBox selected;

    /**
     * Called by subclasses with the views in alphabetical field order (finalPrice, image, mrp,
     * name, selected); each is stored as given.
     */
    protected BuyDabbAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView finalPrice, ImageView image, TextView mrp, TextView name,
            CheckBox selected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.finalPrice = finalPrice;
        this.image = image;
        this.mrp = mrp;
        this.name = name;
        this.selected = selected;
    }

    /**
     * Inflates a row with the default binding component. A parent with attachToRoot false gives
     * the row layout parameters without adding it.
     */
    @NonNull
    public static BuyDabbAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BuyDabbAdapterBinding>inflateInternal(
                inflater, R.layout.buy_dabb_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and not attached, so the row gets no layout parameters from a parent.
     */
    @NonNull
    public static BuyDabbAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<BuyDabbAdapterBinding>inflateInternal(
                inflater, R.layout.buy_dabb_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds the binding around an already inflated view of this layout and casts the result.
     */
    public static BuyDabbAdapterBinding bind(@NonNull View view) {
        return (BuyDabbAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.buy_dabb_adapter);
    }
}
