package callbacks

import adapter.AddLinksAdapter
import androidx.lifecycle.Observer
import com.cymetro.dabb.model.AddLinks
import com.cymetro.dabb.model.ResponseData
import com.cymetro.dabb.view.activity.AddSocialAccountActivity
import state.AppState

/**
 * AddSocialAccountActivity's observers, by kind: 0 the list of what can be linked; 2 update,
 * 5 status, 6 add and 8 delete replies (the dialog closes, the reply's message shows, the list
 * reloads); 1 user id, 3 error, 4 message, 7 token and 9 text (the dialog closes, the text shows).
 */
class ActivityObserver<T>(private val activity: AddSocialAccountActivity, private val kind: Int) : Observer<T> {

    override fun onChanged(value: T) {
        when (kind) {
            0 -> showLinks(value as ArrayList<AddLinks>)
            2, 5, 6, 8 -> {
                done((value as ResponseData).message)
                activity.fetchAddLinks()
            }
            else -> done(value as String?)
        }
    }

    private fun done(text: String?) {
        if (activity.dialogPopUp != null) {
            activity.hideProgress()
        }
        if (!text.isNullOrEmpty()) {
            AppState.showToast(activity, text)
        }
    }

    /** A file row opens the upload dialog: a new file, or the linked one to rename, replace or remove. */
    private fun showLinks(links: ArrayList<AddLinks>) {
        activity.binding.addLinkRecycler.adapter = AddLinksAdapter(links) { section, item ->
            if (item.type == "file") {
                activity.addLinks = section
                activity.digitalData = item
                val linked = item.isLinked == true
                activity.showUploadDialog(
                    item.placeHolder ?: "", item.id ?: "",
                    if (linked) item.linkBaseUrl ?: "" else "",
                    if (linked) item.id ?: "" else "",
                    if (linked) item.name ?: "" else ""
                )
            }
        }
    }
}
