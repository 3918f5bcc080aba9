/*
 * Builds the section title binding from an inflated view and writes a HomeScreenData.App's title
 * in bind. The nested RecyclerView is only located, not filled.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.HomeScreenData;

public class HomeScreenTitleAdapterBindingImpl extends HomeScreenTitleAdapterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order, title 1 and recyclerView 2, with the root in 0. mapBindings
        // is given 3 for these three slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public HomeScreenTitleAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HomeScreenTitleAdapterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The parent constructor takes recyclerView before title, so the slots are passed in
        // reverse order: bindings[2] first, then bindings[1].
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind(@NonNull HomeScreenData.App data) {
        title.setText(data.getTitle());
    }
}
