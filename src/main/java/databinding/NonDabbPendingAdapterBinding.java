/*
 * Declares the six views of a saved contact row and static factories that inflate the layout or
 * bind an existing view. The constructor takes the views in alphabetical order of their names,
 * which differs from their layout order, so the Impl reorders them. Its bind fills the five text
 * views from a NonDabbPendingDataClass.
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
import com.cymetro.dabb.model.NonDabbPendingDataClass;

/**
 * Binding of res/layout/non_dabb_pending_adapter.xml: one saved contact: name, designation, email,
 * mobile and place. The model is set with setData.
 */
public abstract class NonDabbPendingAdapterBinding extends RowBinding<NonDabbPendingDataClass> {
    @NonNull
    public final TextView designation;
    @NonNull
    public final TextView email;
    /**
     * The Impl's bind does not set this image.
     */
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView location;
    @NonNull
    public final TextView mobile;
    @NonNull
    public final TextView name;

    /**
     * Argument order is designation, email, image, location, mobile, name. Because five of the six
     * are TextViews, passing them in layout order would compile and still put, for example, the
     * name view into designation.
     */
    protected NonDabbPendingAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView designation, TextView email, ImageView image, TextView
            location, TextView mobile, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.designation = designation;
        this.email = email;
        this.image = image;
        this.location = location;
        this.mobile = mobile;
        this.name = name;
    }

    /**
     * For a list row, pass the parent with attachToRoot false so the root's layout_ attributes are
     * applied.
     */
    @NonNull
    public static NonDabbPendingAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<NonDabbPendingAdapterBinding>inflateInternal(
                inflater, R.layout.non_dabb_pending_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NonDabbPendingAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<NonDabbPendingAdapterBinding>inflateInternal(
                inflater, R.layout.non_dabb_pending_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static NonDabbPendingAdapterBinding bind(@NonNull View view) {
        return (NonDabbPendingAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.non_dabb_pending_adapter);
    }
}
