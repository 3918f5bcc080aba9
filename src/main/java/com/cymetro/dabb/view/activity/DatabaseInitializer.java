/*
 * A single shared function object that returns FirebaseDatabase.getInstance() when invoked.
 * BottomNaviActivity wraps it in LazyKt.lazy, so the database is fetched on first use.
 */
package com.cymetro.dabb.view.activity;

import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.internal.Lambda;

public final class DatabaseInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final DatabaseInitializer INSTANCE = new DatabaseInitializer();

    public DatabaseInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return FirebaseDatabase.getInstance();
    }
}
