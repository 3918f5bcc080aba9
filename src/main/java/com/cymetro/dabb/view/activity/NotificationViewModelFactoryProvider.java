/*
 * Supplies the activity's default ViewModel factory when invoked, so a ViewModelLazy creates its
 * view model with that factory only on first access. invoke reads the factory again on every call
 * and fails the check if the activity returns null.
 */
package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationViewModelFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public NotificationViewModelFactoryProvider(ComponentActivity activity) {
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
