/*
 * Supplies the default ViewModelProvider.Factory of the activity it was built with.
 * BottomNaviActivity passes it to ViewModelLazy as the factory producer for ConnectViewModel.
 */
package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectViewModelFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity activity;

    public ConnectViewModelFactory(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * ViewModelLazy calls this on first access, not when the lazy is constructed.
     */
    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
