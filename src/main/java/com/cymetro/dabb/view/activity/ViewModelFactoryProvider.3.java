package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import pd.Function0;

import qd.LambdaBase;

import v.Intrinsics;

/**
 * Supplies the activity's default view model factory when the lazy view model is first resolved.
 */
public final class ViewModelFactoryProvider extends LambdaBase implements Function0 {
    public final ComponentActivity activity;

    public ViewModelFactoryProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        final ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        v.Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
