package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.c0_2;

import qd.j_2;

import v.e_2;

/**
 * Supplies the activity's default ViewModelProvider factory, which ViewModelLazy needs when it
 * first creates ConnectViewModel.
 */
public final class ConnectViewModelFactory extends j_2 implements pd.a_2 {
    public final ComponentActivity activity;

    public ConnectViewModelFactory(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public Object b() {
        c0_2 factory = this.activity.w();
        e_2.m(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
