package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import lambdas.LambdaBase;

import functions.Function0;

import checks.Intrinsics;

public final class ActivityFactoryProvider extends LambdaBase implements Function0 {

    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.requireResult(factory, "defaultViewModelProviderFactory");
        return factory;
    }


    public ActivityFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
