/*
 * Declares the views of one account row in a personalize links list, an icon, two texts and an
 * on/off switch, and static factories that inflate the layout or bind an existing view. The Impl's
 * bind fills both texts and sets the switch from the model's enabled flag.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.PersonalizeLinks;

/**
 * Binding of res/layout/personalize_link_adapter.xml: one account of a PersonalizeLinks section,
 * with its on/off switch. The model is set with setData.
 */
public abstract class PersonalizeLinkAdapterBinding extends RowBinding<PersonalizeLinks.DigitalData> {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;
    /**
     * The checked state comes from isEnabled() in the Impl's bind. Any OnCheckedChangeListener set
     * on the switch is also called when bind changes that state.
     */
    @NonNull
    public final SwitchCompat toggle;
    @NonNull
    public final TextView userName;

    /**
     * Parameters are alphabetical, so toggle comes before userName, although in the Impl toggle is
     * slot 4 and userName slot 3.
     */
    protected PersonalizeLinkAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView icon, TextView name, SwitchCompat toggle, TextView
            userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.name = name;
        this.toggle = toggle;
        this.userName = userName;
    }

    @NonNull
    public static PersonalizeLinkAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PersonalizeLinkAdapterBinding>inflateInternal(
                inflater, R.layout.personalize_link_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent drops the root's layout_ attributes. Inside a list, prefer the overload that
     * takes the parent.
     */
    @NonNull
    public static PersonalizeLinkAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<PersonalizeLinkAdapterBinding>inflateInternal(
                inflater, R.layout.personalize_link_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static PersonalizeLinkAdapterBinding bind(@NonNull View view) {
        return (PersonalizeLinkAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.personalize_link_adapter);
    }
}
