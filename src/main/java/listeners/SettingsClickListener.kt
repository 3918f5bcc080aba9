package listeners

import android.view.View
import com.cymetro.dabb.view.fragment.ChatFragment
import state.AppState

/**
 * Deny of the Chat tab's group-joining dialog: closes it without joining, and the dialog is not
 * offered again.
 */
class SettingsClickListener(private val fragment: ChatFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dialogPopUp.dismiss()
        AppState.universityFid = ""
        AppState.showGroupJoining = false
    }
}
