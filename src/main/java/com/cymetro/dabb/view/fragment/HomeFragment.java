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
import androidx.fragment.app.FragmentViewModelLazyKt;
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

import views.ViewBinder;

import viewmodel.ConnectionViewModel;

import fd.d_2;
import fd.k_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import extension.ClickHelper;

import prefs.PrefsReader;

import p3.f_2;

import pd.a_2;
import pd.l_2;

import qd.i_2;
import qd.j_2;
import qd.p_2;

import databinding.FragmentHomeBinding;

import text.StringsHelper;

import z.u_2;

import common.AppState;

public final class HomeFragment extends Fragment {

    public FragmentHomeBinding binding;
    public HomeScreenData.DigitalData digitalData;
    public final d_2 viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            p_2.a(ConnectionViewModel.class),
            new ViewModelStoreProvider(new OwnerProvider(this)),
            null
    );
    public final Observer<HomeScreenData> homeDataObserver = new HomeCallback(this, 0);
    public final Observer<String> messageObserver = new HomeCallback(this, 1);

    public final void onClicked(HomeScreenData.DigitalData data) {
        digitalData = data;
        try {
            String link;
            Intent intent;
            if (StringsHelper.equals(data.getName(), "Facebook", true)) {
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
                if (StringsHelper.equals(digitalData != null ? digitalData.getType() : null, "file", true)) {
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
                if (link.length() <= 0) {
                    return;
                }
                intent = new Intent(Intent.ACTION_VIEW);
            }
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
        View inflate = this.getLayoutInflater().inflate(
                R.layout.fragment_home,
                container,
                false
        );
        int i = R.id.add;
        AppCompatImageView addButton = (AppCompatImageView) ViewBinder.findChildView(inflate, i);

        if (addButton != null) {
            i = R.id.bio;
            MaterialTextView bio = (MaterialTextView) ViewBinder.findChildView(inflate, i);

            if (bio != null) {
                i = R.id.header;
                ConstraintLayout header = (ConstraintLayout) ViewBinder.findChildView(inflate, i);

                if (header != null) {
                    i = R.id.homeRecycler;
                    RecyclerView homeRecyclerView = (RecyclerView) ViewBinder.findChildView(inflate, i);

                    if (homeRecyclerView != null) {
                        i = R.id.profileImage;
                        AppCompatImageView profileImage = (AppCompatImageView) ViewBinder.findChildView(inflate, i);

                        if (profileImage != null) {
                            i = R.id.userName;
                            MaterialTextView userName = (MaterialTextView) ViewBinder.findChildView(inflate, i);

                            if (userName != null) {
                                binding = new FragmentHomeBinding((ConstraintLayout) inflate, addButton, bio, header, homeRecyclerView, profileImage, userName);
                                return ((ConstraintLayout) inflate);
                            }
                        }
                    }
                }
            }
        }

        String name = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (!AppState.INSTANCE.getHomeScreenDataList().isEmpty()) {
                final MaterialTextView name = binding != null ? binding.userName : null;
                if (name != null) name.setText(AppState.INSTANCE.getHomeScreenDataList().get(0).getName());
                if (AppState.INSTANCE.getHomeScreenDataList().get(0).getDescription() == null || AppState.INSTANCE.getHomeScreenDataList().get(0).getDescription().length() == 0) {
                    final MaterialTextView bio = binding != null ? binding.bio : null;
                    if (bio != null) bio.setVisibility(View.GONE);
                } else {
                    final MaterialTextView bio = binding != null ? binding.bio : null;
                    if (bio != null) bio.setText(AppState.INSTANCE.getHomeScreenDataList().get(0).getDescription());
                    final MaterialTextView bio2 = binding != null ? binding.bio : null;
                    if (bio2 != null) bio2.setVisibility(View.VISIBLE);
                }
                final RequestBuilder<Drawable> error = Glide.with(requireActivity()).load(AppState.INSTANCE.getHomeScreenDataList().get(0).getImage()).apply(f_2.v()).error(R.drawable.ic_user);
                Objects.requireNonNull(binding);
                error.into(binding.profileImage);

                RecyclerView recyclerView = binding != null ? binding.homeRecycler : null;
                if (recyclerView != null) {
                    ArrayList<HomeScreenData.App> app = AppState.INSTANCE.getHomeScreenDataList().get(0).getApp();
                    Objects.requireNonNull(app);
                    final AppsAdapter adapter = new AppsAdapter(
                            app, new DigitalDataClickHandler(this));
                    recyclerView.setAdapter(adapter);
                }
            }
            loadHomeScreenData();
        } catch (Exception e) {
            Toast.makeText(getContext(), "Exception - HomeFragment : onStart", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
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

        new HashMap<>();
        SharedPreferences sharedPref = requireContext().getSharedPreferences(
                "dabb",
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPref.edit();
        HashMap map = new HashMap<>();
        PrefsReader.readPreference(sharedPref, "number", null, map, "number");
        PrefsReader.readPreference(sharedPref, "email", null, map, "email");
        PrefsReader.readPreference(sharedPref, "password", null, map, "password");
        PrefsReader.readPreference(sharedPref, "type", null, map, "type");
        AppState.INSTANCE.setNumber(String.valueOf(map.get("number")));
        AppState.INSTANCE.setEmail(String.valueOf(map.get("email")));
        AppState.INSTANCE.setPassword(String.valueOf(map.get("password")));
        AppState.INSTANCE.setType(String.valueOf(map.get("type")));

        getViewModel().getHomeScreenLiveData().observe(getViewLifecycleOwner(), homeDataObserver);
        getViewModel().getMessageLiveData().observe(getViewLifecycleOwner(), messageObserver);

        if (binding != null) {
            final AppCompatImageView add = binding.add;

            if (add != null) {
                // Opens the screen for adding a social account
                final class AddClickListener extends j_2 implements l_2 {
                    AddClickListener() {
                        super(1);
                    }

                    @Override
                    public Object m(Object it) {
                        requireContext().startActivity(
                                new Intent(
                                        requireContext(),
                                        AddSocialAccountActivity.class
                                )
                        );
                        return k_2.a;
                    }
                }
                ClickHelper.setOnClick(add, new AddClickListener());
            }
        }
    }

    public final void loadHomeScreenData() {
        try {
            final Context context = requireContext();
            final u_2 m = new u_2(context);
            m.b.cancelAll();
            final ConnectionViewModel viewModel = getViewModel();
            viewModel.fetchHomeData(
                    AppState.INSTANCE.getSessionToken() == null ? "" : AppState.INSTANCE.getSessionToken()
            );
        } catch (Exception e) {
            Toast.makeText(getContext(), "HomeScreenFragment : getHomeScreenData", Toast.LENGTH_SHORT).show();
        }
    }

    public final ConnectionViewModel getViewModel() {
        return (ConnectionViewModel) viewModel.getValue();
    }

    // Forwards a clicked item of the apps list to onClicked
    public static final class DigitalDataClickHandler extends i_2 implements l_2 {
        @Override
        public Object m(Object o) {
            HomeScreenData.DigitalData data = (HomeScreenData.DigitalData) o;
            ((HomeFragment) l).onClicked(data);
            return k_2.a;
        }

        public DigitalDataClickHandler(Object receiver) {
            super(1, receiver, HomeFragment.class, "onClicked", "onClicked(Lcom/cymetro/dabb/model/HomeScreenData$DigitalData;)V", 0);
        }
    }

    public static final class OwnerProvider extends j_2 implements a_2 {
        public final Fragment fragment;

        @Override
        public Object b() {
            return fragment;
        }

        public OwnerProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    // Supplies the view model store of the owner returned by the wrapped producer.
    public static final class ViewModelStoreProvider extends j_2 implements a_2 {
        public final a_2 ownerProducer;

        @Override
        public Object b() {
            ViewModelStore store = ((ViewModelStoreOwner) (this.ownerProducer.b())).getViewModelStore();
            return store;
        }

        public ViewModelStoreProvider(a_2 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }
    }

    public static final int $stable = 0;
}
