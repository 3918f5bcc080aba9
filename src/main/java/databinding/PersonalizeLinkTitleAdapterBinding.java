/*
 * Declares the views of a personalize links section, a title, a section switch and a nested
 * RecyclerView, with static factories that inflate the layout or bind an existing view. The Impl's
 * bind sets the title and the switch from PersonalizeLinks and leaves the nested list alone.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.PersonalizeLinks;

/**
 * Binding of res/layout/personalize_link_title_adapter.xml: one PersonalizeLinks section: its title
 * and switch over its accounts (personalize_link_adapter rows). The model is set with setData.
 */
public abstract class PersonalizeLinkTitleAdapterBinding extends RowBinding<PersonalizeLinks> {
    /**
     * Public so the owner of the binding can attach the adapter and rows for this section. bind
     * does not populate it.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView title;
    /**
     * bind sets only this section switch; the per-account switches are set by their own bindings.
     */
    @NonNull
    public final SwitchCompat toggle;

    protected PersonalizeLinkTitleAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView recyclerView, TextView title, SwitchCompat toggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.title = title;
        this.toggle = toggle;
    }

    @NonNull
    public static PersonalizeLinkTitleAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalizeLinkTitleAdapterBinding>inflateInternal(
                inflater, R.layout.personalize_link_title_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not used. Pass the parent when
     * inflating a list row.
     */
    @NonNull
    public static PersonalizeLinkTitleAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<PersonalizeLinkTitleAdapterBinding>inflateInternal(
                inflater, R.layout.personalize_link_title_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static PersonalizeLinkTitleAdapterBinding bind(@NonNull View view) {
        return (PersonalizeLinkTitleAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.personalize_link_title_adapter);
    }
}
