/*
 * Shows the connections screen: it inflates a layout with a connection list, a search field with a
 * results list, sort controls and a tab bar over a pager, binds those views, and drives a
 * ConnectionViewModel kept in this fragment's own view model store. Each onStart asks the view
 * model to load connections for the current user id. onViewCreated subscribes connectionsObserver
 * and searchObserver to the view model's live data for the life of the view. It also sends every
 * edit of the search field to the view model and builds the tabs with a TabLayoutMediator over a
 * TabsPagerAdapter.
 */
package com.cymetro.dabb.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.TextViewKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import adapter.TabsPagerAdapter;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.ConnectionListData;
import com.cymetro.dabb.model.SearchListData;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonObject;

import callback.ConnectionsCallback;

import androidx.viewbinding.ViewBindings;

import viewmodel.ConnectionViewModel;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import databinding.FragmentConnectionsBinding;

import state.AppState;

public final class ConnectionsFragment extends Fragment {

    public FragmentConnectionsBinding binding;
    /**
     * Nothing is created until the first getValue(). The store comes from ViewModelStoreProvider
     * wrapping OwnerProvider, so the view model lives in this fragment's store. The null factory
     * producer leaves the fragment's default factory in use, and the first access must happen
     * while the fragment is attached.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(ConnectionViewModel.class),
            new ViewModelStoreProvider(new OwnerProvider(this)),
            null
    );
    public ArrayList<SearchListData> searchResults = new ArrayList<>();
    public ConnectionListData selectedConnection = null;
    /**
     * Both observers are instances of the same callback class, told apart by the second argument;
     * they only start receiving data once onViewCreated registers them.
     */
    public final Observer<ArrayList<ConnectionListData>> connectionsObserver = new ConnectionsCallback(this, 0);
    public final Observer<String> searchObserver = new ConnectionsCallback(this, 1);

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The layout comes from the fragment's own inflater rather than the inflater argument.
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = this.getLayoutInflater().inflate(
                R.layout.fragment_connections,
                container,
                false
        );
        // Each lookup stores its id in id before searching, so when a view is missing the nested
        // checks fall through with that id still set. For example, a layout lacking sortIcon
        // leaves id at R.id.sortIcon, and the exception below names that resource.
        int id = R.id.connectionRecycler;
        RecyclerView connectionRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);

        if (connectionRecycler != null) {
            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);

            if (nestedScrollView != null) {
                id = R.id.noConnections;
                MaterialTextView noConnections = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);

                if (noConnections != null) {
                    id = R.id.searchRecyclerView;
                    RecyclerView searchRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);

                    if (searchRecyclerView != null) {
                        id = R.id.searchView;
                        AppCompatEditText searchView = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);

                        if (searchView != null) {
                            id = R.id.sort;
                            MaterialTextView sort = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);

                            if (sort != null) {
                                id = R.id.sortIcon;
                                AppCompatImageButton sortIcon = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);

                                if (sortIcon != null) {
                                    id = R.id.tabLayout;
                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);

                                    if (tabLayout != null) {
                                        id = R.id.viewPager;
                                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);

                                        if (viewPager != null) {
                                            // Reached only when all nine child views were found,
                                            // so binding is never left half filled; the root view
                                            // must be a ConstraintLayout for the cast to succeed.
                                            binding = new FragmentConnectionsBinding((ConstraintLayout) rootView, connectionRecycler, nestedScrollView, noConnections, searchRecyclerView, searchView, sort, sortIcon, tabLayout, viewPager);
                                            return ((ConstraintLayout) rootView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the failing id into its full resource name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The user's connections, sorted by name (as the Maps screen asks).
        JsonObject body = new JsonObject();
        // A missing user id is sent as an empty string rather than left out. The request repeats
        // on every start, so coming back to the screen reloads the list.
        body.addProperty("userid", AppState.userId == null ? "" : AppState.userId);
        body.addProperty("sort", "1");
        ((ConnectionViewModel) viewModel.getValue()).loadConnections(body);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((ConnectionViewModel) viewModel.getValue()).connectionList.getValue().observe(getViewLifecycleOwner(), connectionsObserver);
        ((ConnectionViewModel) viewModel.getValue()).searchResults.getValue().observe(getViewLifecycleOwner(), searchObserver);

        if (binding != null) {
            // Clearing first leaves the tab bar empty before the mediator below fills it from the
            // adapter.
            binding.tabLayout.removeAllTabs();
        }

        TabLayout tabLayout = binding != null ? binding.tabLayout : null;

        if (tabLayout != null) {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }

        FragmentManager childFragmentManager = this.getChildFragmentManager();
        Lifecycle lifecycle = this.getLifecycle();
        // The pager's pages are child fragments bound to this fragment's lifecycle, not the
        // view's; the trailing 0 is passed through as is.
        TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(childFragmentManager, lifecycle, 0);

        ViewPager2 viewPager = binding != null ? binding.viewPager : null;

        if (viewPager != null) {
            viewPager.setAdapter(tabsPagerAdapter);
        }

        TabLayout mediatorTabs = binding != null ? binding.tabLayout : null;
        ViewPager2 mediatorPager = binding != null ? binding.viewPager : null;

        // binding is set whenever onCreateView returned, so these checks throw only if the view
        // was never created, instead of attaching a mediator to null views.
        Objects.requireNonNull(mediatorTabs);
        Objects.requireNonNull(mediatorPager);

        // attach() creates one tab per adapter page, calls this callback (instance 2 of the shared
        // class) to configure each tab, and keeps tabs and pages in step afterwards.
        ConnectionsCallback tabConfiguration = new ConnectionsCallback(this, 2);
        new TabLayoutMediator(mediatorTabs, mediatorPager, tabConfiguration).attach();

        // The typed text reaches searchObserver.
        TextViewKt.doAfterTextChanged(binding.searchView, text -> {
            ((ConnectionViewModel) viewModel.getValue()).search(String.valueOf(text));
            return Unit.INSTANCE;
        });
    }

    /**
     * Producer that returns the fragment it was built with; ViewModelStoreProvider calls it lazily
     * to find the store owner.
     */
    public static final class OwnerProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public Object invoke() {
            return fragment;
        }

        public OwnerProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    // Supplies the view model store of the owner returned by the wrapped producer.
    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final Function0 ownerProducer;

        @Override
        public Object invoke() {
            // The cast requires the produced owner to be a ViewModelStoreOwner, which a Fragment
            // is; the store is looked up on each call and not cached.
            ViewModelStore store = ((ViewModelStoreOwner) (this.ownerProducer.invoke())).getViewModelStore();
            return store;
        }

        public ViewModelStoreProvider(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }
    }

    public static final int $stable = 0;
}
