package callbacks

import android.view.View
import com.cymetro.dabb.R
import com.cymetro.dabb.view.activity.UserDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The gender sheet's "Others": fills the form's gender and closes the sheet. */
class GenderOthersListener(private val sheet: BottomSheetDialog, private val activity: UserDetailsActivity) : (View) -> Unit {

    /**
     * The stored gender is the localized string, so its value depends on the device language.
     */
    override fun invoke(view: View) {
        activity.gender = activity.getString(R.string.others)
        activity.getBinding().genderField.setText(activity.gender)
        sheet.dismiss()
    }
}
