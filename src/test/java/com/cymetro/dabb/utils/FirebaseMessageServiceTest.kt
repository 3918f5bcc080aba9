/*
 * Drives FirebaseMessageService.onMessageReceived with data-only messages and reads the posted
 * notifications and their PendingIntents through the NotificationManager shadow. A single
 * sequential test walks through the flag states held in AppState and AppLifeCycle. Each step's
 * notification counts include those posted by earlier steps. reset sets the flags back before the
 * test. onNewToken is checked to store the token in AppState.
 */
package com.cymetro.dabb.utils

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cymetro.dabb.view.activity.BottomNaviActivity
import com.cymetro.dabb.view.activity.OrderHistoryActivity
import com.cymetro.dabb.view.activity.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.AppState

/** Push messages: the notification, where its tap leads, and the in-app broadcasts. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessageServiceTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val service = Robolectric.setupService(FirebaseMessageService::class.java)
    /**
     * Read again on each access, so counts include every notification posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Sends a message that carries only the given data pairs, from a fixed sender.
     */
    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").setData(mapOf(*data)).build())

    /** The activity that the tap on the notification with this text starts. */
    private fun target(text: String): Intent =
        shadowOf(notifications.single { it.extras.getCharSequence(Notification.EXTRA_TEXT) == text }.contentIntent).savedIntent

    @Before
    fun reset() {
        // The test sets each of these flags on its own, so all of them start false.
        AppState.isLoggedIn = false
        AppState.isForeground = false
        AppLifeCycle.isForeground = false
    }

    @Test
    fun dataMessagesPostNotificationsRouteTapsSkipOpenChatsAndBroadcast() {
        // no title or message: nothing
        receive("message" to "hi", "notification_for" to "Chat")
        // A message without a title posts nothing.
        assertEquals(0, notifications.size)

        // logged out: every tap goes to the splash
        receive("title" to "Order", "message" to "Shipped", "notification_for" to "Order", "order_id" to "ORD1")
        assertEquals(SplashActivity::class.java.name, target("Shipped").component!!.className)
        // The order id travels as the token extra.
        assertEquals("ORD1", target("Shipped").getStringExtra("token"))

        // logged in, app in front: chat opens the main screen; while a chat is open, chats are skipped
        AppState.isLoggedIn = true
        AppLifeCycle.isForeground = true
        receive("title" to "Ravi", "message" to "Hello", "notification_for" to "Chat", "chat_id" to "room1")
        assertEquals(BottomNaviActivity::class.java.name, target("Hello").component!!.className)
        assertEquals("Chat", target("Hello").getStringExtra("type"))
        AppState.isForeground = true
        // With AppState.isForeground also set, this chat posts nothing, and the count stays at the
        // two already posted.
        receive("title" to "Ravi", "message" to "Again", "notification_for" to "Chat", "chat_id" to "room1")
        assertEquals(2, notifications.size)

        // in front: Order and connection requests are broadcast too
        val received = ArrayList<Intent>()
        // Registered only now, so broadcasts from earlier messages are not collected.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
        }, IntentFilter("Notification"))
        receive("title" to "Order", "message" to "Delivered", "notification_for" to "Order", "order_id" to "ORD2")
        receive("title" to "Request", "message" to "Meera", "notification_for" to "connection_request", "non_dabb_user_id" to "u1003")
        assertEquals(OrderHistoryActivity::class.java.name, target("Delivered").component!!.className)
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before the
        // received list is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Order", "connection_request"), received.map { it.getStringExtra("type") })
        // The connection request's user id travels as the value extra.
        assertEquals("u1003", received[1].getStringExtra("value"))
        // Two more notifications were posted, so broadcasting while in front comes in addition to
        // the notification.
        assertEquals(4, notifications.size)

        service.onNewToken("token-1")
        assertEquals("token-1", AppState.deviceToken)
    }
}
