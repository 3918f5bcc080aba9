/*
 * Supplies the activity's ViewModelStore as the store producer that ViewModelLazy uses for
 * ConnectionViewModel, so that view model is kept in this activity's store.
 */
package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ChatViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    public ViewModelStore invoke() {
        ViewModelStore store = activity.getViewModelStore();
        // Fails fast if the activity returns a null store.
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }

    public ChatViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
