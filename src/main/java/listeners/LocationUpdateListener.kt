package listeners

import android.location.Location
import android.location.LocationListener
import com.cymetro.dabb.MainActivity

/**
 * Location updates requested by MainActivity.requestLocation: the first fix answers the pending
 * result and stops the request.
 */
class LocationUpdateListener(private val activity: MainActivity) : LocationListener {
    override fun onLocationChanged(location: Location) {
        val pending = activity.pendingResult ?: return
        activity.cancelPendingLocation()
        pending.success(mapOf("lat" to location.latitude, "lng" to location.longitude))
    }
}
