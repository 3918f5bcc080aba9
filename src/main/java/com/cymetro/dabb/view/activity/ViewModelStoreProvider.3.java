package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import pd.Function0;

import qd.LambdaBase;

import v.Intrinsics;

/**
 * Supplies the activity's ViewModelStore, so view models are kept per activity and outlive
 * configuration changes.
 */
public final class ViewModelStoreProvider extends LambdaBase implements Function0 {
    public final ComponentActivity $this_viewModels;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object invoke() {
        ViewModelStore store = this.$this_viewModels.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
