package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import pd.Function0;

import qd.LambdaBase;

import v.Intrinsics;

/**
 * Supplies the activity's default ViewModel factory to the lazy view-model lookup, read when the
 * view model is first requested.
 */
public final class ViewModelFactoryProvider extends LambdaBase implements Function0 {
    public final ComponentActivity $this_viewModels;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
