package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.cymetro.dabb.model.NotifyData
import com.cymetro.dabb.model.ResponseData
import com.cymetro.dabb.model.UserDetailsData
import com.cymetro.dabb.model.VersionCheckData
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import repository.FeedbackRepository

/**
 * The user's own account: session, version check, tag linking, profile and picture, profile
 * status, group joining and notifications. Java reads each stream through its getter
 * (getResponse(), getMessage(), ...).
 */
class ConnectViewModel : ViewModel() {
    /**
     * Public so Java and the callbacks can reach the repository's streams directly.
     */
    @JvmField
    val repository = FeedbackRepository()

    /** Replies of connect, joinGroup and updateNotificationView. */
    val response: LiveData<ResponseData> get() = repository.response

    /** Error text of those calls, of the version check and of loadNotifications. */
    val message: LiveData<String> get() = repository.message

    val versionCheck: LiveData<VersionCheckData> get() = repository.versionCheck
    /**
     * submitProfile's reply and its error text.
     */
    val profileData: LiveData<ResponseData> get() = repository.profileData
    val profileErrorData: LiveData<String> get() = repository.profileErrorData
    /**
     * uploadImage's reply and its error text.
     */
    val uploadResult: LiveData<ResponseData> get() = repository.uploadResult
    val uploadError: LiveData<String> get() = repository.uploadError

    /** Nothing posts it: the cart stays on the phone (AppState.cartItems). */
    val cartData: LiveData<ResponseData> get() = repository.cartData

    /** updateProfileStatus's reply message, or its error text. */
    val updateData: LiveData<String> get() = repository.updateData
    /**
     * loadNotifications' list. Its error goes to message.
     */
    val notifications: LiveData<ArrayList<NotifyData>> get() = repository.notifications

    /** The stored session's user (see loadSession). */
    fun userDetails(): LiveData<UserDetailsData> = repository.userDetails

    /** The stored user id (see loadSession). */
    fun token(): LiveData<String> = repository.token

    /**
     * Call on the main thread, because loadSession sets LiveData values directly.
     */
    fun loadSession(context: Context) = repository.loadSession(context)

    /** Links the tag [tagId] to the user [token] (user id or session token). */
    fun connect(token: String?, tagId: String?, manual: Boolean) = repository.connect(token, tagId, manual)

    /**
     * A null argument is added as JSON null under its key rather than skipped here.
     */
    fun submitProfile(
        authHeader: String?, name: String?, mobile: String?, password: String?, email: String?,
        image: String?, dob: String?, gender: String?, location: String?, bio: String?,
        type: String?, secondaryEmail: String?, cgpa: String?
    ) {
        // The keys are the server's field names, for example "secondary_email". Renaming one
        // changes the request.
        val body = JsonObject()
        body.addProperty("name", name)
        body.addProperty("mobile", mobile)
        body.addProperty("password", password)
        body.addProperty("email", email)
        body.addProperty("image", image)
        body.addProperty("dob", dob)
        body.addProperty("gender", gender)
        body.addProperty("location", location)
        body.addProperty("bio", bio)
        body.addProperty("type", type)
        body.addProperty("secondary_email", secondaryEmail)
        body.addProperty("cgpa", cgpa)
        repository.submitProfile(authHeader, body)
    }

    fun uploadImage(authHeader: String?, image: MultipartBody.Part) = repository.uploadImage(authHeader, image)

    /**
     * The reply message, or the status itself when the reply has none, arrives on updateData.
     */
    fun updateProfileStatus(userId: String, status: String) = repository.updateProfileStatus(userId, status)

    /**
     * Null arguments are sent as empty strings.
     */
    fun joinGroup(nodeId: String?, universityFid: String?, userId: String?) =
        repository.joinGroup(nodeId, universityFid, userId)

    /** [viewFor] "notification" or "feedback". */
    fun loadNotifications(userId: String?, viewFor: String) = repository.loadNotifications(userId, viewFor)
}
