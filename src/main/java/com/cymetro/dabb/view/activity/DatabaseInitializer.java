package com.cymetro.dabb.view.activity;

import a9.g_2;

import qd.j_2;

/**
 * Lazy supplier that returns the default database instance. BottomNaviActivity uses it through
 * databaseLazy.
 */
public final class DatabaseInitializer extends j_2 implements pd.a_2 {
    public static final DatabaseInitializer INSTANCE = new DatabaseInitializer();

    public DatabaseInitializer() {
        super(0);
    }

    @Override
    public Object b() {
        return g_2.a();
    }
}
