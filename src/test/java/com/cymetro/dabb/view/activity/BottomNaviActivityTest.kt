/*
 * Runs BottomNaviActivity under Robolectric against StubServer and the Firebase Realtime Database
 * and Firestore instances. It covers the home load, presence, the unread badge, the bottom tabs,
 * the drawer entries, the header buttons, the profile toggle and routing from notification extras.
 * signedIn() runs before each test: it writes user u1001, whose Firestore id is fs-asha, into
 * AppState, Constants and the dabb preferences, and sets the backend's user_status to ON so the
 * profile toggle starts on. Most tests build the screen through launch(), but the first keeps the
 * controller so it can stop and restart the activity. Background replies are awaited with waitFor,
 * and main-looper work is flushed with idle before views are read.
 */
package com.cymetro.dabb.view.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.core.view.GravityCompat
import com.cymetro.dabb.R
import com.cymetro.dabb.view.fragment.ChatFragment
import com.cymetro.dabb.view.fragment.MapsFragment
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import config.Constants
import fragments.QrCodeFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import com.cymetro.dabb.waitFor
import state.AppState
import stubs.server.StubServer

/** BottomNaviActivity's jobs, against the stub server and the Firebase stand-ins. */
@RunWith(RobolectricTestRunner::class)
class BottomNaviActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start()
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        // The chat token and open-chat flag are cleared so that routing left over from one test
        // cannot steer the next. commit() writes the preference before the method returns.
        AppState.userId = "u1001"
        AppState.chatToken = ""
        AppState.openChat = false
        Constants.currentUser = "fs-asha"
        app.getSharedPreferences("dabb", Context.MODE_PRIVATE).edit().putString("userId", "u1001").commit()
        // Setting user_status back to ON undoes the OFF that headerButtonsAndProfileToggle leaves
        // on the backend's user document.
        StubServer.backend().find("users", "userid", "u1001").addProperty("user_status", "ON")
    }

    /** Lets the drawer's slide finish (nothing draws frames here, so its scroll is run once by hand). */
    private fun settle(activity: BottomNaviActivity) {
        // idleFor moves the main looper's clock on by one second so posted animation steps run.
        // computeScroll is then called once by hand to step the drawer's slide, and a last idle
        // runs anything that posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.drawer.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A null intent lets Robolectric build the default launch intent. Routing tests pass an intent
     * with token and type extras.
     */
    private fun launch(intent: Intent? = null) =
        Robolectric.buildActivity(BottomNaviActivity::class.java, intent).setup().get()

    @Test
    fun opensHomeLoadsHomeDataGoesOnlineAndFollowsUserDocument() {
        // The controller is kept, not just the activity, so the test can later pause, stop and
        // start the screen.
        val controller = Robolectric.buildActivity(BottomNaviActivity::class.java).setup()
        val activity = controller.get()
        assertEquals("Home", activity.headerText.text.toString())
        // the home data sets the drawer's profile toggle (Asha's status is ON in the seed)
        waitFor { activity.isProfileOn }
        assertEquals(activity.getString(R.string.profile_on), activity.profileText.text.toString())
        // and keeps the user's name for the group chats the user saves
        assertEquals("Asha Verma", AppState.userDetails[0].name)

        // The presence node is keyed by Constants.currentUser, which is fs-asha from signedIn. It
        // reads online while connected and offline once the database goes offline.
        val status = FirebaseDatabase.getInstance().getReference("status/fs-asha")
        assertEquals("online", status.get().result.value)
        FirebaseDatabase.getInstance().goOffline()
        assertEquals("offline", status.get().result.value)

        // Writing unread_msg_count 3 to the user's Firestore document and idling delivers the
        // snapshot, which makes the chat badge visible with 3.
        FirebaseFirestore.getInstance().collection("users").document("fs-asha").set(mapOf("unread_msg_count" to 3))
        shadowOf(Looper.getMainLooper()).idle()
        val badge = activity.navView.getBadge(R.id.navigation_chat)!!
        assertTrue(badge.isVisible)
        assertEquals(3, badge.number)

        // stopped, the screen lets the document go; started again, it follows it anew
        controller.pause().stop()
        FirebaseFirestore.getInstance().collection("users").document("fs-asha").set(mapOf("unread_msg_count" to 5))
        shadowOf(Looper.getMainLooper()).idle()
        // The badge is the same object as before. Reading 3 after the write shows that nothing
        // updated it while the screen was stopped, and reading 5 after start shows that the
        // document was read again.
        assertEquals(3, badge.number)
        controller.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, badge.number)
    }

    @Test
    fun bottomTabsShowTheirFragmentTitleAndButtons() {
        val activity = launch()
        // The chat badge is set to 4 first, so the test can see that opening the chat tab hides
        // it.
        activity.navView.getOrCreateBadge(R.id.navigation_chat).number = 4
        // Sets the selected tab, idles so the fragment transaction commits, then returns whatever
        // fragment sits in R.id.container.
        fun select(id: Int): Any? {
            activity.navView.selectedItemId = id
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.findFragmentById(R.id.container)
        }
        assertTrue(select(R.id.navigation_chat) is ChatFragment)
        assertEquals("Chat", activity.headerText.text.toString())
        assertEquals(View.GONE, activity.notificationButton.visibility)
        assertFalse(activity.navView.getBadge(R.id.navigation_chat)!!.isVisible)
        assertTrue(select(R.id.navigation_maps) is MapsFragment)
        assertEquals("Maps", activity.headerText.text.toString())
        assertTrue(select(R.id.navigation_my_qr) is QrCodeFragment)
        assertEquals("My QR", activity.headerText.text.toString())
        val menu = activity.navView.menu
        // createdFromResId shows which drawable each icon was built from. With QR selected, its
        // icon is ic_qr_new, and maps, no longer selected, shows ic_map_unselect.
        assertEquals(R.drawable.ic_qr_new, shadowOf(menu.findItem(R.id.navigation_my_qr).icon).createdFromResId)
        assertEquals(R.drawable.ic_map_unselect, shadowOf(menu.findItem(R.id.navigation_maps).icon).createdFromResId)
        select(R.id.navigation_connections)
        assertEquals("Connections", activity.headerText.text.toString())
        // The connections tab shows the location button, and the home tab brings the notification
        // button back after chat hid it.
        assertEquals(View.VISIBLE, activity.locationButton.visibility)
        select(R.id.navigation_home)
        assertEquals("Home", activity.headerText.text.toString())
        assertEquals(View.VISIBLE, activity.notificationButton.visibility)
    }

    @Test
    fun drawerItemsDoWhatTheirCaseSays() {
        val activity = launch()
        val drawer = activity.navigationDrawer.menu
        val shadowApp = shadowOf(app)
        // onNavigationItemSelected is called directly with each drawer item. The started intents
        // are taken in order from the application's shadow.
        activity.onNavigationItemSelected(drawer.findItem(R.id.nav_faq))
        shadowApp.nextStartedActivity.let {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            assertEquals("https://portal.example/fre_ask_qust.html", it.getStringExtra("link"))
        }
        activity.onNavigationItemSelected(drawer.findItem(R.id.nav_buy_device))
        assertEquals(BuyDabbActivity::class.java.name, shadowApp.nextStartedActivity.component!!.className)
        // Buying a device also sets AppState.buyDevice before BuyDabbActivity starts.
        assertTrue(AppState.buyDevice)
        activity.onNavigationItemSelected(drawer.findItem(R.id.nav_share_profile))
        shadowApp.nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            // Sharing the profile starts a chooser that wraps an intent whose EXTRA_TEXT is
            // Constants.shareText.
            assertEquals(Constants.shareText, it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        }
        activity.onNavigationItemSelected(drawer.findItem(R.id.nav_order_history))
        assertEquals(OrderHistoryActivity::class.java.name, shadowApp.nextStartedActivity.component!!.className)
        // the ambassador entry's view intent names no page: where nothing opens it, nothing starts
        shadowApp.checkActivities(true)
        assertTrue(activity.onNavigationItemSelected(drawer.findItem(R.id.nav_ambassador)))
        assertNull(shadowApp.nextStartedActivity)
        // Activity checks are turned off again so that starts later in this test are recorded
        // without being resolved.
        shadowApp.checkActivities(false)

        activity.onNavigationItemSelected(drawer.findItem(R.id.nav_logout))
        val dialog = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Logging out first asks for confirmation. The positive button clears AppState.userId and
        // the stored userId, then starts SplashActivity.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(AppState.userId)
        assertNull(app.getSharedPreferences("dabb", Context.MODE_PRIVATE).getString("userId", null))
        assertEquals(SplashActivity::class.java.name, shadowApp.nextStartedActivity.component!!.className)
    }

    @Test
    fun headerButtonsAndProfileToggle() {
        val activity = launch()
        // The profile must be on before the toggle is tapped, or the tap would flip the wrong way.
        waitFor { activity.isProfileOn }
        activity.menuButton.performClick()
        // The menu button first shows a dialog that closes by itself, and only then does the
        // drawer open. settle lets the drawer's slide finish before isDrawerOpen is read.
        assertTrue(activity.dialog.isShowing)
        waitFor { !activity.dialog.isShowing }
        settle(activity)
        assertTrue(activity.drawer.isDrawerOpen(GravityCompat.START))
        assertTrue(activity.navigationDrawer.menu.findItem(R.id.nav_query_mgmt).isVisible)
        activity.backButton.performClick()
        settle(activity)
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START))

        activity.locationButton.performClick()
        assertEquals(MapsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        activity.notificationButton.performClick()
        assertEquals(NotificationActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        activity.toggleButton.performClick()
        // The label changes at once, but the backend's user_status changes only when the reply
        // comes back, so that check waits.
        assertEquals(activity.getString(R.string.profile_off), activity.profileText.text.toString())
        val asha = StubServer.backend().find("users", "userid", "u1001")
        waitFor { asha.get("user_status").asString == "OFF" }
    }

    @Test
    fun notificationExtrasRouteAndAreDropped() {
        // An order notification starts OrderHistoryActivity with the token passed on, and removes
        // the type extra from the activity's own intent.
        val order = launch(Intent(app, BottomNaviActivity::class.java).putExtra("token", "ORD1").putExtra("type", "order"))
        shadowOf(app).nextStartedActivity.let {
            assertEquals(OrderHistoryActivity::class.java.name, it.component!!.className)
            assertEquals("ORD1", it.getStringExtra("token"))
        }
        assertNull(order.intent.getStringExtra("type"))
        val chat = launch(Intent(app, BottomNaviActivity::class.java).putExtra("token", "chat9").putExtra("type", "Chat"))
        // The type Chat, capitalised, stores the token in AppState.chatToken and selects the chat
        // tab.
        assertEquals("chat9", AppState.chatToken)
        assertEquals(R.id.navigation_chat, chat.navView.selectedItemId)
        // A connection_request selects the connections tab, and an admin_notification opens
        // NotificationActivity.
        val request = launch(Intent(app, BottomNaviActivity::class.java).putExtra("token", "u1002").putExtra("type", "connection_request"))
        assertEquals(R.id.navigation_connections, request.navView.selectedItemId)
        launch(Intent(app, BottomNaviActivity::class.java).putExtra("token", "n1").putExtra("type", "admin_notification"))
        assertEquals(NotificationActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
