package callbacks

import android.widget.EditText

/** The text of a form field. */
object EditTextReader {

    /** The field's text without surrounding blanks. */
    @JvmStatic
    fun readFromEditText(field: EditText): String = field.text.toString().trim()
}
