// Stand-in for Cloud Firestore (not available here): a document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    /**
     * Firestore completes its task only once the backend has committed the write. Here the
     * document is stored and the listeners are notified before this returns, and the task comes
     * back already complete.
     */
    public Task<Void> set(Object data) {
        Map<String, Object> fields = Values.toFields(data);
        Map<String, Object> document = new LinkedHashMap<>();
        Values.merge(document, fields);
        firestore.write(path, document);
        return firestore.done(null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> fields = Values.toFields(data);
        synchronized (firestore) {
            Map<String, Object> document = firestore.read(path);
            if (document == null) {
                document = new LinkedHashMap<>();
            }
            Values.merge(document, fields);
            firestore.write(path, document);
        }
        return firestore.done(null);
    }

    /** Changes the given fields (dotted paths reach nested ones); fails when the document is absent. */
    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> fields = Values.toFields(data);
        synchronized (firestore) {
            Map<String, Object> document = firestore.read(path);
            if (document == null) {
                return Tasks.forException(new FirebaseFirestoreException(
                        "No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
            }
            for (Map.Entry<String, Object> entry : fields.entrySet()) {
                Values.setField(document, entry.getKey(), entry.getValue());
            }
            firestore.write(path, document);
        }
        return firestore.done(null);
    }

    public Task<Void> delete() {
        firestore.write(path, null);
        return firestore.done(null);
    }

    public Task<DocumentSnapshot> get() {
        return firestore.done(new DocumentSnapshot(this, firestore.read(path)));
    }

    /** The listener gets the document now and again after each change, on the main thread. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(this, null, listener);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path)
                && ((DocumentReference) o).firestore == firestore;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
