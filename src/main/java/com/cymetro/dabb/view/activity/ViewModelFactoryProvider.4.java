package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import lambdas.LambdaBase;

import functions.Function0;

import checks.Intrinsics;

/**
 * Supplies the activity's default view-model factory when ViewModelLazy first needs it.
 */
public final class ViewModelFactoryProvider extends LambdaBase implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        // Fails right away if the platform returns null, instead of passing null on to the
        // view-model provider.
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public ViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
