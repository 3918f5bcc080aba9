package callbacks

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.cymetro.dabb.view.activity.UserDetailsActivity
import java.util.Locale

/** The profile form's date of birth: the chosen day goes into the DOB field as dd-MM-yyyy. */
class DatePickerListener(private val activity: UserDetailsActivity) : DatePickerDialog.OnDateSetListener {

    /**
     * DatePicker months run from 0, hence the +1. For example, 5 March 1990 arrives as month 2 and
     * becomes "05-03-1990". Locale.US keeps the digits ASCII.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        activity.getBinding().dobField.setText(String.format(Locale.US, "%02d-%02d-%04d", dayOfMonth, month + 1, year))
    }
}
