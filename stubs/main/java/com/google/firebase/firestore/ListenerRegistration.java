// Stand-in for Cloud Firestore (not available here): a snapshot listener that can be removed.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
