package repository

import com.cymetro.dabb.view.activity.AddSocialAccountActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import state.AppState

/** After a new file is stored: it is recorded with the server under the tapped row's platform. */
class FileUploadListener(
    private val reference: StorageReference,
    private val activity: AddSocialAccountActivity
) : OnSuccessListener<UploadTask.TaskSnapshot> {

    override fun onSuccess(snapshot: UploadTask.TaskSnapshot) {
        // The name and platform are read when the upload finishes, before the URL arrives, so a
        // later tap on another row cannot change what is recorded.
        val name = activity.fileName
        val platform = activity.digitalData?.id ?: ""
        // The download URL exists only after a successful upload. The record is sent as "add",
        // with a null user id sent as "".
        reference.downloadUrl.addOnSuccessListener { url ->
            activity.viewModel.updateFile(platform, AppState.userId ?: "", name, url.toString(), "add")
        }
    }
}

/** The old file's delete when it is replaced: nothing follows it. */
object StatusListener : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
    }
}
