package callbacks

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/** A failed Firebase sign-in with the Google account (profile form): logged. */
object AuthFailureListener : OnFailureListener {

    /**
     * Failures are only logged at debug level; the user is not told.
     */
    override fun onFailure(e: Exception) {
        Log.d("UserDetails", "Firebase sign-in failed: " + e.message)
    }
}
