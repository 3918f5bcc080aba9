/*
 * Finds the tapped result among the fragment's loaded chatRooms and hands that room to
 * MessageScreenActivity. Its member list goes through AppState.participants rather than through
 * the extras.
 */
package callbacks

import android.widget.EditText
import androidx.core.os.bundleOf
import com.cymetro.dabb.R
import com.cymetro.dabb.model.SearchListData
import com.cymetro.dabb.view.activity.MessageScreenActivity
import com.cymetro.dabb.view.fragment.ChatFragment
import extensions.ClickHelper
import state.AppState

/**
 * A tapped result of the Chat tab's search: opens its room (deviceLink carries the chat id) as a
 * tap on the room does, and clears the search.
 */
class SearchItemListener(private val fragment: ChatFragment) : (SearchListData) -> Unit {
    override fun invoke(result: SearchListData) {
        // If no loaded room has that chat id, the tap does nothing and the search text stays as
        // typed.
        val room = fragment.chatRooms.firstOrNull { it.chatId == result.deviceLink } ?: return
        // If the fragment has no view, the field is not cleared, but the room still opens.
        fragment.view?.findViewById<EditText>(R.id.searchView)?.text?.clear()
        // Cleared first so members of an earlier room don't linger; a room with null participants
        // leaves the list empty.
        AppState.participants.clear()
        room.participants?.let { AppState.participants.addAll(it) }
        // A room that never set is_message_send_provision is passed as true.
        ClickHelper.startActivity(
            fragment.requireActivity(),
            MessageScreenActivity::class.java,
            bundleOf(
                "participantName" to room.participantName,
                "participantImage" to room.participantImage,
                "participantId" to room.participantId,
                "chatId" to room.chatId,
                "groupName" to room.groupName,
                "chatType" to room.chatType,
                "adminToken" to room.adminToken,
                "is_message_send_provision" to (room.is_message_send_provision ?: true),
            ), false
        )
    }
}
