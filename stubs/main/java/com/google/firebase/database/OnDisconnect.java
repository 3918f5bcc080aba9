// Stand-in for the Firebase Realtime Database (not available here): writes kept until the client
// goes offline (FirebaseDatabase.goOffline), then applied.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class OnDisconnect {
    private final FirebaseDatabase database;
    private final String[] path;

    OnDisconnect(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    /** Registers the write; the task completes once it is registered. */
    public Task<Void> setValue(Object value) {
        database.onDisconnect(path, FirebaseDatabase.copy(value));
        return Tasks.forResult(null);
    }
}
