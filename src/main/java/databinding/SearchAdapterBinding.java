/*
 * Declares the data-bound row for one search result and exposes its deviceLink and name text
 * views. Its static factories inflate or bind search_adapter through the data binding runtime,
 * which returns SearchAdapterBindingImpl. A SearchListData passed to RowBinding's setData ends up
 * in that Impl's bind.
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

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.SearchListData;

/**
 * Binding of res/layout/search_adapter.xml: one search result: name and device link. The model is
 * set with setData.
 */
public abstract class SearchAdapterBinding extends RowBinding<SearchListData> {
    @NonNull
    public final TextView deviceLink;
    @NonNull
    public final TextView name;

    /**
     * The views come in the order deviceLink then name, and the Impl must hand them over in that
     * order.
     */
    protected SearchAdapterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView deviceLink, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceLink = deviceLink;
        this.name = name;
    }

    @NonNull
    public static SearchAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the row stays detached, and root only supplies layout
        // parameters.
        return ViewDataBinding.<SearchAdapterBinding>inflateInternal(
                inflater, R.layout.search_adapter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<SearchAdapterBinding>inflateInternal(
                inflater, R.layout.search_adapter, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from search_adapter; the cast assumes it came from that
     * layout.
     */
    public static SearchAdapterBinding bind(@NonNull View view) {
        return (SearchAdapterBinding) bind(
                DataBindingUtil.getDefaultComponent(), view, R.layout.search_adapter);
    }
}
