// Stand-in for the Firebase Realtime Database (not available here): a path in the value tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    static String[] segments(String path) {
        List<String> names = new ArrayList<>();
        for (String name : path == null ? new String[0] : path.split("/")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names.toArray(new String[0]);
    }

    /** The last name of the path; null at the root. */
    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    /** Writes the value here, replacing what was there; null removes it. */
    public Task<Void> setValue(Object value) {
        database.set(path, FirebaseDatabase.copy(value));
        return Tasks.forResult(null);
    }

    /** Reads the value here now. */
    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(getKey(), database.get(path)));
    }

    /** Writes to run here when the client disconnects. */
    public OnDisconnect onDisconnect() {
        return new OnDisconnect(database, path);
    }
}
