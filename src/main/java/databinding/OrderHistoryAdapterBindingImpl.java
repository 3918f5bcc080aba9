/*
 * Builds the order row binding from an inflated layout and fills it from OrderHistoryData.
 * mapBindings places six views in layout order, and the private constructor reorders them into the
 * parent's alphabetical parameters. bind writes six texts and, when one is present, the status
 * colour.
 */
package databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.OrderHistoryData;

public class OrderHistoryAdapterBindingImpl extends OrderHistoryAdapterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Layout order is orderId 1, nameList 2, orderedOn 3, totalQuantity 4, totalAmount 5,
        // status 6, and the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orderId, 1);
        sViewsWithIds.put(R.id.nameList, 2);
        sViewsWithIds.put(R.id.orderedOn, 3);
        sViewsWithIds.put(R.id.totalQuantity, 4);
        sViewsWithIds.put(R.id.totalAmount, 5);
        sViewsWithIds.put(R.id.status, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public OrderHistoryAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OrderHistoryAdapterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passed as nameList 2, orderId 1, orderedOn 3, status 6, totalAmount 5, totalQuantity 4.
        super(bindingComponent, root, 0,
                (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView)
                bindings[6], (TextView) bindings[5], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind(@NonNull OrderHistoryData data) {
        orderId.setText(data.getOrderId());
        nameList.setText(data.getName_list());
        orderedOn.setText(data.getOrdered_on());
        totalQuantity.setText(data.getTotal_quantity());
        totalAmount.setText(data.getTotal_amount());
        status.setText(data.getStatus());
        // With no colour, the status keeps the text colour it already has. Color.parseColor
        // accepts forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" gives red. It throws
        // IllegalArgumentException on a string it cannot parse.
        if (data.getStatus_color() != null) {
            status.setTextColor(Color.parseColor(data.getStatus_color()));
        }
    }
}
