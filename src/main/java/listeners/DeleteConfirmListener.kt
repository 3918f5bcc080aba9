package listeners

import android.content.DialogInterface
import com.cymetro.dabb.view.fragment.ChatFragment

/** Yes of the Chat tab's delete dialog: deletes the long-pressed chat; the rooms are then fetched again. */
class DeleteConfirmListener(private val fragment: ChatFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.chatViewModel.deleteChat(fragment.selectedChatId)
        dialog.dismiss()
    }
}
