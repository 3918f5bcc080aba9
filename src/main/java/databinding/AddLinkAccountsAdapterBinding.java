/*
 * Declares the binding type for the add_link_accounts_adapter layout: four public view fields and
 * static factories that inflate the layout or bind an existing view through the data binding
 * library. The concrete subclass AddLinkAccountsAdapterBindingImpl fills the fields and writes an
 * AddLinks.DigitalData item into them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.AddLinks;

/**
 * Binding of res/layout/add_link_accounts_adapter.xml: one account that can be linked, of an
 * AddLinks section. The model is set with setData.
 */
public abstract class AddLinkAccountsAdapterBinding extends RowBinding<AddLinks.DigitalData> {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView linked;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView userName;

    /**
     * Protected, so only subclasses call it. The count of locally observed fields goes straight to
     * the superclass, and the four views are stored as given.
     */
    protected AddLinkAccountsAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView icon, ImageView linked, TextView name, TextView
            userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.linked = linked;
        this.name = name;
        this.userName = userName;
    }

    /**
     * Inflates the layout with the default binding component. With a non-null root and
     * attachToRoot false, the root only supplies layout parameters, so a RecyclerView adapter can
     * pass its parent this way.
     */
    @NonNull
    public static AddLinkAccountsAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AddLinkAccountsAdapterBinding>inflateInternal(
                inflater, R.layout.add_link_accounts_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument inflate with no parent and attachToRoot false, so the row gets no
     * layout parameters from a parent.
     */
    @NonNull
    public static AddLinkAccountsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AddLinkAccountsAdapterBinding>inflateInternal(
                inflater, R.layout.add_link_accounts_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one, and casts the
     * result to this type.
     */
    public static AddLinkAccountsAdapterBinding bind(@NonNull View view) {
        return (AddLinkAccountsAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.add_link_accounts_adapter);
    }
}
