package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cymetro.dabb.model.AddLinks
import com.cymetro.dabb.model.ConnectionListData
import com.cymetro.dabb.model.HomeScreenData
import com.cymetro.dabb.model.MapData
import com.cymetro.dabb.model.ResponseData
import com.cymetro.dabb.model.UserDetailsData
import com.google.gson.JsonObject
import repository.ConnectionRepository

/**
 * Home data, linked apps and files, connections and contacts. Each stream is a Lazy whose value is
 * the LiveData (Java `vm.usersData.getValue()`, Kotlin `vm.usersData.value`).
 */
class ConnectionViewModel : ViewModel() {
    /**
     * Public, so Java and the upload listener reach the repository and its streams directly.
     */
    @JvmField
    val repository = ConnectionRepository()

    /**
     * lazy only defers the read. Each access returns the repository's same LiveData, so every
     * observer shares one stream.
     */
    @JvmField
    val homeScreenData: Lazy<LiveData<HomeScreenData>> = lazy { repository.homeScreenData }

    /** The user's device link, from the home data. */
    @JvmField
    val linkData: Lazy<LiveData<String>> = lazy { repository.linkData }

    @JvmField
    val linksLiveData: Lazy<LiveData<ArrayList<AddLinks>>> = lazy { repository.linksLiveData }

    /** updateFile replies: "update" to responseLiveData, "add" to linkResponseLiveData, "delete" to deleteResponseLiveData. */
    @JvmField
    val responseLiveData: Lazy<LiveData<ResponseData>> = lazy { repository.responseLiveData }

    @JvmField
    val linkResponseLiveData: Lazy<LiveData<ResponseData>> = lazy { repository.linkResponseLiveData }

    @JvmField
    val deleteResponseLiveData: Lazy<LiveData<ResponseData>> = lazy { repository.deleteResponseLiveData }

    /** Every user of the connections reply. */
    @JvmField
    val usersData: Lazy<LiveData<ArrayList<MapData>>> = lazy { repository.usersData }

    /** The connections reply's tabs. */
    @JvmField
    val connectionList: Lazy<LiveData<ArrayList<ConnectionListData>>> = lazy { repository.connectionList }

    /** The asking user's name and place, from the connections reply. */
    @JvmField
    val nameData: Lazy<LiveData<String>> = lazy { repository.nameData }

    @JvmField
    val locationData: Lazy<LiveData<String>> = lazy { repository.locationData }

    /** saveContact's reply. */
    @JvmField
    val userDetailsLiveData: Lazy<LiveData<UserDetailsData>> = lazy { repository.userDetailsLiveData }

    /** The text typed into the connections search (see search). */
    @JvmField
    val searchResults: Lazy<LiveData<String>> = lazy { repository.searchResults }

    /** Error text of every call of this view model. */
    @JvmField
    val messageLiveData: Lazy<LiveData<String>> = lazy { repository.messageLiveData }

    fun loadHomeScreen(userId: String?) = repository.loadHomeScreen(userId)

    /**
     * action picks the reply stream: "update", "add" or "delete". Any other value reaches no
     * stream shown here.
     */
    fun updateFile(platform: String?, userId: String?, fileName: String?, fileUrl: String?, action: String) =
        repository.updateFile(platform, userId, fileName, fileUrl, action)

    /** [body] {"userid" (or "firebase_token"), "sort": "1" by name, "2" app users first}. */
    fun loadConnections(body: JsonObject) = repository.loadConnections(body)

    /**
     * Sets the value, so it must be called on the main thread. Only the latest text is kept.
     */
    fun search(text: String) {
        repository.searchResults.value = text
    }

    /** The other streams AddSocialAccountActivity observes: no call of this view model posts to them. */
    @JvmField
    val userIdLiveData: Lazy<LiveData<String>> = lazy { MutableLiveData<String>() }

    @JvmField
    val tokenLiveData: Lazy<LiveData<String>> = lazy { MutableLiveData<String>() }

    @JvmField
    val stringLiveData: Lazy<LiveData<String>> = lazy { MutableLiveData<String>() }

    @JvmField
    val errorLiveData: Lazy<LiveData<String>> = lazy { MutableLiveData<String>() }

    @JvmField
    val statusLiveData: Lazy<LiveData<ResponseData>> = lazy { MutableLiveData<ResponseData>() }
}
