/*
 * Declares the view fields of a linked account row and the static ways to get one. inflate builds
 * the layout and its binding, and bind wraps a view that is already inflated. The subclass fills
 * name and userName from a HomeScreenData.DigitalData.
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
import com.cymetro.dabb.model.HomeScreenData;

/**
 * Binding of res/layout/home_screen_linked_account_adapter.xml: one linked account of a home screen
 * section. The model is set with setData.
 */
public abstract class HomeScreenLinkedAccountAdapterBinding extends RowBinding<HomeScreenData.DigitalData> {
    /**
     * The Impl's bind never writes this view; it sets only the two text views.
     */
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView userName;

    /**
     * Each Impl passes 0 as _localFieldCount. The three views arrive already cast from the mapped
     * bindings array.
     */
    protected HomeScreenLinkedAccountAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView icon, TextView name, TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.name = name;
        this.userName = userName;
    }

    @NonNull
    public static HomeScreenLinkedAccountAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeScreenLinkedAccountAdapterBinding>inflateInternal(
                inflater, R.layout.home_screen_linked_account_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the inflater cannot apply the layout_ attributes of the root view. For a row
     * in a list, use the three-argument form with its parent and attachToRoot false.
     */
    @NonNull
    public static HomeScreenLinkedAccountAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<HomeScreenLinkedAccountAdapterBinding>inflateInternal(
                inflater, R.layout.home_screen_linked_account_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static HomeScreenLinkedAccountAdapterBinding bind(@NonNull View view) {
        return (HomeScreenLinkedAccountAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.home_screen_linked_account_adapter);
    }
}
