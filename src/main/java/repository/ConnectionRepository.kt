package repository

import androidx.lifecycle.MutableLiveData
import com.cymetro.dabb.model.AddLinks
import com.cymetro.dabb.model.ConnectionListData
import com.cymetro.dabb.model.HomeScreenData
import com.cymetro.dabb.model.MapData
import com.cymetro.dabb.model.ResponseData
import com.cymetro.dabb.model.UserDetailsData
import com.google.gson.JsonObject
import network.ApiClient
import network.ReplyCallback

/**
 * ConnectionViewModel's repository: the home data, the user's linked apps and files, their
 * connections and contacts, and the LiveData the callbacks post into. Every error text goes to
 * [messageLiveData].
 */
class ConnectionRepository {
    val homeScreenData = MutableLiveData<HomeScreenData>()
    val linkData = MutableLiveData<String>()
    val linksLiveData = MutableLiveData<ArrayList<AddLinks>>()
    val responseLiveData = MutableLiveData<ResponseData>()
    val linkResponseLiveData = MutableLiveData<ResponseData>()
    val deleteResponseLiveData = MutableLiveData<ResponseData>()
    val usersData = MutableLiveData<ArrayList<MapData>>()
    val connectionList = MutableLiveData<ArrayList<ConnectionListData>>()
    val nameData = MutableLiveData<String>()
    val locationData = MutableLiveData<String>()
    val userDetailsLiveData = MutableLiveData<UserDetailsData>()
    val searchResults = MutableLiveData<String>()
    val messageLiveData = MutableLiveData<String>()

    fun loadHomeScreen(userId: String?) {
        val body = JsonObject()
        body.addProperty("userid", userId ?: "")
        ApiClient.service.getHomeData(body).enqueue(ReplyCallback({
            homeScreenData.value = it
            linkData.value = it.deviceLink
        }, { messageLiveData.value = it }))
    }

    /** action "add" records a new file or account, "update" renames or relinks it, "delete" drops it. */
    fun updateFile(platform: String?, userId: String?, fileName: String?, fileUrl: String?, action: String) {
        val body = JsonObject()
        body.addProperty("userid", userId ?: "")
        body.addProperty("platform", platform ?: "")
        body.addProperty("name", fileName ?: "")
        body.addProperty("link", fileUrl ?: "")
        body.addProperty("action", action)
        val target = when (action) {
            "add" -> linkResponseLiveData
            "delete" -> deleteResponseLiveData
            else -> responseLiveData
        }
        ApiClient.service.updateFile(body).enqueue(
            ReplyCallback({ target.value = it }, { messageLiveData.value = it })
        )
    }

    fun loadConnections(body: JsonObject) {
        ApiClient.service.fetchConnections(body).enqueue(ConnectionsCallback(this))
    }
}
