package handlers

import androidx.lifecycle.Observer
import com.cymetro.dabb.view.activity.NotificationViewScreen
import state.AppState

/**
 * NotificationViewScreen's observers, by kind: 0 the server took the view (nothing to show),
 * 1 the error text of marking it viewed is shown.
 */
class NotificationObserver<T>(private val screen: NotificationViewScreen, private val kind: Int) : Observer<T> {

    override fun onChanged(value: T) {
        // Kind 0 shows nothing. Kind 1 shows only non-empty strings, so an empty error text gives
        // no toast.
        if (kind == 1 && value is String && value.isNotEmpty()) {
            AppState.showToast(screen, value)
        }
    }
}
