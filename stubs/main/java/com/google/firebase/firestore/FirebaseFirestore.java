// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which is not available
// here: an in-memory store of documents with merge writes, the queries the app runs and snapshot
// listeners delivered on the main thread, as the real client delivers them.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Document path ("chatRooms/abc") to its fields. */
    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    FirebaseFirestore() {
    }

    /**
     * Firestore's getInstance throws when no default FirebaseApp has been initialised, while this
     * one creates the store on its first call without any app.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // Only malformed slashes are rejected here. Firestore also throws when the path has an
        // even number of segments, such as "rooms/abc", since such a path names a document.
        return new CollectionReference(this, Values.checkPath(collectionPath));
    }

    // --- the store, used by the references and queries of this package ---

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : Values.copyMap(data);
    }

    synchronized List<DocumentSnapshot> read(Query query) {
        List<DocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            if (path.substring(0, path.lastIndexOf('/')).equals(query.collectionPath)
                    && query.matches(entry.getValue())) {
                result.add(new DocumentSnapshot(new DocumentReference(this, path), Values.copyMap(entry.getValue())));
            }
        }
        query.sort(result);
        return result;
    }

    /** Writes a document (data null deletes it) and tells the listeners whose result changed. */
    synchronized void write(String path, Map<String, Object> data) {
        if (data == null) {
            documents.remove(path);
        } else {
            documents.put(path, data);
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            registration.deliverIfChanged();
        }
    }

    synchronized <T> ListenerRegistration listen(DocumentReference document, Query query, EventListener<T> listener) {
        Registration registration = new Registration(document, query, listener);
        registrations.add(registration);
        registration.deliverIfChanged();
        return registration;
    }

    <T> Task<T> done(T result) {
        return Tasks.forResult(result);
    }

    private final class Registration implements ListenerRegistration {
        private final DocumentReference document;
        private final Query query;
        private final EventListener<Object> listener;
        private Object lastResult;
        private boolean delivered;
        private volatile boolean removed;

        @SuppressWarnings("unchecked")
        Registration(DocumentReference document, Query query, EventListener<?> listener) {
            this.document = document;
            this.query = query;
            this.listener = (EventListener<Object>) listener;
        }

        void deliverIfChanged() {
            Object result;
            Object snapshot;
            if (document != null) {
                Map<String, Object> data = read(document.getPath());
                result = data;
                snapshot = new DocumentSnapshot(document, data);
            } else {
                List<DocumentSnapshot> docs = read(query);
                List<Object> ids = new ArrayList<>();
                for (DocumentSnapshot doc : docs) {
                    ids.add(doc.getId());
                    ids.add(doc.getData());
                }
                result = ids;
                snapshot = new QuerySnapshot(docs);
            }
            if (delivered && Objects.equals(result, lastResult)) {
                return;
            }
            delivered = true;
            lastResult = result;
            mainHandler.post(() -> {
                if (!removed) {
                    // The error argument is always null, so unlike real listeners these never
                    // receive a FirebaseFirestoreException.
                    listener.onEvent(snapshot, null);
                }
            });
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (FirebaseFirestore.this) {
                registrations.remove(this);
            }
        }
    }
}
