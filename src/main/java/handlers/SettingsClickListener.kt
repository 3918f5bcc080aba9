/*
 * Closes NotificationActivity with finish on any click, which returns to the screen below it.
 */
package handlers

import android.view.View
import com.cymetro.dabb.view.activity.NotificationActivity

/** NotificationActivity's back arrow: closes the screen. */
class SettingsClickListener(private val activity: NotificationActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
    }
}
