// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database), which is
// not available here: one value tree in memory, written by path, with the onDisconnect writes
// applied when the client goes offline.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** The root of the tree: nested maps whose leaves are the values. */
    private final Map<String, Object> root = new LinkedHashMap<>();
    /** onDisconnect writes waiting for the disconnect: path and value, in the order registered. */
    private final List<Object[]> disconnectWrites = new ArrayList<>();

    FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.segments(path));
    }

    /** Disconnects: the onDisconnect writes registered so far take effect. */
    public synchronized void goOffline() {
        for (Object[] write : disconnectWrites) {
            set((String[]) write[0], write[1]);
        }
        disconnectWrites.clear();
    }

    synchronized void set(String[] path, Object value) {
        if (path.length == 0) {
            root.clear();
            if (value instanceof Map) {
                root.putAll(asTree(value));
            }
            return;
        }
        Map<String, Object> node = root;
        for (int i = 0; i < path.length - 1; i++) {
            Object child = node.get(path[i]);
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                node.put(path[i], child);
            }
            node = asTree(child);
        }
        if (value == null) {
            node.remove(path[path.length - 1]);
        } else {
            node.put(path[path.length - 1], value);
        }
    }

    synchronized Object get(String[] path) {
        Object node = root;
        for (String name : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(name);
        }
        return node instanceof Map && ((Map<?, ?>) node).isEmpty() ? null : copy(node);
    }

    synchronized void onDisconnect(String[] path, Object value) {
        disconnectWrites.add(new Object[]{path, value});
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asTree(Object map) {
        return (Map<String, Object>) map;
    }

    /** A value as the tree keeps it: maps and lists copied, whole numbers as Long. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null) {
                    map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
                }
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(copy(element));
            }
            return list;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value;
    }
}
