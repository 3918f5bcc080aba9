/*
 * Turns an inflated saved contact layout into a binding. mapBindings places six views by id into
 * slots, and the private constructor reorders them into the parent's alphabetical parameter list.
 * bind copies name, designation, email, mobile and location from the model.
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
import com.cymetro.dabb.model.NonDabbPendingDataClass;

public class NonDabbPendingAdapterBindingImpl extends NonDabbPendingAdapterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order: image 1, name 2, designation 3, email 4, mobile 5, location
        // 6. The 7 passed to mapBindings adds slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.designation, 3);
        sViewsWithIds.put(R.id.email, 4);
        sViewsWithIds.put(R.id.mobile, 5);
        sViewsWithIds.put(R.id.location, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public NonDabbPendingAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NonDabbPendingAdapterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Worked mapping: designation is slot 3, email 4, image 1, location 6, mobile 5 and name
        // 2, matching the parent's parameters in order.
        super(bindingComponent, root, 0,
                (TextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[1], (TextView)
                bindings[6], (TextView) bindings[5], (TextView) bindings[2]);
        // Slot 0 is the root view, typed here as the layout's LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind(@NonNull NonDabbPendingDataClass data) {
        name.setText(data.getName());
        designation.setText(data.getDesignation());
        email.setText(data.getEmail());
        mobile.setText(data.getMobile());
        location.setText(data.getLocation());
    }
}
