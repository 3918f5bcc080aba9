package state

import android.content.Context
import android.widget.Toast
import com.cymetro.dabb.model.CartListData
import com.cymetro.dabb.model.HomeScreenData
import com.cymetro.dabb.model.User

/**
 * The app's global session state, shared by every screen. Java callers read the fields as
 * statics (`AppState.userId`) and call the functions through `AppState.INSTANCE`.
 */
object AppState {

    // Session
    @JvmField var userId: String? = null
    /**
     * Empty, not null, until the session sets them.
     */
    @JvmField var token: String = ""
    @JvmField var authHeader: String = ""
    @JvmField var deviceToken: String? = null
    @JvmField var isLoggedIn: Boolean = false
    @JvmField var isAppVisible: Boolean = false

    // Stored sign-in details (prefs "dabb": number, email, password, type)
    lateinit var number: String
    lateinit var email: String
    lateinit var password: String
    lateinit var userType: String

    // Launch and tag scans
    @JvmField var started: Boolean = false
    @JvmField var update: Boolean = false
    @JvmField var payload: String = ""
    @JvmField var message: String = ""
    /**
     * Starts as "" yet may be null, so checks have to handle both.
     */
    @JvmField var pendingId: String? = ""

    // Main screen and notifications
    @JvmField var isHomeRunning: Boolean = false
    /**
     * A nullable Boolean reaches Java boxed, and unboxing a null there throws. The same holds for
     * showGroupJoining.
     */
    @JvmField var openChat: Boolean? = false
    @JvmField var chatToken: String = ""
    @JvmField var buyDevice: Boolean = false
    var connection: String? = null
    var orderId: String = ""
    var homeScreenDataList: ArrayList<HomeScreenData> = ArrayList()

    // Chat
    @JvmField var isForeground: Boolean = false
    /**
     * One list per field for the whole app: a change made by one screen is seen by all.
     */
    @JvmField var participants: ArrayList<String> = ArrayList()
    @JvmField var selectedTokens: ArrayList<String> = ArrayList()
    @JvmField var userDetails: ArrayList<User> = ArrayList()
    @JvmField var universityFid: String = ""
    @JvmField var nodeId: String = ""
    @JvmField var showGroupJoining: Boolean? = false

    // Connections and orders
    @JvmField var deviceLink: String = ""
    @JvmField var cartItems: ArrayList<CartListData> = ArrayList()

    fun saveDeviceLink(link: String) {
        deviceLink = link
    }

    /**
     * Must be called on a thread with a Looper, normally the main thread.
     */
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Same short toast as showToast.
     */
    fun showMessage(context: Context, message: String) {
        showToast(context, message)
    }
}
