// Stand-in for Cloud Storage for Firebase (not available here): a file path in the bucket.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class StorageReference {
    private final FirebaseStorage storage;
    /** The path without leading or trailing slash; "" for the root. */
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    static String normalize(String path) {
        StringBuilder result = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                result.append(result.length() == 0 ? "" : "/").append(segment);
            }
        }
        return result.toString();
    }

    public StorageReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) {
            throw new IllegalArgumentException("childName cannot be null or empty");
        }
        return new StorageReference(storage, normalize(path + "/" + pathString));
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Stores the content at the Uri (read through the app's ContentResolver). */
    public UploadTask putFile(Uri uri) {
        // Unlike Firebase, which reads and uploads the file in the background, this stub reads the
        // whole stream on the calling thread, so the returned upload is already complete or
        // already failed.
        try {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("No content at " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            return putBytes(out.toByteArray());
        } catch (IOException | SecurityException e) {
            return new UploadTask(Tasks.forException(
                    new StorageException(StorageException.ERROR_UNKNOWN, "The file could not be read: " + uri, e)));
        }
    }

    public UploadTask putBytes(byte[] bytes) {
        if (path.isEmpty()) {
            throw new IllegalArgumentException("Cannot upload to the root of the bucket");
        }
        // The copy is kept in memory and the task completes before putBytes returns. Firebase's
        // upload task finishes later, in the background.
        storage.put(path, new FirebaseStorage.StoredFile(bytes.clone(), UUID.randomUUID().toString()));
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(this, bytes.length)));
    }

    /** The file's download URL; fails when no file is stored here. */
    public Task<Uri> getDownloadUrl() {
        // The URL is answered at once from memory. Firebase asks the server, so its task completes
        // later and can fail for network reasons.
        FirebaseStorage.StoredFile file = storage.file(path);
        if (file == null) {
            return Tasks.forException(notFound());
        }
        return Tasks.forResult(Uri.parse("https://firebasestorage.googleapis.com/v0/b/" + storage.bucket
                + "/o/" + Uri.encode(path) + "?alt=media&token=" + file.token));
    }

    /** Deletes the file; fails when no file is stored here. */
    public Task<Void> delete() {
        return storage.remove(path) ? Tasks.forResult(null) : Tasks.forException(notFound());
    }

    private StorageException notFound() {
        return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: " + getPath(), null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && ((StorageReference) o).path.equals(path)
                && ((StorageReference) o).storage == storage;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "gs://" + storage.bucket + "/" + path;
    }
}
