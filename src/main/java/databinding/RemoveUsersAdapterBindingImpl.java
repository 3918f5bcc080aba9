/*
 * Connects remove_users_adapter's views to RemoveUsersAdapterBinding. A static table gives each
 * child id a slot that mapBindings fills, and the constructor passes those views up and marks the
 * row dirty for a first bind. bind writes only the member's name; image and remove keep whatever
 * the layout gives them.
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
import com.cymetro.dabb.model.MapData;

public class RemoveUsersAdapterBindingImpl extends RemoveUsersAdapterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, then image 1, name 2 and remove 3, which is why mapBindings is asked
        // for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.remove, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public RemoveUsersAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RemoveUsersAdapterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's own tag and then calling setRootTag lets the data binding runtime
        // find this binding again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This marks everything dirty and requests a rebind. Until setData supplies a model,
        // executeBindings finds null and leaves the views as inflated.
        invalidateAll();
    }

    @Override
    protected void bind(@NonNull MapData data) {
        name.setText(data.getName());
    }
}
