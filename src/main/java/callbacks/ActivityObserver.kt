package callbacks

import android.content.Context
import android.content.Intent
import adapter.AddLinksAdapter
import android.view.View
import androidx.lifecycle.Observer
import com.cymetro.dabb.model.AddLinks
import com.cymetro.dabb.model.ResponseData
import com.cymetro.dabb.view.activity.ConnectDabbActivity
import com.cymetro.dabb.view.activity.AddSocialAccountActivity
import com.cymetro.dabb.view.activity.UserDetailsActivity
import state.AppState

/**
 * The observers of two screens, by owner and kind.
 *
 * UserDetailsActivity: 0 the profile was saved and 1 its error (the spinner hides, the form opens
 * again, the text shows; a saved profile keeps the user id and goes on to
 * ConnectDabbActivity); 2 the picture was uploaded and 3 its error (the text shows).
 *
 * AddSocialAccountActivity: 0 the list of what can be linked; 2 update, 5 status, 6 add and
 * 8 delete replies (the dialog closes, the reply's message shows, the list reloads); 1 user id,
 * 3 error, 4 message, 7 token and 9 text (the dialog closes, the text shows).
 */
class ActivityObserver<T> private constructor(private val owner: Any, private val kind: Int) : Observer<T> {

    /**
     * The public constructors allow only these two screens as owners, and onChanged branches on
     * the owner's type.
     */
    constructor(activity: UserDetailsActivity, kind: Int) : this(activity as Any, kind)

    constructor(activity: AddSocialAccountActivity, kind: Int) : this(activity as Any, kind)

    override fun onChanged(value: T) {
        val owner = owner
        if (owner is UserDetailsActivity) {
            profileForm(owner, value)
        } else if (owner is AddSocialAccountActivity) {
            links(owner, value)
        }
    }

    private fun profileForm(activity: UserDetailsActivity, value: T) {
        // A ResponseData gives its message; any other value is taken as the text itself, which may
        // be null.
        val text = if (value is ResponseData) value.message else value as String?
        if (kind == 0 || kind == 1) {
            // Kinds 0 and 1 end the save request, so the form unlocks whether the save worked or
            // failed.
            val binding = activity.getBinding()
            binding.progressCircular.visibility = View.GONE
            for (field in listOf(binding.setProfile, binding.uploadImage, binding.nameField, binding.dobField,
                    binding.genderField, binding.locationField, binding.secmailField, binding.bioField)) {
                field.isEnabled = true
            }
            // The field the user signed up with stays locked.
            binding.mailField.isEnabled = AppState.userType != "email"
            binding.mobileNumber.isEnabled = AppState.userType != "mobile"
        }
        if (!text.isNullOrEmpty()) {
            AppState.showToast(activity, text)
        }
        // A saved profile is the user's session: it is kept, and the user goes on to link a tag.
        if (kind == 0 && value is ResponseData && value.isSuccess) {
            // The user id is set in AppState and also saved under "userId" in the "dabb"
            // preferences before the next screen starts.
            AppState.userId = value.userId
            AppState.isLoggedIn = true
            activity.getSharedPreferences("dabb", Context.MODE_PRIVATE).edit().putString("userId", value.userId).apply()
            activity.startActivity(Intent(activity, ConnectDabbActivity::class.java))
        }
    }

    private fun links(activity: AddSocialAccountActivity, value: T) {
        // Every kind other than 0, 2, 5, 6 and 8 is cast to String?, so a value of another type
        // for those kinds throws ClassCastException.
        when (kind) {
            0 -> showLinks(activity, value as ArrayList<AddLinks>)
            2, 5, 6, 8 -> {
                done(activity, (value as ResponseData).message)
                // The list reloads after every such reply, whether it reports success or not.
                activity.fetchAddLinks()
            }
            else -> done(activity, value as String?)
        }
    }

    private fun done(activity: AddSocialAccountActivity, text: String?) {
        // hideProgress runs only while a dialog exists.
        if (activity.dialogPopUp != null) {
            activity.hideProgress()
        }
        if (!text.isNullOrEmpty()) {
            AppState.showToast(activity, text)
        }
    }

    /** A file row opens the upload dialog: a new file, or the linked one to rename, replace or remove. */
    private fun showLinks(activity: AddSocialAccountActivity, links: ArrayList<AddLinks>) {
        activity.binding.addLinkRecycler.adapter = AddLinksAdapter(links) { section, item ->
            if (item.type == "file") {
                // Kept on the activity, set before the upload dialog opens.
                activity.addLinks = section
                activity.digitalData = item
                // A null isLinked counts as not linked.
                val linked = item.isLinked == true
                // For an unlinked item the last three arguments are empty strings; a null field
                // also becomes an empty string. Rows whose type is not "file" do nothing when
                // tapped.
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
