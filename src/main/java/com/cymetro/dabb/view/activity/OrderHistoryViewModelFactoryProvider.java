/*
 * Hands the activity's default ViewModel factory to a ViewModelLazy when invoked, so the order
 * history view model is built with it only on first access. Each invoke reads the factory again,
 * and a null factory fails the check.
 */
package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class OrderHistoryViewModelFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public OrderHistoryViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
