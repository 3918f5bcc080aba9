/*
 * Groups references to the connections screen's views: two recycler lists, a search field, sort
 * text and icon, a tab bar with its pager, an empty-list message and a scroll container. getRoot
 * gives the ConstraintLayout. It does no inflation or lookup itself: whoever builds it passes
 * every view in, and the fields keep those same references.
 */
package databinding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/** View binding for res/layout/fragment_connections.xml (ConnectionsFragment builds it). */
public final class FragmentConnectionsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView connectionRecycler;
    public final NestedScrollView nestedScrollView;
    public final MaterialTextView noConnections;
    public final RecyclerView searchRecyclerView;
    public final AppCompatEditText searchView;
    public final MaterialTextView sort;
    public final AppCompatImageButton sortIcon;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Arguments are stored as given, nulls included, so each must already be the matching view
     * from the inflated layout.
     */
    public FragmentConnectionsBinding(ConstraintLayout rootView, RecyclerView connectionRecycler,
            NestedScrollView nestedScrollView, MaterialTextView noConnections,
            RecyclerView searchRecyclerView, AppCompatEditText searchView, MaterialTextView sort,
            AppCompatImageButton sortIcon, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.connectionRecycler = connectionRecycler;
        this.nestedScrollView = nestedScrollView;
        this.noConnections = noConnections;
        this.searchRecyclerView = searchRecyclerView;
        this.searchView = searchView;
        this.sort = sort;
        this.sortIcon = sortIcon;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object as the public rootView field.
        return rootView;
    }
}
