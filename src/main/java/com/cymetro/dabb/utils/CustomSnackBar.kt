package com.cymetro.dabb.utils

import android.view.View
import androidx.core.content.ContextCompat
import com.cymetro.dabb.R
import com.google.android.material.snackbar.Snackbar

/** Snackbars of the app. */
object CustomSnackBar {

    /** A long snackbar in the error colour over [view]. */
    @JvmStatic
    fun showErrorSnackBar(view: View, message: String) {
        // Snackbar.make searches up from view for a parent and throws if none is found, so view
        // must be attached.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            .setBackgroundTint(ContextCompat.getColor(view.context, R.color.snackbar_error))
            .show()
    }
}
