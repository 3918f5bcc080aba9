/*
 * Shows the user's order history and reloads it when a matching local broadcast arrives. The
 * binding, the OrderHistoryViewModel and the LocalBroadcastManager are each created lazily on
 * first use. onCreate binds two OrderHistoryObserver instances to the view model's orders and
 * status LiveData. onStart registers the receiver and requests the history for AppState.userId,
 * and onStop unregisters it, so broadcasts are handled only between start and stop. The back
 * button and system back both finish the activity.
 */
package com.cymetro.dabb.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.LazyKt;

import handlers.OrderHistoryObserver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.OrderHistoryData;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import viewmodel.OrderHistoryViewModel;

import base.BaseActivity;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import extensions.ClickHelper;

import kotlin.jvm.internal.Intrinsics;

import binding.OrderHistoryBinding;

import state.AppState;

public final class OrderHistoryActivity extends BaseActivity {

    /**
     * A single binding, built on the first getBinding call by inflating activity_order_history.
     */
    public final Lazy bindingLazy;

    public ArrayList<OrderHistoryData> orders;

    /**
     * Holds the token extra from the latest onStart, or the empty string when the intent had none.
     */
    public String token;

    public final BroadcastReceiver orderReceiver;

    public final Observer<ArrayList<OrderHistoryData>> ordersObserver;

    public final Observer<String> statusObserver;

    public final Lazy viewModelLazy;

    public final Lazy localBroadcastManagerLazy;

    public OrderHistoryActivity() {
        // Checks back, nestedScrollView, no_order_history, order_history and
        // orderHistoryRecyclerView in that order. The first missing one leaves its id in id, and
        // the exception message names that resource. The root is cast to ConstraintLayout.
        final class BindingInflater extends Lambda implements Function0 {
            BindingInflater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                View view = OrderHistoryActivity.this.getLayoutInflater()
                        .inflate(R.layout.activity_order_history, null, false);
                // Tracks the id being looked up so a missing view can be reported by name.
                int id = R.id.back;
                AppCompatImageButton back = ViewBindings.findChildViewById(view, R.id.back);
                if (back != null) {
                    id = R.id.nestedScrollView;
                    NestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, R.id.nestedScrollView);
                    if (nestedScrollView != null) {
                        id = R.id.no_order_history;
                        MaterialTextView noOrderHistory = ViewBindings.findChildViewById(view, R.id.no_order_history);
                        if (noOrderHistory != null) {
                            id = R.id.order_history;
                            MaterialTextView orderHistory = ViewBindings.findChildViewById(view,
                                    R.id.order_history);
                            if (orderHistory != null) {
                                id = R.id.orderHistoryRecyclerView;
                                RecyclerView orderHistoryRecyclerView = ViewBindings.findChildViewById(view,
                                        R.id.orderHistoryRecyclerView);
                                if (orderHistoryRecyclerView != null) {
                                    return new OrderHistoryBinding((ConstraintLayout) view, back, nestedScrollView,
                                            noOrderHistory, orderHistory, orderHistoryRecyclerView);
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

        this.bindingLazy = LazyKt.lazy(new BindingInflater());

        OrderHistoryViewModelFactoryProvider factoryProvider = new OrderHistoryViewModelFactoryProvider(this);
        // The view model comes from this activity's ViewModelStore with the default factory, so it
        // is created on the first getViewModel call and survives configuration changes.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OrderHistoryViewModel.class), new OrderHistoryViewModelStoreProvider(this), factoryProvider);

        this.orders = new ArrayList<>();

        final class BroadcastManagerProvider extends Lambda implements Function0 {
            final OrderHistoryActivity activity;

            BroadcastManagerProvider(OrderHistoryActivity activity) {
                super(0);
                this.activity = activity;
            }

            @Override
            public final Object invoke() {
                return LocalBroadcastManager.getInstance(this.activity);
            }
        }

        // LocalBroadcastManager.getInstance needs a usable context. Deferring it until onStart
        // keeps it from running in the constructor, before the activity has a base context.
        this.localBroadcastManagerLazy = LazyKt.lazy(new BroadcastManagerProvider(OrderHistoryActivity.this));

        this.token = "";

        // Reloads the order list when an "Order" notification is broadcast.
        this.orderReceiver = new BroadcastReceiver() {

            // A null intent or a missing type extra gives null and is ignored. The comparison is
            // case-sensitive, so "order" does nothing. Only intents with the Notification action
            // arrive here, because of the filter registered in onStart.
            @Override
            public void onReceive(Context context, Intent intent) {
                String type = intent != null ? intent.getStringExtra("type") : null;
                if (type != null && type.equals("Order")) {
                    getViewModel().fetchOrderHistory(AppState.userId);
                }
            }
        };

        // Two OrderHistoryObserver instances on this activity that differ only in the int
        // argument; onCreate binds the first to the orders LiveData and the second to the status
        // LiveData.
        this.ordersObserver = new OrderHistoryObserver(OrderHistoryActivity.this, 0 );
        this.statusObserver = new OrderHistoryObserver(OrderHistoryActivity.this, 1 );
    }

    public final OrderHistoryBinding getBinding() {
        return (OrderHistoryBinding) this.bindingLazy.getValue();
    }

    public final OrderHistoryViewModel getViewModel() {
        return (OrderHistoryViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().rootView);
        // The observers are registered once, with the activity as owner, so they receive values
        // only while it is started; each fetch started in onStart or by the receiver delivers its
        // result through them.
        getViewModel().ordersLiveData.getValue().observe(this, ordersObserver);
        getViewModel().statusLiveData.getValue().observe(this, statusObserver);
        AppCompatImageButton backButton = getBinding().back;
        Intrinsics.checkNotNullExpressionValue(backButton, "orderHistoryActivity.back");
        // Finishes this activity without starting another screen.
        final class BackClickAction extends Lambda implements Function1 {
            final OrderHistoryActivity activity;

            BackClickAction(OrderHistoryActivity activity) {
                super(1);
                this.activity = activity;
            }

            @Override
            public final Object invoke(Object view) {
                Intrinsics.checkNotNullParameter(view, "it");
                this.activity.finish();
                return Unit.INSTANCE;
            }
        }
        ClickHelper.setOnClickAction(backButton, new BackClickAction(OrderHistoryActivity.this));
    }

    @Override
    public void onStop() {
        // Balances the registration in onStart, so each start/stop pair registers the receiver
        // once and no broadcast reaches a stopped activity.
        super.onStop();
        ((LocalBroadcastManager) localBroadcastManagerLazy.getValue()).unregisterReceiver(orderReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        String token = getIntent().getStringExtra("token");
        if (token == null) token = "";
        this.token = token;
        getIntent().getStringExtra("type");
        // Removing the extras means a later onStart on the same intent, such as after returning
        // from another screen, finds no token and sets it to the empty string.
        getIntent().removeExtra("token");
        getIntent().removeExtra("type");
        ((LocalBroadcastManager) localBroadcastManagerLazy.getValue()).registerReceiver(orderReceiver, new IntentFilter("Notification"));
        // Fetches on every start, so the list is refreshed each time the screen becomes visible,
        // in addition to the broadcast-triggered reloads.
        getViewModel().fetchOrderHistory(AppState.userId);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly; super is not called.
        finish();
    }
}
