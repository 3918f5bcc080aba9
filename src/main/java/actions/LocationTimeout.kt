package actions

import android.location.Location
import com.cymetro.dabb.MainActivity

/**
 * MainActivity's location timeout: when the request is still pending, it is stopped and answered
 * with the given fix, or with an error when there is none.
 */
class LocationTimeout(
    private val location: Location?,
    private val activity: MainActivity
) : Runnable {
    /**
     * Does nothing when no request is pending, so a timeout that runs after the request was
     * answered adds no second answer.
     */
    override fun run() {
        val pending = activity.pendingResult ?: return
        // The pending request is stopped before it is answered.
        activity.cancelPendingLocation()
        if (location != null) {
            // Answers with the fix this timeout was built with, under the keys lat and lng.
            pending.success(mapOf("lat" to location.latitude, "lng" to location.longitude))
        } else {
            pending.error("TIMEOUT", "Unable to get current location.", null)
        }
    }
}
