// Stand-in for the ImagePicker library (com.github.dhaval2404:imagepicker), which is not available
// here: like the library, it starts an activity of its own (PickActivity, declared in the app's
// manifest) for the request code the library uses; that activity starts the system's image pick,
// copies the picked content into the app's cache and hands back that file's Uri as the result's
// data. The system pick has no crop step: crop() only asks the picking app for one with the "crop"
// extra.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ImagePicker {
    /** The request code the pick is started for. */
    public static final int REQUEST_CODE = 2404;
    /** The result code of a failed pick; the message is in the EXTRA_ERROR extra. */
    public static final int RESULT_ERROR = 64;
    public static final String EXTRA_ERROR = "extra.error";

    private ImagePicker() {
    }

    public static class Builder {
        private final Activity activity;
        private boolean crop;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop() {
            crop = true;
            return this;
        }

        /** Starts the pick; the caller's onActivityResult receives REQUEST_CODE. */
        public void start() {
            // The library first offers camera or gallery; this stub goes straight to the system's
            // gallery pick.
            activity.startActivityForResult(new Intent(activity, PickActivity.class).putExtra("crop", crop), REQUEST_CODE);
        }
    }

    /** Runs the system's image pick and finishes with the picked image as a file in the cache. */
    public static class PickActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                        .setType("image/*")
                        .addCategory(Intent.CATEGORY_OPENABLE);
                if (getIntent().getBooleanExtra("crop", false)) {
                    intent.putExtra("crop", "true");
                }
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Uri picked = data == null ? null : data.getData();
            if (resultCode != RESULT_OK || picked == null) {
                setResult(RESULT_CANCELED);
            } else {
                try (InputStream in = getContentResolver().openInputStream(picked)) {
                    if (in == null) {
                        throw new IOException("No content at " + picked);
                    }
                    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(picked));
                    File file = File.createTempFile("IMG_", "." + (extension == null ? "jpg" : extension), getCacheDir());
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                } catch (IOException | SecurityException e) {
                    setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_ERROR, e.getMessage()));
                }
            }
            finish();
        }
    }
}
