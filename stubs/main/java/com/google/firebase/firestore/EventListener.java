// Stand-in for Cloud Firestore (not available here): the snapshot listener interface.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
