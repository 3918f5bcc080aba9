/*
 * Concrete binding for the add_link_accounts_adapter layout. The public constructor has the data
 * binding library map the inflated tree into an array by id, hands the four child views to the
 * superclass and tags the root with this binding. bind later copies an AddLinks.DigitalData item's
 * name, linked user name and linked state into the views.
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
import com.cymetro.dabb.model.AddLinks;

public class AddLinkAccountsAdapterBindingImpl extends AddLinkAccountsAdapterBinding {
    /**
     * The layout includes no other layouts, so mapBindings gets none to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each child view id to its slot in the bindings array. Slot 0 is kept for the root
        // view, so the ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.userName, 3);
        sViewsWithIds.put(R.id.linked, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public AddLinkAccountsAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The array size 5 is the root slot plus the four ids above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AddLinkAccountsAdapterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The superclass takes the views in field order (icon, linked, name, userName), while the
        // slots follow the id table, so the slots are read as 1, 4, 2, 3.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[2], (TextView)
                bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the views are mapped, the root's plain tag, used by mapBindings, is cleared;
        // setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind(@NonNull AddLinks.DigitalData data) {
        name.setText(data.getName());
        userName.setText(data.getLinkUserName());
        // Boolean.TRUE.equals counts a null linked state as not linked: true shows row_linked,
        // while false or null shows row_unlinked.
        linked.setImageResource(Boolean.TRUE.equals(data.isLinked())
                ? R.drawable.row_linked : R.drawable.row_unlinked);
    }
}
