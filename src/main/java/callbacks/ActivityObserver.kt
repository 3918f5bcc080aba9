package callbacks

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.cymetro.dabb.model.ResponseData
import com.cymetro.dabb.view.activity.ConnectDabbActivity
import com.cymetro.dabb.view.activity.UserDetailsActivity
import state.AppState

/**
 * UserDetailsActivity's observers, by kind: 0 the profile was saved and 1 its error (the spinner
 * hides, the form opens again, the text shows; a saved profile keeps the user id and goes on to
 * ConnectDabbActivity); 2 the picture was uploaded and 3 its error (the
 * text shows).
 */
class ActivityObserver<T> private constructor(private val owner: Any, private val kind: Int) : Observer<T> {

    constructor(activity: UserDetailsActivity, kind: Int) : this(activity as Any, kind)

    override fun onChanged(value: T) {
        val owner = owner
        if (owner is UserDetailsActivity) {
            profileForm(owner, value)
        }
    }

    private fun profileForm(activity: UserDetailsActivity, value: T) {
        val text = if (value is ResponseData) value.message else value as String?
        if (kind == 0 || kind == 1) {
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
            AppState.userId = value.userId
            activity.getSharedPreferences("dabb", Context.MODE_PRIVATE).edit().putString("userId", value.userId).apply()
            activity.startActivity(Intent(activity, ConnectDabbActivity::class.java))
        }
    }
}
