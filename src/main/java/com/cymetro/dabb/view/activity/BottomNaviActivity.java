/*
 * Hosts the app's main screen, which has a bottom navigation bar and a side drawer. Selections
 * from both arrive at onNavigationItemSelected, which either starts another activity or swaps the
 * fragment in R.id.container and updates the header title, the location and notification buttons
 * and the tab icons to match. onCreate binds the views, wires the header and drawer buttons, and
 * observes LiveData from three activity-scoped view models through observers built in the
 * constructor; it then requests the home screen data. onStart marks the user online in the
 * Realtime Database, routes to a screen named by the launching intent's "type" and "token" extras,
 * and attaches a Firestore listener to the user's document, which onStop removes. State shared
 * with other screens lives in static AppState fields such as chatToken, openChat, buyDevice and
 * isHomeRunning.
 */
package com.cymetro.dabb.view.activity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.Navigation;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.HomeScreenData;
import com.cymetro.dabb.model.QueryCountResponse;
import com.cymetro.dabb.model.ResponseData;
import com.cymetro.dabb.view.fragment.ChatFragment;
import com.cymetro.dabb.view.fragment.ConnectionsFragment;
import com.cymetro.dabb.view.fragment.HomeFragment;
import com.cymetro.dabb.view.fragment.MapsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import state.AppState;
import config.Constants;

import androidx.core.os.BundleKt;

import com.google.android.material.badge.BadgeDrawable;

import kotlin.Lazy;
import kotlin.Unit;

import fragments.QrCodeFragment;

import java.util.Objects;
import java.util.concurrent.Executor;

import listeners.DialogClickListener;
import listeners.DocumentListener;
import listeners.EmptyObserver;
import listeners.ObserverAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonObject;

import network.ApiClient;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import repository.ResultCallback;
import repository.UniversityRepository;

import extensions.ClickHelper;

import viewmodel.ConnectViewModel;
import viewmodel.ConnectionViewModel;
import viewmodel.UniversityViewModel;

import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * Registered as the listener for both the bottom bar and the drawer. Both listener interfaces
 * declare the same onNavigationItemSelected(MenuItem), so a single method serves the two menus,
 * and the item id alone decides which branch runs.
 */
public final class BottomNaviActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * The bottom bar's menu, fetched again from navView at the start of every
     * onNavigationItemSelected call. It stays null until the first selection, so it should only be
     * read inside that method after the refresh.
     */
    public Menu menu;
    /**
     * These view fields stay null until onCreate assigns them from the layout. Any code that reads
     * one of them earlier throws UninitializedPropertyAccessException through the Intrinsics
     * checks used throughout this class.
     */
    public BottomNavigationView navView;
    public NavigationView navigationDrawer;
    public AppCompatImageButton menuButton;
    public AppCompatImageButton locationButton;
    public AppCompatImageButton backButton;
    public AppCompatImageButton toggleButton;
    public AppCompatImageButton notificationButton;
    public DrawerLayout drawer;
    public MaterialTextView headerText;
    public MaterialTextView profileText;
    /**
     * This is the local state of the profile toggle. It starts false on each new instance; the
     * home data sets it from the user's status on the server (ObserverAdapter kind 2).
     */
    public boolean isProfileOn;
    public long lastTime;
    public long currentTime;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * The loading dialog built and shown by the menu button's click handler. Each click creates a
     * new dialog and overwrites this reference with it.
     */
    public AlertDialog dialog;
    /**
     * The notification count next to the notification button. Every bottom-bar tab handler sets
     * its visibility, and only the drawer's home entry makes it visible.
     */
    public TextView notificationBadgeCount;
    /**
     * The Firestore registration for the current user's document. It is assigned in onStart and
     * removed in onStop, so at most one listener is live while the activity is started.
     */
    public ListenerRegistration userListener;
    /**
     * FirebaseDatabase.getInstance() runs on the first getValue call, which happens in onStart,
     * and not when the activity is constructed. LazyKt.lazy's default mode synchronizes that first
     * call, so only one instance is fetched.
     */
    public final Lazy databaseLazy = LazyKt.lazy(DatabaseInitializer.INSTANCE);
    /**
     * These three lazies are built in the constructor. Each resolves its view model from this
     * activity's ViewModelStore on the first getValue, and later calls return that same instance;
     * the store keeps it across configuration changes, as AndroidX does.
     */
    public final Lazy connectViewModel;
    public final Lazy connectionViewModel;
    public final Lazy universityViewModel;
    /**
     * The routing extras copied from the launching intent in onStart. Both start as "" and are set
     * back to "" after each route that onStart handles.
     */
    public String token;
    public String type;
    /**
     * These observers are created once in the constructor and registered in onCreate with this
     * activity as the lifecycle owner. LiveData therefore delivers to them only while the activity
     * is at least started, and it drops them when the activity is destroyed.
     */
    public final Observer<ResponseData> responseObserver;
    public final Observer<String> messageObserver;
    public final Observer<HomeScreenData> homeScreenObserver;
    public final Observer<QueryCountResponse> queryCountObserver;
    public final Observer<String> linkObserver;
    public final Observer<String> universityObserver;
    public final Observer<ResponseData> cartObserver;
    public final Observer<String> updateObserver;

    // Removes the unread badge from the chat tab.
    public final void clearChatBadge() {
        // getBadge returns null when no badge was ever created for the chat item, and the method
        // then changes nothing.
        if (this.navView != null) {
            BadgeDrawable badge = this.navView.getBadge(R.id.navigation_chat);
            if (badge != null) {
                badge.setVisible(false);
                // clearNumber leaves the badge with no count. Together with setVisible(false)
                // this hides the badge, and invalidateSelf redraws it.
                badge.clearNumber();
                badge.invalidateSelf();
            }
        } else {
            // throwUninitializedPropertyAccessException raises Kotlin's
            // UninitializedPropertyAccessException with the field's name, so the throw null after
            // it is never reached. The same pair follows every null check on a view field in this
            // class.
            Intrinsics.throwUninitializedPropertyAccessException("navView");
            throw null;
        }
    }

    /**
     * The first getValue creates the view model through the store and factory lambdas given in the
     * constructor. getViewModelStore throws if the activity is not yet attached to its
     * Application, so these getters are only called from onCreate onward.
     */
    public final UniversityViewModel getUniversityViewModel() {
        return (UniversityViewModel) this.universityViewModel.getValue();
    }

    public final ConnectViewModel getConnectViewModel() {
        return (ConnectViewModel) this.connectViewModel.getValue();
    }

    public final ConnectionViewModel getConnectionViewModel() {
        return (ConnectionViewModel) this.connectionViewModel.getValue();
    }

    /**
     * Replaces whatever fragment is in R.id.container and records the swap on the back stack with
     * no name. commit only schedules the transaction, so the new fragment attaches on a later
     * main-thread pass and not before this method returns. The method always returns true, so tab
     * handlers can return its result directly as "show the item as selected". Because
     * onBackPressed calls finishAffinity, the Back key never pops these back-stack entries.
     */
    public final boolean replaceFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        return true;
    }

    /**
     * The outer switch handles drawer ids, and its default case moves to an inner switch over the
     * bottom-bar ids. Drawer entries close the drawer first and then either start their own screen
     * and return, or set intent and break to the shared startActivity at the end. Returning true
     * shows the item as selected. An id from neither menu also returns true, without any other
     * change.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Stays null except in the drawer cases that break out of the switch. Every other path
        // returns before it is read.
        Intent intent = null;
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (this.navView != null) {
            // Refreshed on every call, so the icon updates below use the bar's current menu even
            // when this call came from the drawer.
            this.menu = this.navView.getMenu();
            switch (menuItem.getItemId()) {
                case R.id.nav_ambassador:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        // The VIEW intent has no data URI, so it is started only when something
                        // on the device resolves it.
                        Intent ambassador = new Intent(Intent.ACTION_VIEW);
                        if (ambassador.resolveActivity(getPackageManager()) != null) startActivity(ambassador);
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("drawer");
                    throw null;
                case R.id.nav_buy_device:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        // The static flag is set before BuyDabbActivity is started, so it already
                        // reads true when that activity is created.
                        AppState.buyDevice = Boolean.TRUE;
                        Bundle bundle = new Bundle();
                        bundle.putString("device", "Android");
                        // The Buy_Device analytics event is logged with device set to "Android"
                        // before the purchase screen opens. firebaseAnalytics is assigned in
                        // onCreate, so it is only null if a selection arrives before onCreate has
                        // run.
                        if (this.firebaseAnalytics != null) {
                            this.firebaseAnalytics.logEvent("Buy_Device", bundle);
                            startActivity(new Intent(this, BuyDabbActivity.class));
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("drawer");
                    throw null;
                case R.id.nav_faq:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        // WebViewActivity receives the page address under "link" and its title
                        // under "name". The FAQ, privacy, terms and how-to-use entries differ only
                        // in these two extras.
                        startActivity(new Intent(this, WebViewActivity.class).putExtra("link", "https://portal.example/fre_ask_qust.html").putExtra("name", getResources().getString(R.string.title_faq)));
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("drawer");
                    throw null;
                case R.id.nav_feedback:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        startActivity(new Intent(this, FeedbackActivity.class));
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("drawer");
                    throw null;
                // The drawer's home entry mirrors the bottom bar's home tab, but it also selects
                // navigation_home in the bar and makes the notification count visible, where the
                // bar's home tab hides it. It sets all five bar icons through menu because
                // menuItem here is the drawer item, not a bar item.
                case R.id.nav_home:
                    if (this.headerText != null) {
                        this.headerText.setText(getResources().getString(R.string.home));
                        if (this.locationButton != null) {
                            this.locationButton.setVisibility(View.GONE);
                            if (this.notificationButton != null) {
                                this.notificationButton.setVisibility(View.VISIBLE);
                                if (this.notificationBadgeCount != null) {
                                    this.notificationBadgeCount.setVisibility(View.VISIBLE);
                                    if (this.navView != null) {
                                        this.navView.setSelectedItemId(R.id.navigation_home);
                                        if (this.drawer != null) {
                                            this.drawer.closeDrawer(GravityCompat.START);
                                            Intrinsics.checkNotNull(this.menu);
                                            this.menu.findItem(R.id.navigation_home).setIcon(R.drawable.ic_home_active);
                                            this.menu.findItem(R.id.navigation_chat).setIcon(R.drawable.ic_chat);
                                            this.menu.findItem(R.id.navigation_connections).setIcon(R.drawable.ic_connection);
                                            this.menu.findItem(R.id.navigation_maps).setIcon(R.drawable.ic_map_unselect);
                                            this.menu.findItem(R.id.navigation_my_qr).setIcon(R.drawable.ic_qr_unselect);
                                            return replaceFragment(new HomeFragment());
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("drawer");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("navView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("notificationBadgeCount");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("notification");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("location");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("headerText");
                    throw null;
                // Drawer entries that open a plain screen (location, new device, order history,
                // profile, QR reader, query management and read device) only set intent and break
                // to the shared startActivity at the end of the method.
                case R.id.nav_location:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        intent = new Intent(this, LocationActivity.class);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("drawer");
                        throw null;
                    }
                case R.id.nav_logout:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        // The logout confirmation cannot be cancelled (setCancelable(false)). The user
                        // has to choose yes or no, and the two DialogClickListener modes 0 and 1
                        // handle those choices.
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setIcon(R.mipmap.ic_launcher_round);
                        dialogBuilder.setTitle(getResources().getString(R.string.app_name));
                        dialogBuilder.setMessage(getResources().getString(R.string.are_you_sure_want_to_logout));
                        dialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogClickListener(this, 0));
                        String noText = getResources().getString(R.string.no);
                        DialogClickListener noListener = new DialogClickListener(this, 1);
                        dialogBuilder.setNegativeButton(noText, noListener);
                        // show() returns immediately, so the method returns true while the dialog
                        // waits for the user's choice.
                        dialogBuilder.show();
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("drawer");
                    throw null;
                case R.id.nav_new_device:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        intent = new Intent(this, ConnectNewDabbDeviceActivity.class);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("drawer");
                        throw null;
                    }
                case R.id.nav_order_history:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        intent = new Intent(this, OrderHistoryActivity.class);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("drawer");
                        throw null;
                    }
                case R.id.nav_privacy:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        startActivity(new Intent(this, WebViewActivity.class).putExtra("link", "https://portal.example/api/live/policy.php").putExtra("name", getResources().getString(R.string.title_privacy)));
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("drawer");
                    throw null;
                case R.id.nav_profile:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        intent = new Intent(this, ProfileActivity.class);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("drawer");
                        throw null;
                    }
                case R.id.nav_qr_code:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        intent = new Intent(this, ReadQrCodeActivity.class);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("drawer");
                        throw null;
                    }
                case R.id.nav_query_mgmt:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        intent = new Intent(this, QueryManagementActivity.class);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("drawer");
                        throw null;
                    }
                case R.id.nav_read_device:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        intent = new Intent(this, ConnectOtherDabbActivity.class);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("drawer");
                        throw null;
                    }
                // The ACTION_SEND text intent is wrapped in a chooser titled "Share via". The
                // shared startActivity launches the chooser, not the raw send intent, so the user
                // picks a target app each time.
                case R.id.nav_share_profile:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, Constants.shareText);
                        shareIntent.setType("text/plain");
                        intent = Intent.createChooser(shareIntent, "Share via");
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("drawer");
                        throw null;
                    }
                case R.id.nav_terms:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        startActivity(new Intent(this, WebViewActivity.class).putExtra("link", "https://portal.example/api/live/terms.php").putExtra("name", getResources().getString(R.string.title_terms_conditions)));
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("drawer");
                    throw null;
                case R.id.nav_use:
                    if (this.drawer != null) {
                        this.drawer.closeDrawer(GravityCompat.START);
                        startActivity(new Intent(this, WebViewActivity.class).putExtra("link", "https://portal.example/api/live/how_to_use.php").putExtra("name", getResources().getString(R.string.how_to_use)));
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("drawer");
                    throw null;
                // Bottom-bar tabs. Each tab sets the header title, shows or hides the location
                // button, the notification button and the count, resets the other four tab icons
                // to their idle drawables, gives the chosen item its active icon and swaps in its
                // fragment. Only the connections tab shows the location button, and only the home
                // tab shows the notification button.
                default:
                    switch (menuItem.getItemId()) {
                        case R.id.navigation_chat:
                            if (this.headerText != null) {
                                this.headerText.setText(getResources().getString(R.string.chat));
                                if (this.locationButton != null) {
                                    this.locationButton.setVisibility(View.GONE);
                                    if (this.notificationButton != null) {
                                        this.notificationButton.setVisibility(View.GONE);
                                        if (this.notificationBadgeCount != null) {
                                            this.notificationBadgeCount.setVisibility(View.GONE);
                                            Intrinsics.checkNotNull(this.menu);
                                            this.menu.findItem(R.id.navigation_home).setIcon(R.drawable.ic_home);
                                            this.menu.findItem(R.id.navigation_connections).setIcon(R.drawable.ic_connection);
                                            this.menu.findItem(R.id.navigation_maps).setIcon(R.drawable.ic_map_unselect);
                                            this.menu.findItem(R.id.navigation_my_qr).setIcon(R.drawable.ic_qr_unselect);
                                            menuItem.setIcon(R.drawable.ic_chat_active);
                                            // The badge is cleared right after the fragment swap
                                            // is requested, so opening the chat tab always removes
                                            // the unread marker. onResume does the same when the
                                            // screen returns with this tab selected.
                                            replaceFragment(new ChatFragment());
                                            clearChatBadge();
                                            return true;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("notificationBadgeCount");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("location");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("headerText");
                            throw null;
                        // The location button shown on this tab opens MapsActivity through the
                        // click handler wired in onCreate.
                        case R.id.navigation_connections:
                            if (this.headerText != null) {
                                this.headerText.setText(getResources().getString(R.string.connections));
                                if (this.locationButton != null) {
                                    this.locationButton.setVisibility(View.VISIBLE);
                                    if (this.notificationButton != null) {
                                        this.notificationButton.setVisibility(View.GONE);
                                        if (this.notificationBadgeCount != null) {
                                            this.notificationBadgeCount.setVisibility(View.GONE);
                                            Intrinsics.checkNotNull(this.menu);
                                            this.menu.findItem(R.id.navigation_home).setIcon(R.drawable.ic_home);
                                            this.menu.findItem(R.id.navigation_chat).setIcon(R.drawable.ic_chat);
                                            this.menu.findItem(R.id.navigation_maps).setIcon(R.drawable.ic_map_unselect);
                                            this.menu.findItem(R.id.navigation_my_qr).setIcon(R.drawable.ic_qr_unselect);
                                            menuItem.setIcon(R.drawable.ic_connection_active);
                                            return replaceFragment(new ConnectionsFragment());
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("notificationBadgeCount");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("location");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("headerText");
                            throw null;
                        case R.id.navigation_home:
                            if (this.headerText != null) {
                                this.headerText.setText(getResources().getString(R.string.home));
                                if (this.locationButton != null) {
                                    this.locationButton.setVisibility(View.GONE);
                                    if (this.notificationButton != null) {
                                        this.notificationButton.setVisibility(View.VISIBLE);
                                        if (this.notificationBadgeCount != null) {
                                            this.notificationBadgeCount.setVisibility(View.GONE);
                                            Intrinsics.checkNotNull(this.menu);
                                            this.menu.findItem(R.id.navigation_chat).setIcon(R.drawable.ic_chat);
                                            this.menu.findItem(R.id.navigation_connections).setIcon(R.drawable.ic_connection);
                                            this.menu.findItem(R.id.navigation_maps).setIcon(R.drawable.ic_map_unselect);
                                            this.menu.findItem(R.id.navigation_my_qr).setIcon(R.drawable.ic_qr_unselect);
                                            menuItem.setIcon(R.drawable.ic_home_active);
                                            return replaceFragment(new HomeFragment());
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("notificationBadgeCount");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("location");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("headerText");
                            throw null;
                        // In the maps and QR tabs, menuItem is the bar's own item, so the active
                        // icon goes straight onto it while the other four icons are reset through
                        // menu. Here the icons are set before the button checks, which only
                        // matters if a view field is still unbound.
                        case R.id.navigation_maps:
                            if (this.headerText != null) {
                                this.headerText.setText(getResources().getString(R.string.title_maps));
                                Intrinsics.checkNotNull(this.menu);
                                this.menu.findItem(R.id.navigation_home).setIcon(R.drawable.ic_home);
                                this.menu.findItem(R.id.navigation_chat).setIcon(R.drawable.ic_chat);
                                this.menu.findItem(R.id.navigation_connections).setIcon(R.drawable.ic_connection);
                                this.menu.findItem(R.id.navigation_my_qr).setIcon(R.drawable.ic_qr_unselect);
                                menuItem.setIcon(R.drawable.ic_map);
                                if (this.locationButton != null) {
                                    this.locationButton.setVisibility(View.GONE);
                                    if (this.notificationButton != null) {
                                        this.notificationButton.setVisibility(View.GONE);
                                        if (this.notificationBadgeCount != null) {
                                            this.notificationBadgeCount.setVisibility(View.GONE);
                                            return replaceFragment(new MapsFragment());
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("notificationBadgeCount");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("location");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("headerText");
                            throw null;
                        case R.id.navigation_my_qr:
                            if (this.headerText != null) {
                                this.headerText.setText(getResources().getString(R.string.title_my_qr));
                                Intrinsics.checkNotNull(this.menu);
                                this.menu.findItem(R.id.navigation_home).setIcon(R.drawable.ic_home);
                                this.menu.findItem(R.id.navigation_chat).setIcon(R.drawable.ic_chat);
                                this.menu.findItem(R.id.navigation_connections).setIcon(R.drawable.ic_connection);
                                this.menu.findItem(R.id.navigation_maps).setIcon(R.drawable.ic_map_unselect);
                                menuItem.setIcon(R.drawable.ic_qr_new);
                                if (this.locationButton != null) {
                                    this.locationButton.setVisibility(View.GONE);
                                    if (this.notificationButton != null) {
                                        this.notificationButton.setVisibility(View.GONE);
                                        if (this.notificationBadgeCount != null) {
                                            this.notificationBadgeCount.setVisibility(View.GONE);
                                            return replaceFragment(new QrCodeFragment());
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("notificationBadgeCount");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("location");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("headerText");
                            throw null;
                        // An id from neither menu returns true with no view change, so that item
                        // still shows as selected.
                        default:
                            return true;
                    }
            }
            // Only the drawer cases that break out of the switch reach this point, and each of
            // them has set intent to a value that is not null.
            startActivity(intent);
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navView");
        throw null;
    }

    /**
     * Binds the views and wires listeners in a fixed order. The order is: view lookups, the two
     * ConnectViewModel observers, the header text and both navigation listeners, the four button
     * handlers, an optional jump to the chat tab, the toggle handler, and finally the remaining
     * observers and the home screen request. Each checkNotNullExpressionValue throws if its layout
     * id yields no view, so a layout change that drops one of these views fails at startup instead
     * of on a later click.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bottom_navi);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        View bottomBarView = findViewById(R.id.nav_view);
        Intrinsics.checkNotNullExpressionValue(bottomBarView, "findViewById(R.id.nav_view)");
        this.navView = (BottomNavigationView) bottomBarView;
        View drawerMenuView = findViewById(R.id.navigationDrawer);
        Intrinsics.checkNotNullExpressionValue(drawerMenuView, "findViewById(R.id.navigationDrawer)");
        this.navigationDrawer = (NavigationView) drawerMenuView;
        View headerTextView = findViewById(R.id.headerText);
        Intrinsics.checkNotNullExpressionValue(headerTextView, "findViewById(R.id.headerText)");
        this.headerText = (MaterialTextView) headerTextView;
        if (this.navigationDrawer != null) {
            // The back, toggle and profile views live in the drawer's first header view, so they
            // are looked up through it and not through the activity. getHeaderView returns null
            // when there is no header at index 0, and the check then throws.
            View headerLayout = this.navigationDrawer.getHeaderView(0);
            Intrinsics.checkNotNullExpressionValue(headerLayout, "navigationDrawer.getHeaderView(0)");
            View menuView = findViewById(R.id.menu);
            Intrinsics.checkNotNullExpressionValue(menuView, "findViewById(R.id.menu)");
            this.menuButton = (AppCompatImageButton) menuView;
            View locationView = findViewById(R.id.location);
            Intrinsics.checkNotNullExpressionValue(locationView, "findViewById(R.id.location)");
            this.locationButton = (AppCompatImageButton) locationView;
            View backView = headerLayout.findViewById(R.id.back);
            Intrinsics.checkNotNullExpressionValue(backView, "headerLayout.findViewById(R.id.back)");
            this.backButton = (AppCompatImageButton) backView;
            View toggleView = headerLayout.findViewById(R.id.toggle);
            Intrinsics.checkNotNullExpressionValue(toggleView, "headerLayout.findViewById(R.id.toggle)");
            this.toggleButton = (AppCompatImageButton) toggleView;
            View profileView = headerLayout.findViewById(R.id.profile);
            Intrinsics.checkNotNullExpressionValue(profileView, "headerLayout.findViewById(R.id.profile)");
            this.profileText = (MaterialTextView) profileView;
            View drawerView = findViewById(R.id.drawerLayout);
            Intrinsics.checkNotNullExpressionValue(drawerView, "findViewById(R.id.drawerLayout)");
            this.drawer = (DrawerLayout) drawerView;
            View notificationView = findViewById(R.id.notification);
            Intrinsics.checkNotNullExpressionValue(notificationView, "findViewById(R.id.notification)");
            this.notificationButton = (AppCompatImageButton) notificationView;
            View badgeView = findViewById(R.id.badgeCounterText);
            Intrinsics.checkNotNullExpressionValue(badgeView, "findViewById(R.id.badgeCounterText)");
            this.notificationBadgeCount = (TextView) badgeView;
            // These are the only observers registered before the navigation listeners. The rest
            // are attached near the end of onCreate, after all click handlers are set.
            getConnectViewModel().getResponse().observe(this, this.responseObserver);
            getConnectViewModel().getMessage().observe(this, this.messageObserver);
            if (this.headerText != null) {
                this.headerText.setText(getResources().getString(R.string.home));
                if (this.navView != null) {
                    this.navView.setOnNavigationItemSelectedListener(this);
                    if (this.navigationDrawer != null) {
                        this.navigationDrawer.setNavigationItemSelectedListener(this);
                        // The nav host view must exist and carry a NavController: startup fails
                        // fast otherwise (nav_host_fragment is pinned to id 2131296839).
                        Navigation.findNavController(this, R.id.nav_host_fragment);
                        if (this.backButton != null) {
                            // The back button in the drawer header only closes the drawer from the
                            // start edge. It neither finishes the activity nor touches the
                            // fragment back stack.
                            final class BackClickHandler extends Lambda implements Function1 {
                                @Override
                                public Object invoke(Object view) {
                                    Intrinsics.checkNotNullParameter(view, "it");
                                    DrawerLayout drawer = BottomNaviActivity.this.drawer;
                                    if (drawer == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("drawer");
                                        throw null;
                                    }
                                    drawer.closeDrawer(GravityCompat.START);
                                    return Unit.INSTANCE;
                                }

                                public BackClickHandler() {
                                    super(1);
                                }
                            }
                            ClickHelper.setOnClick(this.backButton, new BackClickHandler());
                            if (this.locationButton != null) {
                                final class LocationClickHandler extends Lambda implements Function1 {
                                    @Override
                                    public Object invoke(Object view) {
                                        Intrinsics.checkNotNullParameter(view, "it");
                                        // This opens MapsActivity with no extras, leaving this
                                        // screen open.
                                        ClickHelper.launchActivity(BottomNaviActivity.this, MapsActivity.class, null, false);
                                        return Unit.INSTANCE;
                                    }

                                    public LocationClickHandler() {
                                        super(1);
                                    }
                                }
                                ClickHelper.setOnClick(this.locationButton, new LocationClickHandler());
                                if (this.menuButton != null) {
                                    // The menu button does not open the drawer itself. Instead it
                                    // shows a loading dialog and asks the server for the query
                                    // count. The response goes to a ResultCallback holding the
                                    // university repository, and this activity observes that view
                                    // model's queryCountData with queryCountObserver, which is
                                    // ObserverAdapter mode 3.
                                    final class MenuClickHandler extends Lambda implements Function1 {
                                        @Override
                                        public Object invoke(Object view) {
                                            Intrinsics.checkNotNullParameter(view, "it");
                                            AlertDialog.Builder builder = new AlertDialog.Builder(BottomNaviActivity.this);
                                            // Because the dialog is not cancellable, neither Back
                                            // nor a tap outside closes it. It stays on screen
                                            // until code dismisses it.
                                            builder.setCancelable(false);
                                            builder.setView(R.layout.layout_loading_dialog);
                                            BottomNaviActivity activity = BottomNaviActivity.this;
                                            AlertDialog createdDialog = builder.create();
                                            Intrinsics.checkNotNullExpressionValue(createdDialog, "builder.create()");
                                            activity.dialog = createdDialog;
                                            AlertDialog loadingDialog = activity.dialog;
                                            if (loadingDialog == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                                                throw null;
                                            }
                                            loadingDialog.show();
                                            UniversityViewModel viewModel = BottomNaviActivity.this.getUniversityViewModel();
                                            Context context = BottomNaviActivity.this;
                                            Intrinsics.checkNotNullParameter(context, "context");
                                            // userId and universityId come from the app's private
                                            // preferences file. String.valueOf turns a missing
                                            // entry into the four-letter text "null", never a null
                                            // reference, so the non-null checks that follow always
                                            // pass.
                                            SharedPreferences sharedPreferences = context.getSharedPreferences("dabb", Context.MODE_PRIVATE);
                                            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                                            Intrinsics.checkNotNullExpressionValue(sharedPreferences.edit(), "sharedPref.edit()");
                                            String userId = String.valueOf(sharedPreferences.getString("userId", null));
                                            Intrinsics.checkNotNullParameter(context, "context");
                                            sharedPreferences = context.getSharedPreferences("dabb", Context.MODE_PRIVATE);
                                            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                                            Intrinsics.checkNotNullExpressionValue(sharedPreferences.edit(), "sharedPref.edit()");
                                            String universityId = String.valueOf(sharedPreferences.getString("universityId", null));
                                            Objects.requireNonNull(viewModel);
                                            Intrinsics.checkNotNullParameter(userId, "userId");
                                            Intrinsics.checkNotNullParameter(universityId, "universityId");
                                            // The request is built here against
                                            // viewModel.repository directly, not through a
                                            // view-model method. The repository is then handed to
                                            // ResultCallback as the receiver of the reply.
                                            UniversityRepository repository = viewModel.repository;
                                            Objects.requireNonNull(repository);
                                            Intrinsics.checkNotNullParameter(userId, "userId");
                                            Intrinsics.checkNotNullParameter(universityId, "universityId");
                                            // This JSON body has the keys user_id and
                                            // university_id, and ResultCallback passes the
                                            // response to the repository.
                                            JsonObject requestBody = new JsonObject();
                                            requestBody.addProperty("user_id", userId);
                                            requestBody.addProperty("university_id", universityId);
                                            // The handler returns right after the request is
                                            // enqueued, and the loading dialog stays on screen.
                                            ApiClient.Provider.getService().getQueryCount(requestBody).enqueue(new ResultCallback(repository));
                                            return Unit.INSTANCE;
                                        }

                                        public MenuClickHandler() {
                                            super(1);
                                        }
                                    }
                                    ClickHelper.setOnClick(this.menuButton, new MenuClickHandler());
                                    if (this.notificationButton != null) {
                                        final class NotificationClickHandler extends Lambda implements Function1 {
                                            @Override
                                            public Object invoke(Object view) {
                                                Intrinsics.checkNotNullParameter(view, "it");
                                                ClickHelper.launchActivity(BottomNaviActivity.this, NotificationActivity.class, null, false);
                                                return Unit.INSTANCE;
                                            }

                                            public NotificationClickHandler() {
                                                super(1);
                                            }
                                        }
                                        ClickHelper.setOnClick(this.notificationButton, new NotificationClickHandler());
                                        // Opens the chat tab at startup when a chat token is
                                        // pending or openChat was set. openChat is reset to false
                                        // first, so the jump happens once per request; chatToken
                                        // is not cleared here.
                                        if (AppState.chatToken.length() > 0 || AppState.openChat.booleanValue()) {
                                            AppState.openChat = Boolean.FALSE;
                                            if (this.navView != null) {
                                                this.navView.setSelectedItemId(R.id.navigation_chat);
                                                replaceFragment(new ChatFragment());
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("navView");
                                                throw null;
                                            }
                                        }
                                        if (this.toggleButton != null) {
                                            // Flips isProfileOn and updates the UI without waiting
                                            // for any reply. For example, false becomes true,
                                            // updateProfileStatus(userId, "ON") is called, the
                                            // drawer label shows profile_on and the icon becomes
                                            // ic_toggle_black_on. The reverse sends "OFF" and
                                            // shows profile_off with ic_toggle_off. A null
                                            // AppState.userId is sent as "".
                                            final class ToggleClickHandler extends Lambda implements Function1 {
                                                @Override
                                                public Object invoke(Object view) {
                                                    Intrinsics.checkNotNullParameter(view, "it");
                                                    BottomNaviActivity activity = BottomNaviActivity.this;
                                                    boolean profileOn = activity.isProfileOn;
                                                    String empty = "";
                                                    AppCompatImageButton button;
                                                    int imageRes;
                                                    if (profileOn) {
                                                        activity.isProfileOn = false;
                                                        ConnectViewModel viewModel = activity.getConnectViewModel();
                                                        String userId = AppState.userId;
                                                        viewModel.updateProfileStatus(userId != null ? userId : empty, "OFF");
                                                        TextView profileLabel = activity.profileText;
                                                        if (profileLabel == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("profile");
                                                            throw null;
                                                        }
                                                        profileLabel.setText(activity.getResources().getString(R.string.profile_off));
                                                        button = activity.toggleButton;
                                                        if (button == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("toggle");
                                                            throw null;
                                                        }
                                                        imageRes = R.drawable.ic_toggle_off;
                                                    } else {
                                                        activity.isProfileOn = true;
                                                        ConnectViewModel viewModel = activity.getConnectViewModel();
                                                        String userId = AppState.userId;
                                                        viewModel.updateProfileStatus(userId != null ? userId : empty, "ON");
                                                        TextView profileLabel = activity.profileText;
                                                        if (profileLabel == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("profile");
                                                            throw null;
                                                        }
                                                        profileLabel.setText(activity.getResources().getString(R.string.profile_on));
                                                        button = activity.toggleButton;
                                                        if (button == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("toggle");
                                                            throw null;
                                                        }
                                                        imageRes = R.drawable.ic_toggle_black_on;
                                                    }
                                                    button.setImageResource(imageRes);
                                                    return Unit.INSTANCE;
                                                }

                                                public ToggleClickHandler() {
                                                    super(1);
                                                }
                                            }
                                            ClickHelper.setOnClick(this.toggleButton, new ToggleClickHandler());
                                            // Each of these view-model fields yields a LiveData
                                            // through getValue(), and each is observed here once
                                            // with this activity as the owner.
                                            getUniversityViewModel().queryCountData.getValue().observe(this, this.queryCountObserver);
                                            getUniversityViewModel().universityData.getValue().observe(this, this.universityObserver);
                                            getConnectionViewModel().homeScreenData.getValue().observe(this, this.homeScreenObserver);
                                            getConnectionViewModel().linkData.getValue().observe(this, this.linkObserver);
                                            ConnectionViewModel connectionVm = getConnectionViewModel();
                                            String userId = AppState.userId;
                                            if (userId == null) {
                                                userId = "";
                                            }
                                            // The home data is requested only after
                                            // homeScreenObserver is attached. A null
                                            // AppState.userId is sent as "".
                                            connectionVm.loadHomeScreen(userId);
                                            getConnectViewModel().getCartData().observe(this, this.cartObserver);
                                            getConnectViewModel().getUpdateData().observe(this, this.updateObserver);
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("toggle");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("notification");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("menu");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("location");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("back");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("navigationDrawer");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("headerText");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigationDrawer");
        throw null;
    }

    /**
     * isHomeRunning is set in onStart and cleared only here, so it stays true while this screen is
     * stopped behind another activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppState.isHomeRunning = false;
    }

    /**
     * Removing the registration stops Firestore snapshot callbacks while the screen is hidden. The
     * field still holds the removed registration until the next onStart replaces it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (userListener != null) userListener.remove();
    }

    /**
     * Runs on every start, including returns from other screens. It writes the user's presence,
     * consumes the routing extras, and then attaches the user-document listener.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Mark the user online and register an "offline" value to be written on disconnect.
        ((FirebaseDatabase) this.databaseLazy.getValue()).getReference("status/" + Constants.currentUser).setValue("online");
        DatabaseReference statusReference = ((FirebaseDatabase) this.databaseLazy.getValue()).getReference("status/" + Constants.currentUser);
        // The "offline" value is queued with the database to be written on disconnect. The
        // resulting task is not awaited.
        statusReference.onDisconnect().setValue("offline");
        // The extras are read with "" as the fallback and then removed from the activity's intent.
        // A later onStart on the same intent therefore finds no type and does not route a second
        // time.
        String tokenExtra = getIntent().getStringExtra("token");
        if (tokenExtra == null) {
            tokenExtra = "";
        }
        this.token = tokenExtra;
        String typeExtra = getIntent().getStringExtra("type");
        if (typeExtra == null) {
            typeExtra = "";
        }
        this.type = typeExtra;
        getIntent().removeExtra("token");
        getIntent().removeExtra("type");
        AppState.isHomeRunning = true;
        // type is matched ignoring case. For example, "ORDER" opens OrderHistoryActivity with
        // token and type in a bundle, and both fields are then cleared. An empty or unknown type
        // changes nothing, and the fields keep the values just read.
        if (StringsKt.equals(this.type, "order", true)) {
            ClickHelper.launchActivity(this, OrderHistoryActivity.class, BundleKt.bundleOf(new Pair<>("token", this.token), new Pair<>("type", this.type)), false);
            this.token = "";
            this.type = "";
        } else if (StringsKt.equals(this.type, "ConnectDabb", true) || StringsKt.equals(this.type, "connection_added", true)) {
            ClickHelper.launchActivity(this, AddConnectionProfileActivity.class, BundleKt.bundleOf(new Pair<>("token", this.token), new Pair<>("type", this.type)), false);
            this.token = "";
            this.type = "";
        } else if (!StringsKt.equals(this.type, "Chat", true)) {
            if (StringsKt.equals(this.type, "connection_request", true)) {
                Intrinsics.checkNotNullParameter(this.token, "<set-?>");
                if (this.headerText != null) {
                    this.headerText.setText(getResources().getString(R.string.connections));
                    if (this.navView != null) {
                        // connection_request opens the connections tab on this screen instead of
                        // starting another activity. The token is not used on this path.
                        this.navView.setSelectedItemId(R.id.navigation_connections);
                        replaceFragment(new ConnectionsFragment());
                        this.token = "";
                        this.type = "";
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("headerText");
                    throw null;
                }
            } else if (StringsKt.equals(this.type, "admin_notification", true)) {
                ClickHelper.launchActivity(this, NotificationActivity.class, BundleKt.bundleOf(new Pair<>("token", this.token), new Pair<>("type", this.type)), false);
                this.token = "";
                this.type = "";
            }
        } else {
            // The chat token goes into AppState.chatToken, the same field onCreate checks for a
            // pending chat, before the chat tab is selected and ChatFragment is swapped in.
            AppState.chatToken = this.token;
            if (this.headerText != null) {
                this.headerText.setText(getResources().getString(R.string.chat));
                if (this.navView != null) {
                    this.navView.setSelectedItemId(R.id.navigation_chat);
                    replaceFragment(new ChatFragment());
                    this.token = "";
                    this.type = "";
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("headerText");
                throw null;
            }
        }
        DocumentReference userDocument;
        // onStart ends without a listener when Constants.currentUser is empty. It also ends, after
        // logging the exception, if getting Firestore or building the document reference throws.
        try {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            if (Intrinsics.areEqual(Constants.currentUser, "")) {
                return;
            }
            userDocument = firestore.collection("users").document(Constants.currentUser);
        } catch (Exception exception) {
            Log.e("ContentValues", "BottomNaviActivity:", exception);
            return;
        }
        try {
            // The user document is listened to without metadata changes, and events go to
            // DocumentListener. The listener added on each onStart is removed in onStop.
            DocumentListener documentListener = new DocumentListener(this);
            userListener = userDocument.addSnapshotListener(documentListener);
        } catch (Exception ignored) {
            // Failures while registering the user listener are ignored.
        }
    }

    /**
     * finishAffinity closes this activity and every activity below it in the task that shares its
     * affinity. Back therefore leaves the app's screens instead of popping the fragments added by
     * replaceFragment.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    /**
     * Returning to the screen with the chat tab selected clears any chat badge set while the
     * screen was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.navView != null) {
            if (this.navView.getSelectedItemId() == R.id.navigation_chat) {
                clearChatBadge();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navView");
            throw null;
        }
    }

    /**
     * Only builds the lazies and the observers. No view model is resolved here, because the store
     * and the default factory are read from the activity only when a getter first calls getValue.
     * The observers are ObserverAdapter instances told apart by an int mode from 0 to 6, except
     * cartObserver, which is the shared EmptyObserver.INSTANCE.
     */
    public BottomNaviActivity() {
        ConnectViewModelFactory connectFactory = new ConnectViewModelFactory(this);
        this.connectViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ConnectViewModel.class), new ConnectViewModelStore(this), connectFactory);
        ConnectionViewModelFactory connectionFactory = new ConnectionViewModelFactory(this);
        this.connectionViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ConnectionViewModel.class), new ConnectionViewModelStore(this), connectionFactory);
        UniversityViewModelFactory universityFactory = new UniversityViewModelFactory(this);
        this.universityViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UniversityViewModel.class), new UniversityViewModelStore(this), universityFactory);
        this.token = "";
        this.type = "";
        this.responseObserver = new ObserverAdapter(this, 0);
        this.messageObserver = new ObserverAdapter(this, 1);
        this.homeScreenObserver = new ObserverAdapter(this, 2);
        this.queryCountObserver = new ObserverAdapter(this, 3);
        this.linkObserver = new ObserverAdapter(this, 4);
        this.universityObserver = new ObserverAdapter(this, 5);
        this.cartObserver = EmptyObserver.INSTANCE;
        this.updateObserver = new ObserverAdapter(this, 6);
    }
}
