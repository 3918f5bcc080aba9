/*
 * Returns the wrapped activity's ViewModelStore when ViewModelLazy first resolves
 * ConnectionViewModel, so that view model lives in the activity's own store.
 */
package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionViewModelStore extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity activity;

    public ConnectionViewModelStore(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * The store is read on demand because it is not available before the activity is attached.
     */
    @Override
    public Object invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
