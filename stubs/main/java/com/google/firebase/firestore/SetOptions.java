// Stand-in for Cloud Firestore (not available here): the options of a set() write.
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    /** The written fields are merged into the document instead of replacing it. */
    public static SetOptions merge() {
        return MERGE;
    }
}
