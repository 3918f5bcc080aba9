/*
 * Supplies a ComponentActivity's default ViewModel factory as a Kotlin no-argument function, for
 * code that expects a factory producer.
 */
package com.cymetro.dabb.view.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityFactoryProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        // Throws NullPointerException naming the expression if the activity returns no factory.
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }


    public ActivityFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
