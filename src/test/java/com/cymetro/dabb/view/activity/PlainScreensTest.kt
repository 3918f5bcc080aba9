/*
 * Opens screens that show only a title and a text built from their extras, with no backend
 * running. One test opens each listed activity with an empty intent and compares its title view
 * with its title string. Another hands extras to the message and connection profile screens and
 * reads the detail text, and the last hosts QrCodeFragment inside another activity to check its
 * title.
 */
package com.cymetro.dabb.view.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.core.os.bundleOf
import com.cymetro.dabb.R
import fragments.QrCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import state.AppState

/** Each missing screen opens with its title and shows what its starter hands it. */
@RunWith(RobolectricTestRunner::class)
class PlainScreensTest {

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun eachScreenOpensWithItsTitle() {
        mapOf(
            BuyDabbActivity::class.java to R.string.title_buy_dabb,
            FeedbackActivity::class.java to R.string.title_feedback,
            LocationActivity::class.java to R.string.title_location,
            ProfileActivity::class.java to R.string.title_profile,
            ReadQrCodeActivity::class.java to R.string.title_read_qr_code,
            QueryManagementActivity::class.java to R.string.title_query_management,
            AddConnectionProfileActivity::class.java to R.string.title_connection_profile,
            CreateGroupChatActivity::class.java to R.string.title_create_group_chat,
            MessageScreenActivity::class.java to R.string.title_message_screen,
        ).forEach { (cls, title) ->
            val activity = open(cls)
            // The class name is the assertion message, so a failure names the screen whose title
            // differs.
            assertEquals(cls.simpleName, activity.getString(title), activity.text(R.id.title))
        }
    }

    @Test
    fun screensShowWhatTheyAreHanded() {
        val chat = open(MessageScreenActivity::class.java, Intent().putExtras(bundleOf(
            "participantName" to "Ann", "groupName" to "Team", "chatType" to "group", "chatId" to "c1")))
        // Only the first detail line and one later line are checked, so the other lines may change
        // freely.
        assertEquals("Team", chat.text(R.id.detail).lines().first())
        assertTrue(chat.text(R.id.detail).contains("chatId: c1"))

        val profile = open(AddConnectionProfileActivity::class.java,
            Intent().putExtra("token", "link-7").putExtra("type", "connection_added"))
        // With token and type extras, the detail is exactly those two lines in that order.
        assertEquals("token: link-7\ntype: connection_added", profile.text(R.id.detail))

        // AppState is shared between tests; with the view_profile key, the device link set here is
        // expected as the last detail line.
        AppState.deviceLink = "dev-9"
        val viewed = open(AddConnectionProfileActivity::class.java, Intent().putExtra("key", "view_profile"))
        assertTrue(viewed.text(R.id.detail).endsWith("deviceLink: dev-9"))
    }

    @Test
    fun qrCodeFragmentShowsItsTitle() {
        val host = open(FeedbackActivity::class.java)
        val fragment = QrCodeFragment()
        // commitNow runs the transaction at once, so the fragment's view exists when requireView
        // is called.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(host.getString(R.string.title_qr_code),
            fragment.requireView().findViewById<TextView>(R.id.title).text.toString())
    }
}
