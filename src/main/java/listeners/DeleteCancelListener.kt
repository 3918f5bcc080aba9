package listeners

import android.content.DialogInterface

/** No of the Chat tab's delete dialog: closes it. */
class DeleteCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
