package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import lambdas.LambdaBase;

import functions.Function0;

import checks.Intrinsics;

public final class ViewModelStoreProvider extends LambdaBase implements Function0 {

    public final ComponentActivity activity;


    @Override
    public Object invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        Intrinsics.requireResult(store, "viewModelStore");
        return store;
    }


    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
