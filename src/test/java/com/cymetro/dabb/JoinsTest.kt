/*
 * Drives the launch flow under Robolectric against a stub backend started once for the class.
 * SplashActivity goes to UserDetailsActivity when no userId is stored, and to BottomNaviActivity
 * when one is; the home tab then loads the profile. Tests share the "dabb" SharedPreferences file
 * and the static AppState and Constants, so each test sets the values it relies on before it
 * launches anything. Started activities come from the application shadow's queue, and each
 * nextStartedActivity call pops one. Backend replies arrive on the main looper, so checks on
 * loaded data go through waitFor.
 */
package com.cymetro.dabb

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import callbacks.ActivityObserver
import com.cymetro.dabb.model.ResponseData
import com.cymetro.dabb.view.activity.BottomNaviActivity
import com.cymetro.dabb.utils.FirebaseMessageService
import com.cymetro.dabb.view.activity.ConnectDabbActivity
import com.cymetro.dabb.view.activity.OrderHistoryActivity
import com.cymetro.dabb.view.activity.SplashActivity
import com.cymetro.dabb.view.activity.UserDetailsActivity
import com.cymetro.dabb.view.fragment.HomeFragment
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import config.Constants
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.AppState
import stubs.server.StubServer

/** The joins that lead from the launch to the main screen. */
@RunWith(RobolectricTestRunner::class)
class JoinsTest {
    companion object {
        /**
         * One stub server serves every test in the class and must be up before any screen calls
         * the backend.
         */
        @BeforeClass @JvmStatic fun startServer() = StubServer.start()
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun launchGoesOnToTheProfileFormOrWithASessionToTheMainScreensHomeTab() {
        // Clearing removes any stored userId, so the splash finds no session; commit writes
        // synchronously, before the splash reads the prefs.
        val prefs = app.getSharedPreferences("dabb", Context.MODE_PRIVATE)
        prefs.edit().clear().commit()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        assertEquals(UserDetailsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)

        // A stored userId alone is enough for the splash to set AppState.isLoggedIn and go to the
        // main screen.
        prefs.edit().putString("userId", "u1001").commit()
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BottomNaviActivity::class.java.name, next.component!!.className)
        assertTrue(AppState.isLoggedIn)
        val main = Robolectric.buildActivity(BottomNaviActivity::class.java, next).setup().get()
        // The home tab is the primary navigation fragment of the nav host's child fragment
        // manager, not of the activity's own manager.
        val home = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
        assertTrue(home is HomeFragment)
        // The name is filled in from the backend's reply, so this polls the main looper until the
        // text appears.
        waitFor { (home as HomeFragment).binding?.userName?.text.toString() == "Asha Verma" }
    }

    @Test
    fun savedProfileKeepsTheSessionAndGoesOnToConnectDabb() {
        val form = Robolectric.buildActivity(UserDetailsActivity::class.java).setup().get()
        // Feeds the form's observer a successful save reply directly. The user id in it becomes
        // the session, both in AppState and in the prefs, and the form goes on to
        // ConnectDabbActivity.
        ActivityObserver<ResponseData>(form, 0).onChanged(
            ResponseData(200, "Done", "Profile saved", "u1009", "new@example.com", "", "New", "email", null, false))
        assertEquals(ConnectDabbActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("u1009", AppState.userId)
        assertEquals("u1009", app.getSharedPreferences("dabb", Context.MODE_PRIVATE).getString("userId", null))

        // a refused save stays on the form
        shadowOf(app).clearNextStartedActivities()
        ActivityObserver<ResponseData>(form, 0).onChanged(
            ResponseData(400, "Error", "Enter your name", null, null, null, null, null, null, null))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun homeDataKeepsTheFirestoreIdSoTheNextLaunchGoesOnlineAndShowsTheUnreadBadge() {
        val prefs = app.getSharedPreferences("dabb", Context.MODE_PRIVATE)
        prefs.edit().clear().putString("userId", "u1003").commit()
        // Cleared so that the launch cannot rest on a value left by an earlier test.
        Constants.currentUser = ""
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        Robolectric.buildActivity(BottomNaviActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Loading the home data must store the user's Firestore id in the prefs under
        // fireStoreToken.
        waitFor { prefs.getString("fireStoreToken", null) == "fs-meera" }

        // the next launch, with nothing but the stored session
        Constants.currentUser = ""
        // The status is set to offline and the unread count to 2 beforehand. The assertions can
        // then show that the relaunch itself set the status online and read the count into the
        // chat badge.
        val status = FirebaseDatabase.getInstance().getReference("status/fs-meera")
        status.setValue("offline")
        FirebaseFirestore.getInstance().collection("users").document("fs-meera").set(mapOf("unread_msg_count" to 2))
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        val main = Robolectric.buildActivity(BottomNaviActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Runs what the relaunch queued on the main looper before the checks read the results.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("online", status.get().result.value)
        assertEquals(2, main.navView.getBadge(R.id.navigation_chat)!!.number)
    }

    @Test
    fun pushTappedWhileLoggedOutReachesItsScreenThroughTheSplash() {
        app.getSharedPreferences("dabb", Context.MODE_PRIVATE).edit().putString("userId", "u1001").commit()
        // With a stored session but isLoggedIn false, the notification's tap targets the splash,
        // which forwards to the pushed screen.
        AppState.isLoggedIn = false
        val service = Robolectric.setupService(FirebaseMessageService::class.java)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Posts a data message and takes the intent saved in the newest notification's
        // PendingIntent. It then launches the splash with that intent, and after it the main
        // screen the splash starts.
        fun tap(vararg data: Pair<String, String>): BottomNaviActivity {
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm").setData(mapOf(*data)).build())
            val tapped = shadowOf(notifications.allNotifications.last().contentIntent).savedIntent
            Robolectric.buildActivity(SplashActivity::class.java, tapped).setup()
            return Robolectric.buildActivity(BottomNaviActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        }
        // Cleared so the assertion shows that this push's chat_id reached AppState.chatToken.
        AppState.chatToken = ""
        val chat = tap("title" to "Ravi", "message" to "Hello", "notification_for" to "Chat", "chat_id" to "room7")
        assertEquals(R.id.navigation_chat, chat.navView.selectedItemId)
        assertEquals("room7", AppState.chatToken)

        // Reset because the previous launch logged in again, so the order push also routes through
        // the splash.
        AppState.isLoggedIn = false
        tap("title" to "Order", "message" to "Shipped", "notification_for" to "Order", "order_id" to "ORD5")
        // From the main screen the order push goes on to OrderHistoryActivity, carrying the order
        // id as the token extra.
        shadowOf(app).nextStartedActivity.let {
            assertEquals(OrderHistoryActivity::class.java.name, it.component!!.className)
            assertEquals("ORD5", it.getStringExtra("token"))
        }
    }
}
