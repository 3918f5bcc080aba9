/*
 * Declares the views of a home screen section row, a title and a nested RecyclerView, plus static
 * factories that inflate the layout or bind an existing view. The Impl's bind sets only the title
 * text from a HomeScreenData.App.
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
import com.cymetro.dabb.model.HomeScreenData;

/**
 * Binding of res/layout/home_screen_title_adapter.xml: one home screen section: its title over its
 * linked accounts (home_screen_linked_account_adapter rows). The model is set with setData.
 */
public abstract class HomeScreenTitleAdapterBinding extends RowBinding<HomeScreenData.App> {
    /**
     * Public so the holder of the binding can give the nested list its adapter and items. Nothing
     * in this binding fills it.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView title;

    protected HomeScreenTitleAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView recyclerView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    public static HomeScreenTitleAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeScreenTitleAdapterBinding>inflateInternal(
                inflater, R.layout.home_screen_title_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and attachToRoot false, so the root's layout_ attributes are not
     * applied. Prefer the three-argument form when a parent is known.
     */
    @NonNull
    public static HomeScreenTitleAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<HomeScreenTitleAdapterBinding>inflateInternal(
                inflater, R.layout.home_screen_title_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells the data binding mapper which binding class to build for the view, and
     * the result is cast to this type.
     */
    public static HomeScreenTitleAdapterBinding bind(@NonNull View view) {
        return (HomeScreenTitleAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.home_screen_title_adapter);
    }
}
