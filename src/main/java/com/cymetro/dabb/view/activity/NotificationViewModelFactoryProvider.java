package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import functions.Function0;

import runtime.LambdaBase;

import checks.Intrinsics;

/**
 * Supplies the activity's default ViewModelProvider.Factory to ViewModelLazy when the ViewModel is
 * first requested.
 */
public final class NotificationViewModelFactoryProvider extends LambdaBase implements Function0 {
    public final ComponentActivity activity;

    public NotificationViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        // Read when invoked and not at construction, because the activity cannot provide it before
        // it is attached.
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
