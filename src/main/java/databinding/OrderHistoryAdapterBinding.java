/*
 * Declares the six text views of an order row and static factories that inflate the layout or bind
 * an existing view. The Impl's bind writes id, item names, order date, quantity, amount and status
 * from OrderHistoryData, and colours the status when the model supplies a colour.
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
import com.cymetro.dabb.model.OrderHistoryData;

/**
 * Binding of res/layout/order_history_adapter.xml: one order: id, items, date, quantity, total and
 * status in its colour. The model is set with setData.
 */
public abstract class OrderHistoryAdapterBinding extends RowBinding<OrderHistoryData> {
    @NonNull
    public final TextView nameList;
    @NonNull
    public final TextView orderId;
    @NonNull
    public final TextView orderedOn;
    /**
     * Besides its text, the Impl may set this view's text colour from the model's status colour
     * string.
     */
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView totalAmount;
    @NonNull
    public final TextView totalQuantity;

    /**
     * Views are taken in alphabetical order of their names. All six are TextViews, so passing them
     * in the wrong order still compiles and puts values into the wrong views.
     */
    protected OrderHistoryAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView nameList, TextView orderId, TextView orderedOn, TextView
            status, TextView totalAmount, TextView totalQuantity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameList = nameList;
        this.orderId = orderId;
        this.orderedOn = orderedOn;
        this.status = status;
        this.totalAmount = totalAmount;
        this.totalQuantity = totalQuantity;
    }

    @NonNull
    public static OrderHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<OrderHistoryAdapterBinding>inflateInternal(
                inflater, R.layout.order_history_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Without a parent, the root's layout_ attributes are not applied. For a list row, use the
     * overload with the parent and attachToRoot false.
     */
    @NonNull
    public static OrderHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<OrderHistoryAdapterBinding>inflateInternal(
                inflater, R.layout.order_history_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static OrderHistoryAdapterBinding bind(@NonNull View view) {
        return (OrderHistoryAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.order_history_adapter);
    }
}
