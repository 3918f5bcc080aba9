package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import lambdas.LambdaBase;

import functions.Function0;

import checks.Intrinsics;

/**
 * Supplies the activity's ViewModelStore to ViewModelLazy. The store is only read when the view
 * model is first requested.
 */
public final class ViewModelStoreProvider extends LambdaBase implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        // Fails right away on a null store instead of failing later inside the view-model
        // provider.
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
