/*
 * Concrete binding for buy_dabb_adapter. The constructor has the data binding library map the
 * inflated tree into a six-slot array by id, passes the five child views to the superclass and
 * tags the root with this binding. bind then fills the name, both price texts and the check box
 * from a DeviceListData item.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.DeviceListData;

public class BuyDabbAdapterBindingImpl extends BuyDabbAdapterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the five ids take slots 1 to 5 and the array below has 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.mrp, 3);
        sViewsWithIds.put(R.id.finalPrice, 4);
        sViewsWithIds.put(R.id.selected, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public BuyDabbAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BuyDabbAdapterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The superclass order is finalPrice, image, mrp, name, selected, so the slots are read as
        // 4, 1, 3, 2, 5.
        super(bindingComponent, root, 0,
                (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView)
                bindings[2], (CheckBox) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The plain tag on the root is cleared after mapping; setRootTag then stores this binding
        // on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind(@NonNull DeviceListData data) {
        name.setText(data.getName());
        // Each price text is the symbol followed directly by the amount, with no space: a symbol
        // of "$" and an mrp that prints as 20 give "$20".
        mrp.setText(data.getSymbol() + data.getMrp());
        finalPrice.setText(data.getSymbol() + data.getFinalPrice());
        // Each bind overwrites the previous checked state with this item's selected flag.
        selected.setChecked(data.isSelected());
    }
}
