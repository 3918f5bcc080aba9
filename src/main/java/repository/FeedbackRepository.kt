/*
 * Builds a JSON body for each account call, enqueues it on ApiClient.service and sends the reply
 * or error text into one of the MutableLiveData fields below, which the view model exposes. The
 * calls are asynchronous, and observers see only the latest value of each field. connect and
 * joinGroup both use FeedbackCallback, so their replies share response and their errors share
 * message, and loadNotifications also reports errors on message. loadSession is the one
 * synchronous method: it fills token and userDetails from preferences.
 */
package repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.cymetro.dabb.model.NotifyData
import com.cymetro.dabb.model.ResponseData
import com.cymetro.dabb.model.UserDetailsData
import com.cymetro.dabb.model.VersionCheckData
import com.google.gson.JsonObject
import network.ApiClient
import network.ReplyCallback
import okhttp3.MultipartBody

/**
 * ConnectViewModel's repository: the calls about the user's own account (version check, tag
 * linking, profile, picture, profile status, group joining, notifications) and the LiveData their
 * callbacks post into.
 */
class FeedbackRepository {
    /**
     * Written by connect and joinGroup through FeedbackCallback, so an observer cannot tell from
     * this field alone which of the two calls replied.
     */
    val response = MutableLiveData<ResponseData>()
    val message = MutableLiveData<String>()
    val versionCheck = MutableLiveData<VersionCheckData>()
    val userDetails = MutableLiveData<UserDetailsData>()
    val token = MutableLiveData<String>()
    val profileData = MutableLiveData<ResponseData>()
    val profileErrorData = MutableLiveData<String>()
    val uploadResult = MutableLiveData<ResponseData>()
    val uploadError = MutableLiveData<String>()
    val cartData = MutableLiveData<ResponseData>()
    val updateData = MutableLiveData<String>()
    val notifications = MutableLiveData<ArrayList<NotifyData>>()

    /**
     * The session kept in the "dabb" preferences: the user id to [token], the user (with the
     * Firestore id the home data kept) to [userDetails].
     */
    fun loadSession(context: Context) {
        val prefs = context.getSharedPreferences("dabb", Context.MODE_PRIVATE)
        val userId = prefs.getString("userId", null)
        // With no stored id, token keeps whatever value it had before, while userDetails below is
        // still posted with null fields.
        if (userId != null) {
            token.value = userId
        }
        // The arguments are positional: the 2nd is the user id, the 3rd the name, the 4th the
        // email, the 11th the number and the 17th the Firestore id. The order must match
        // UserDetailsData's constructor.
        userDetails.value = UserDetailsData(
            null, userId, prefs.getString("name", null), prefs.getString("email", null), null,
            null, null, null, null, null, prefs.getString("number", null), null, null, null, null,
            null, prefs.getString("fireStoreToken", null), null, null, null
        )
    }

    fun connect(token: String?, tagId: String?, manual: Boolean) {
        val body = JsonObject()
        // A null user id or tag id is sent as an empty string, so the request still goes out.
        body.addProperty("userid", token ?: "")
        body.addProperty("dabb_id", tagId ?: "")
        body.addProperty("manual", if (manual) "1" else "0")
        ApiClient.service.connectDabb(body).enqueue(FeedbackCallback(this))
    }

    fun submitProfile(authHeader: String?, profile: JsonObject) {
        ApiClient.service.updateProfile(authHeader, profile).enqueue(
            ReplyCallback({ profileData.value = it }, { profileErrorData.value = it })
        )
    }

    fun uploadImage(authHeader: String?, image: MultipartBody.Part) {
        ApiClient.service.uploadImage(authHeader, image).enqueue(
            ReplyCallback({ uploadResult.value = it }, { uploadError.value = it })
        )
    }

    fun updateProfileStatus(userId: String, status: String) {
        val body = JsonObject()
        body.addProperty("userid", userId)
        body.addProperty("status", status)
        // On success, updateData gets the reply's message, or the sent status when that message is
        // null. An error's text goes to the same field.
        ApiClient.service.updateProfileStatus(body).enqueue(
            ReplyCallback({ updateData.value = it.message ?: status }, { updateData.value = it })
        )
    }

    fun joinGroup(nodeId: String?, universityFid: String?, userId: String?) {
        val body = JsonObject()
        body.addProperty("node_id", nodeId ?: "")
        body.addProperty("university_fid", universityFid ?: "")
        body.addProperty("userid", userId ?: "")
        ApiClient.service.joinGroup(body).enqueue(FeedbackCallback(this))
    }

    fun loadNotifications(userId: String?, viewFor: String) {
        val body = JsonObject()
        body.addProperty("userid", userId ?: "")
        body.addProperty("view_for", viewFor)
        ApiClient.service.getNotifications(body).enqueue(
            ReplyCallback({ notifications.value = it }, { message.value = it })
        )
    }
}
