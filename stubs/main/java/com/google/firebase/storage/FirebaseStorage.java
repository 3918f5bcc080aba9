// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage), which is not
// available here: files kept in memory under their paths, each with a download URL that
// getReferenceFromUrl leads back to.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    final String bucket;
    /** Path ("stage/uid/name") to the stored file. */
    private final Map<String, StoredFile> files = new HashMap<>();

    FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    /** The storage of the default FirebaseApp's bucket (its storage_bucket, else project id + ".appspot.com"). */
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            FirebaseApp app = FirebaseApp.getInstance();
            String bucket = app.getOptions().getStorageBucket();
            if (bucket == null || bucket.isEmpty()) {
                bucket = app.getOptions().getProjectId() + ".appspot.com";
            }
            instance = new FirebaseStorage(bucket);
        }
        return instance;
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** The file of a gs://bucket/path URL or of a download URL this storage gave. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        Uri uri = Uri.parse(fullUrl);
        String urlBucket;
        String path;
        List<String> segments = uri.getPathSegments();
        if ("gs".equalsIgnoreCase(uri.getScheme())) {
            urlBucket = uri.getAuthority();
            path = uri.getPath() == null ? "" : uri.getPath();
        } else if (("https".equalsIgnoreCase(uri.getScheme()) || "http".equalsIgnoreCase(uri.getScheme()))
                && segments.size() >= 3 && "v0".equals(segments.get(0)) && "b".equals(segments.get(1))) {
            urlBucket = segments.get(2);
            path = segments.size() >= 5 && "o".equals(segments.get(3)) ? segments.get(4) : "";
        } else {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        if (!bucket.equalsIgnoreCase(urlBucket)) {
            throw new IllegalArgumentException(
                    "The supplied bucketname does not match the storage bucket of the current instance.");
        }
        return new StorageReference(this, StorageReference.normalize(path));
    }

    synchronized StoredFile file(String path) {
        return files.get(path);
    }

    /**
     * Uploads stay in this map only while the process runs; the real service keeps them on the
     * server, so nothing here survives a restart.
     */
    synchronized void put(String path, StoredFile file) {
        files.put(path, file);
    }

    synchronized boolean remove(String path) {
        return files.remove(path) != null;
    }

    static final class StoredFile {
        final byte[] bytes;
        /** The download token, part of the file's download URL. */
        final String token;

        StoredFile(byte[] bytes, String token) {
            this.bytes = bytes;
            this.token = token;
        }
    }
}
