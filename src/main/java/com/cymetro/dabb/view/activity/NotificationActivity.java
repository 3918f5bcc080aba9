/*
 * Shows a two-tab screen. NotificationPagerAdapter supplies the pages, and a TabLayoutMediator
 * with NotificationTabConfigurator links the tabs to them. The view binding is created lazily on
 * the first getBinding call, which inflates activity_notification and looks up four required child
 * views. onCreate makes that call before it touches any view, then wires the pager, tabs and back
 * image. The back image gets a SettingsClickListener holding this activity, and tabTitles holds
 * two fixed labels.
 */
package com.cymetro.dabb.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.LazyKt;

import handlers.NotificationTabConfigurator;
import handlers.SettingsClickListener;

import adapters.NotificationPagerAdapter;

import com.cymetro.dabb.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.viewbinding.ViewBindings;

import base.BaseActivity;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import binding.NotificationBinding;

public final class NotificationActivity extends BaseActivity {

    /**
     * Holds the binding until first use; later calls return the same instance, so every getBinding
     * call in onCreate refers to one inflated view tree.
     */
    public final Lazy bindingLazy;

    public final String[] tabTitles;

    public NotificationActivity() {
        // Inflates the layout without a parent and checks the required children in a fixed order:
        // back, first, tablayout, viewPager. The first one not found stops the chain, and its id
        // is turned into a resource name for the exception. For example, if back and first exist
        // but tablayout does not, the message names the tablayout id.
        final class BindingInflater extends Lambda implements Function0 {
            BindingInflater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                View view = NotificationActivity.this.getLayoutInflater()
                        .inflate(R.layout.activity_notification, null, false);
                // Tracks the id being looked up so a missing view can be reported by name.
                int id = R.id.back;
                AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.back);
                if (back != null) {
                    id = R.id.first;
                    LinearLayout first = (LinearLayout) ViewBindings.findChildViewById(view, R.id.first);
                    if (first != null) {
                        id = R.id.tablayout;
                        TabLayout tablayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tablayout);
                        if (tablayout != null) {
                            id = R.id.viewPager;
                            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPager);
                            if (viewPager != null) {
                                return new NotificationBinding((LinearLayout) view, back, first, tablayout, viewPager);
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

        this.bindingLazy = LazyKt.lazy(new BindingInflater());
        this.tabTitles = new String[]{"Notification", "Feedback"};
    }

    public final NotificationBinding getBinding() {
        return (NotificationBinding) this.bindingLazy.getValue();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This first getBinding call runs the inflater, and its root becomes the content view, so
        // the later lookups reuse views already on screen.
        setContentView(getBinding().rootView);
        ViewPager2 viewPager = getBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "notificationActivity.viewPager");
        TabLayout tabLayout = getBinding().tablayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "notificationActivity.tablayout");
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "this.supportFragmentManager");
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        // The adapter is tied to the activity's fragment manager and lifecycle, so its page
        // fragments are created and kept in step with this activity.
        NotificationPagerAdapter notificationPagerAdapter = new NotificationPagerAdapter(fragmentManager, lifecycle);
        viewPager.setAdapter(notificationPagerAdapter);
        // attach links tab selection to pager position; it comes after setAdapter because the
        // mediator needs the pager's adapter when attaching.
        new TabLayoutMediator(tabLayout, viewPager, new NotificationTabConfigurator(this)).attach();
        getBinding().back.setOnClickListener(new SettingsClickListener(this));
    }
}
