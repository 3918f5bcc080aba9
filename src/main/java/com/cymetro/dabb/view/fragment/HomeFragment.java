/*
 * Renders the user's home screen: the name, bio, round profile picture and a list of linked apps
 * from the first entry of AppState's home screen data, and on each start it asks a
 * ConnectionViewModel for fresh data. onViewCreated may forward to another activity depending on
 * AppState flags. It then copies stored login fields from shared preferences into AppState,
 * subscribes homeDataObserver and messageObserver, and wires the add button. Taps on list items
 * come back through DigitalDataClickHandler to onClicked, which builds a link from the item and
 * opens it in a viewing app, in WebActivity, or not at all.
 */
package com.cymetro.dabb.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AppsAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cymetro.dabb.R;
import com.cymetro.dabb.model.HomeScreenData;
import com.cymetro.dabb.view.activity.AddConnectionProfileActivity;
import com.cymetro.dabb.view.activity.AddSocialAccountActivity;
import com.cymetro.dabb.view.activity.OrderHistoryActivity;
import com.cymetro.dabb.view.activity.WebActivity;
import com.google.android.material.textview.MaterialTextView;

import callback.HomeCallback;

import androidx.viewbinding.ViewBindings;

import viewmodel.ConnectionViewModel;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import extensions.ClickHelper;

import callbacks.PrefsReader;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import databinding.FragmentHomeBinding;

import kotlin.text.StringsKt;

import androidx.core.app.NotificationManagerCompat;

import state.AppState;

public final class HomeFragment extends Fragment {

    public FragmentHomeBinding binding;
    /**
     * Holds the item last passed to onClicked; it is overwritten on every click before any link is
     * built.
     */
    public HomeScreenData.DigitalData digitalData;
    /**
     * Built directly as a ViewModelLazy over this fragment's own store and default factory, so
     * nothing is created until getViewModel first runs, and another fragment's store holds its own
     * separate instance.
     */
    public final Lazy viewModel = new ViewModelLazy<ConnectionViewModel>(
            Reflection.getOrCreateKotlinClass(ConnectionViewModel.class),
            new ViewModelStoreProvider(new OwnerProvider(this)),
            this::getDefaultViewModelProviderFactory
    );
    public final Observer<HomeScreenData> homeDataObserver = new HomeCallback(this, 0);
    public final Observer<String> messageObserver = new HomeCallback(this, 1);

    public final void onClicked(HomeScreenData.DigitalData data) {
        digitalData = data;
        try {
            String link;
            Intent intent;
            // For the one name matched here, ignoring case, the link is the base url followed by
            // the user name, so base "B/" and user "u" give "B/u". This path does not apply the
            // empty-link check used in the other branch.
            if (StringsKt.equals(data.getName(), "Facebook", true)) {
                link = new StringBuilder()
                        .append(digitalData != null ? digitalData.getLink_base_url() : null)
                        .append(digitalData != null ? digitalData.getLink_user_name() : null)
                        .toString();
                // Open the profile in the Facebook app when it is installed
                if (requireActivity().getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
                    link = new StringBuilder()
                            .append(digitalData != null ? digitalData.getUrlScheme() : null)
                            .append(digitalData != null ? digitalData.getLink_user_name() : null)
                            .toString();
                }
                intent = new Intent(Intent.ACTION_VIEW);
            } else {
                // Items whose type is "file", compared ignoring case, open in WebActivity with
                // only the base url and the name as extras; the user name is not used and no view
                // intent is built.
                if (StringsKt.equals(digitalData != null ? digitalData.getType() : null, "file", true)) {
                    startActivity(
                            new Intent(requireContext(), WebActivity.class)
                                    .putExtra("link", digitalData != null ? digitalData.getLink_base_url() : null)
                                    .putExtra("name", digitalData != null ? digitalData.getName() : null)
                    );
                    return;
                }
                link = new StringBuilder()
                        .append(digitalData != null ? digitalData.getLink_base_url() : null)
                        .append(digitalData != null ? digitalData.getLink_user_name() : null)
                        .toString();
                // When base and user name are both empty, the link is empty and the click is
                // dropped without starting anything.
                if (link.length() <= 0) {
                    return;
                }
                intent = new Intent(Intent.ACTION_VIEW);
            }
            // Uri.parse does no validation, so a bad link only fails when no activity handles it;
            // the ActivityNotFoundException from startActivity then lands in the catch below and
            // is logged.
            intent.setData(Uri.parse(link));
            startActivity(intent);
        } catch (Exception e) {
            Log.e("ContentValues", "homeFragment:", e);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = this.getLayoutInflater().inflate(
                R.layout.fragment_home,
                container,
                false
        );
        // id always names the view being looked up, so the exception at the end reports the first
        // missing one; a layout without bio, for instance, leaves id at R.id.bio.
        int id = R.id.add;
        AppCompatImageView addButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);

        if (addButton != null) {
            id = R.id.bio;
            MaterialTextView bio = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);

            if (bio != null) {
                id = R.id.header;
                ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

                if (header != null) {
                    id = R.id.homeRecycler;
                    RecyclerView homeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);

                    if (homeRecyclerView != null) {
                        id = R.id.profileImage;
                        AppCompatImageView profileImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);

                        if (profileImage != null) {
                            id = R.id.userName;
                            MaterialTextView userName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);

                            if (userName != null) {
                                // Reached only once all six views are found.
                                binding = new FragmentHomeBinding((ConstraintLayout) rootView, addButton, bio, header, homeRecyclerView, profileImage, userName);
                                return ((ConstraintLayout) rootView);
                            }
                        }
                    }
                }
            }
        }

        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Shows cached data straight away, using only the first list entry; an empty list
            // skips all rendering here.
            if (!AppState.INSTANCE.getHomeScreenDataList().isEmpty()) {
                final MaterialTextView userName = binding != null ? binding.userName : null;
                if (userName != null) userName.setText(AppState.INSTANCE.getHomeScreenDataList().get(0).getName());
                // A null or empty description hides the bio with GONE so it takes no space.
                // Otherwise the text is set and the bio is made visible again, because an earlier
                // start may have hidden it.
                if (AppState.INSTANCE.getHomeScreenDataList().get(0).getDescription() == null || AppState.INSTANCE.getHomeScreenDataList().get(0).getDescription().length() == 0) {
                    final MaterialTextView bio = binding != null ? binding.bio : null;
                    if (bio != null) bio.setVisibility(View.GONE);
                } else {
                    final MaterialTextView bio = binding != null ? binding.bio : null;
                    if (bio != null) bio.setText(AppState.INSTANCE.getHomeScreenDataList().get(0).getDescription());
                    if (bio != null) bio.setVisibility(View.VISIBLE);
                }
                // Glide crops the image to a circle and shows ic_user if loading fails; the
                // request follows the activity's lifecycle.
                final RequestBuilder<Drawable> profileImageRequest = Glide.with(requireActivity()).load(AppState.INSTANCE.getHomeScreenDataList().get(0).getImage()).apply(RequestOptions.circleCropTransform()).error(R.drawable.ic_user);
                // A null binding throws here, and the catch below turns that into a short toast
                // instead of a crash.
                Objects.requireNonNull(binding);
                profileImageRequest.into(binding.profileImage);

                RecyclerView homeRecyclerView = binding != null ? binding.homeRecycler : null;
                if (homeRecyclerView != null) {
                    ArrayList<HomeScreenData.App> apps = AppState.INSTANCE.getHomeScreenDataList().get(0).getApp();
                    // A null app list also throws and ends in the toast, leaving any earlier
                    // adapter on the list in place.
                    Objects.requireNonNull(apps);
                    // A new adapter is built on every start, and each item click goes through
                    // DigitalDataClickHandler to onClicked.
                    final AppsAdapter adapter = new AppsAdapter(
                            apps, new DigitalDataClickHandler(this));
                    homeRecyclerView.setAdapter(adapter);
                }
            }
        } catch (Exception e) {
            Toast.makeText(getContext(), "Exception - HomeFragment : onStart", Toast.LENGTH_SHORT).show();
        }
        // Sits outside the try, so fresh data is requested even when rendering the cached entry
        // failed.
        loadHomeScreenData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // At most one screen is opened, and the connection flag takes priority over a non-empty
        // order id. Neither flag is cleared here, so each applies again whenever the view is
        // recreated.
        if ("connection_added".equals(AppState.INSTANCE.getConnection())) {
            requireActivity().startActivity(
                    new Intent(
                            requireActivity(),
                            AddConnectionProfileActivity.class
                    )
            );
        } else if (AppState.INSTANCE.getOrderId().length() > 0) {
            requireActivity().startActivity(
                    new Intent(
                            requireActivity(),
                            OrderHistoryActivity.class
                    )
            );
        }

        SharedPreferences sharedPref = requireContext().getSharedPreferences(
                "dabb",
                Context.MODE_PRIVATE
        );
        HashMap map = new HashMap<>();
        PrefsReader.readPreference(sharedPref, "number", null, map, "number");
        PrefsReader.readPreference(sharedPref, "email", null, map, "email");
        PrefsReader.readPreference(sharedPref, "password", null, map, "password");
        PrefsReader.readPreference(sharedPref, "type", null, map, "type");
        // String.valueOf turns a missing map entry into the text "null", so these four AppState
        // fields are never set to null.
        AppState.INSTANCE.setNumber(String.valueOf(map.get("number")));
        AppState.INSTANCE.setEmail(String.valueOf(map.get("email")));
        AppState.INSTANCE.setPassword(String.valueOf(map.get("password")));
        AppState.INSTANCE.setUserType(String.valueOf(map.get("type")));

        // Both observers follow the view lifecycle, so they are dropped when the view is destroyed
        // and added again on the next onViewCreated.
        getViewModel().homeScreenData.getValue().observe(getViewLifecycleOwner(), homeDataObserver);
        getViewModel().messageLiveData.getValue().observe(getViewLifecycleOwner(), messageObserver);

        if (binding != null) {
            final AppCompatImageView addButton = binding.add;

            if (addButton != null) {
                // Opens the screen for adding a social account
                final class AddClickListener extends Lambda implements Function1 {
                    AddClickListener() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object it) {
                        requireContext().startActivity(
                                new Intent(
                                        requireContext(),
                                        AddSocialAccountActivity.class
                                )
                        );
                        return Unit.INSTANCE;
                    }
                }
                // ClickHelper gets the listener as a one-argument function whose argument is
                // ignored; every click starts a new AddSocialAccountActivity.
                ClickHelper.setOnClick(addButton, new AddClickListener());
            }
        }
    }

    /**
     * Cancels every notification this app has posted, then requests the home screen for the
     * current user, sending an empty id when none is set. Any failure, such as requireContext()
     * throwing while the fragment is detached, shows a short toast instead.
     */
    public final void loadHomeScreenData() {
        try {
            final Context context = requireContext();
            final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.cancelAll();
            final ConnectionViewModel viewModel = getViewModel();
            viewModel.loadHomeScreen(
                    AppState.userId == null ? "" : AppState.userId
            );
        } catch (Exception e) {
            Toast.makeText(getContext(), "HomeScreenFragment : getHomeScreenData", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The first call creates the view model in this fragment's store; later calls return the same
     * instance.
     */
    public final ConnectionViewModel getViewModel() {
        return (ConnectionViewModel) viewModel.getValue();
    }

    // Forwards a clicked item of the apps list to onClicked
    public static final class DigitalDataClickHandler extends FunctionReferenceImpl implements Function1 {
        @Override
        public Object invoke(Object item) {
            // receiver is the fragment given to the constructor, and the cast throws
            // ClassCastException if the adapter passes anything other than a DigitalData.
            HomeScreenData.DigitalData data = (HomeScreenData.DigitalData) item;
            ((HomeFragment) receiver).onClicked(data);
            return Unit.INSTANCE;
        }

        public DigitalDataClickHandler(Object receiver) {
            // The arity, owner class, name and signature describe the bound onClicked method for
            // Kotlin function references; actual calls go through invoke above.
            super(1, receiver, HomeFragment.class, "onClicked", "onClicked(Lcom/cymetro/dabb/model/HomeScreenData$DigitalData;)V", 0);
        }
    }

    /**
     * Returns the fragment it wraps, so the store lookup below resolves the owner only when the
     * view model is first needed.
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
            // A Fragment's store can be read only while the fragment is attached; otherwise
            // getViewModelStore throws IllegalStateException.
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
