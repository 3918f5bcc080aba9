/*
 * Builds the section header binding for personalize links. title, toggle and recyclerView are
 * mapped into slots 1 to 3 and handed to the parent in its parameter order. bind writes the title
 * and the section switch state from PersonalizeLinks.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.PersonalizeLinks;

public class PersonalizeLinkTitleAdapterBindingImpl extends PersonalizeLinkTitleAdapterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.toggle, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public PersonalizeLinkTitleAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 4 covers the root slot and the three id slots.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PersonalizeLinkTitleAdapterBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The parent takes recyclerView, title and toggle in that order, so the slots go 3, 1, 2.
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[3], (TextView) bindings[1], (SwitchCompat) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bind(@NonNull PersonalizeLinks data) {
        title.setText(data.getTitle());
        // Setting the check state calls any OnCheckedChangeListener on this switch when the value
        // changes, including one attached before bind.
        toggle.setChecked(data.isEnabled());
    }
}
