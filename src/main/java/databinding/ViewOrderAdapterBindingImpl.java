/*
 * Wires view_order_adapter's views into ViewOrderAdapterBinding. The static table assigns slots,
 * the constructor reorders them into the parent's parameters and flags a first bind, and bind
 * shows the item's name, its quantity, and its amount with the symbol in front. The image view is
 * not touched here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.OrderHistoryData;

public class ViewOrderAdapterBindingImpl extends ViewOrderAdapterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, then image 1, name 2, quantity 3 and amount 4, which gives 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.quantity, 3);
        sViewsWithIds.put(R.id.amount, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ViewOrderAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewOrderAdapterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // amount is slot 4 but the parent's first parameter, so the slots are passed as 4, 1, 2,
        // 3.
        super(bindingComponent, root, 0,
                (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[2], (TextView)
                bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind(@NonNull OrderHistoryData.Cart data) {
        name.setText(data.getName());
        quantity.setText(data.getQuantity());
        // String concatenation puts the symbol right before the amount, with no space. For
        // example, a symbol "$" and an amount 250 show "$250".
        amount.setText(data.getSymbol() + data.getAmount());
    }
}
