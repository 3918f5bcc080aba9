package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import pd.Function0;

import qd.LambdaBase;

import v.Intrinsics;

/**
 * Supplies the activity's view model store, so the view model survives configuration changes with
 * that store.
 */
public final class ViewModelStoreProvider extends LambdaBase implements Function0 {
    public final ComponentActivity activity;
    
    public ViewModelStoreProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        final ViewModelStore store = this.activity.getViewModelStore();
        v.Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
