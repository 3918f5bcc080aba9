package callbacks

import android.content.Intent
import android.view.View
import com.cymetro.dabb.view.activity.AddSocialAccountActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The file-type sheet's choices: each closes the sheet and asks the system for a file of its
 * type, answered in the activity's onActivityResult; a PDF's name gets ".pdf" on connect.
 */
open class FileTypeListener(
    private val activity: AddSocialAccountActivity,
    private val sheet: BottomSheetDialog,
    private val mimeType: String
) : (View) -> Unit {

    /**
     * The sheet closes before the picker opens.
     */
    override fun invoke(view: View) {
        sheet.dismiss()
        // isPdf is set before the picker starts, so the result handler knows which type was asked
        // for.
        activity.isPdf = mimeType == "application/pdf"
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, activity.pickFileRequestCode)
    }
}

class ImagesClickListener(activity: AddSocialAccountActivity, sheet: BottomSheetDialog) :
    FileTypeListener(activity, sheet, "image/*")

class VideoClickListener(activity: AddSocialAccountActivity, sheet: BottomSheetDialog) :
    FileTypeListener(activity, sheet, "video/*")

class PdfClickListener(activity: AddSocialAccountActivity, sheet: BottomSheetDialog) :
    FileTypeListener(activity, sheet, "application/pdf")
