// Stand-in for the ImagePicker library (com.github.dhaval2404:imagepicker), which is not available
// here: it starts the system's image pick for the request code the library uses; the picked
// image's Uri comes back as the result's data. The system pick has no crop step: crop() only asks
// the picking app for one with the "crop" extra.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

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
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            if (crop) {
                intent.putExtra("crop", "true");
            }
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
