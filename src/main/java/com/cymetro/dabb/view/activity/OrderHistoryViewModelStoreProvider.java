/*
 * Returns the activity's ViewModelStore when invoked, where a ViewModelLazy keeps its view model,
 * so one instance is reused across configuration changes; a null store fails the check.
 */
package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class OrderHistoryViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public OrderHistoryViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
