package callbacks

import android.app.Activity
import android.util.Log
import com.cymetro.dabb.view.activity.AddSocialAccountActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import state.AppState

/** After the stored file is deleted: the link is removed with the server, the dialog locked meanwhile. */
class UploadSuccessListener(
    private val activity: AddSocialAccountActivity,
    private val platform: String,
    private val fileName: String,
    private val fileUrl: String
) : OnSuccessListener<Void> {

    /**
     * The dialog stays locked until the server answers. A missing userId is sent as "".
     */
    override fun onSuccess(result: Void?) {
        AddSocialAccountActivity.showProgress(activity)
        activity.viewModel.updateFile(platform, AppState.userId ?: "", fileName, fileUrl, "delete")
    }
}

/** After a replacing file is stored: the link gets its download URL and the typed name. */
class StorageCompleteListener(
    private val reference: StorageReference,
    private val activity: AddSocialAccountActivity,
    private val platform: String
) : OnSuccessListener<UploadTask.TaskSnapshot> {

    /**
     * The typed name is read as soon as the upload succeeds. Fetching the download URL takes a
     * second request, and the link is updated only once that request succeeds.
     */
    override fun onSuccess(snapshot: UploadTask.TaskSnapshot) {
        val name = activity.fileName
        reference.downloadUrl.addOnSuccessListener { url ->
            activity.viewModel.updateFile(platform, AppState.userId ?: "", name, url.toString(), "update")
        }
    }
}

/** The anonymous sign-in's result: the uid is logged, a failure shown. */
class AuthStateListener(private val activity: Activity) : OnCompleteListener<AuthResult> {

    /**
     * task.result is read only on success, because reading the result of a failed Task throws.
     */
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            Log.d("AuthStateListener", "signed in as " + task.result.user?.uid)
        } else {
            // The fallback text covers a failure whose exception has no message.
            AppState.showToast(activity, task.exception?.message ?: "Sign-in failed")
        }
    }
}
