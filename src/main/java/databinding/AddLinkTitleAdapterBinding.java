/*
 * Declares the binding type for the add_link_title_adapter layout: a title text and a nested
 * RecyclerView. Its static factories inflate the layout or bind an existing view through the data
 * binding library, using the default binding component. AddLinkTitleAdapterBindingImpl is the
 * concrete subclass that fills these fields and writes an AddLinks section's title.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.AddLinks;

/**
 * Binding of res/layout/add_link_title_adapter.xml: one AddLinks section: its title over the list
 * of its accounts (add_link_accounts_adapter rows). The model is set with setData.
 */
public abstract class AddLinkTitleAdapterBinding extends RowBinding<AddLinks> {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView title;

    /**
     * Stores the two views after passing the component, the root and the observed-field count to
     * the superclass. The order, recyclerView then title, follows the field names, not the layout.
     */
    protected AddLinkTitleAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView recyclerView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.title = title;
    }

    /**
     * With a parent and attachToRoot false, the parent supplies layout parameters but the row is
     * not added to it.
     */
    @NonNull
    public static AddLinkTitleAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AddLinkTitleAdapterBinding>inflateInternal(
                inflater, R.layout.add_link_title_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach.
     */
    @NonNull
    public static AddLinkTitleAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AddLinkTitleAdapterBinding>inflateInternal(
                inflater, R.layout.add_link_title_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view of this layout instead of inflating one; the result is cast to this
     * type.
     */
    public static AddLinkTitleAdapterBinding bind(@NonNull View view) {
        return (AddLinkTitleAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.add_link_title_adapter);
    }
}
