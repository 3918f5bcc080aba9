package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import qd.j_2;

import v.e_2;

/**
 * Supplies the activity's ViewModelStore, so that ConnectionViewModel is kept across configuration
 * changes.
 */
public final class ConnectionViewModelStore extends j_2 implements pd.a_2 {
    public final ComponentActivity activity;

    public ConnectionViewModelStore(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public Object b() {
        ViewModelStore store = this.activity.q();
        e_2.m(store, "viewModelStore");
        return store;
    }
}
