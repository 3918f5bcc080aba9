// Stand-in for the Firebase Realtime Database (not available here): a value as it was when read.
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /** The value: a String, Boolean, Long, Double, or a Map / List of them; null when absent. */
    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }
}
