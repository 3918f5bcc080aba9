/*
 * Connects search_adapter's views to SearchAdapterBinding. A static table assigns each child id a
 * slot, and the constructor passes the found views up and flags a first bind. bind copies the
 * result's name and device link into the two text views.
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

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.SearchListData;

public class SearchAdapterBindingImpl extends SearchAdapterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // name takes slot 1 and deviceLink slot 2, and slot 0 is the root, so 3 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.deviceLink, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public SearchAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchAdapterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The parent expects deviceLink first, so slot 2 goes before slot 1. Swapping them would
        // show the link in the name view.
        super(bindingComponent, root, 0,
                (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks every flag dirty. The text views stay as inflated until setData gives a model.
        invalidateAll();
    }

    @Override
    protected void bind(@NonNull SearchListData data) {
        name.setText(data.getName());
        deviceLink.setText(data.getDeviceLink());
    }
}
