/*
 * Drives NotificationActivity and NotificationViewScreen under Robolectric while the stub server
 * answers their requests for user u1001. The list test reads row titles from each page's fragment
 * through titles and waits for the asynchronous load. It then clicks a row, checks the intent that
 * would open the view screen, switches tabs and closes the screen two ways. The view test builds
 * the view screen from hand-filled extras, checks the shown fields and polls the backend until the
 * note is marked viewed, then reopens it with an unknown id to get the error toast.
 */
package com.cymetro.dabb.view.activity

import com.cymetro.dabb.waitFor
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import adapters.NotifyAdapter
import com.cymetro.dabb.R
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
import org.robolectric.shadows.ShadowToast
import state.AppState
import stubs.server.StubServer

/** NotificationActivity's two tabs and NotificationViewScreen against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class NotificationScreensTest {

    /**
     * One stub server serves every test in the class; it is started before the first test and
     * stopped after the last.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start()
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /**
     * A page's fragment is looked up by the tag "f" plus the page index, and a page not yet
     * created yields an empty list. Rows without a bound holder are dropped by mapNotNull, so the
     * result can be shorter than the adapter's count; callers therefore wait for a size rather
     * than for itemCount.
     */
    private fun titles(activity: NotificationActivity, page: Int): List<String> {
        val view = activity.supportFragmentManager.findFragmentByTag("f$page")?.view ?: return emptyList()
        val list = view.findViewById<RecyclerView>(R.id.notifyRecycler)!!
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
            (list.findViewHolderForAdapterPosition(it) as NotifyAdapter.Holder?)?.binding?.title?.text?.toString()
        }
    }

    @Test
    fun notificationTabsListTheUsersNotesAndOpenOne() {
        AppState.userId = "u1001"
        val controller = Robolectric.buildActivity(NotificationActivity::class.java).setup()
        val activity = controller.get()
        val binding = activity.getBinding()
        assertEquals("Notification", binding.tablayout.getTabAt(0)!!.text)
        assertEquals("Feedback", binding.tablayout.getTabAt(1)!!.text)
        // The notes for u1001 arrive asynchronously, so the titles are compared only once both
        // rows are bound.
        waitFor { titles(activity, 0).size == 2 }
        assertEquals(listOf("Order shipped", "Welcome to Dabb"), titles(activity, 0))

        val page = activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        // Row 0 holds the first title, so the started intent carries that note's id N2 and its
        // message, with view set to notification for this tab.
        page.findViewById<RecyclerView>(R.id.notifyRecycler)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(NotificationViewScreen::class.java.name, opened.component!!.className)
        assertEquals("N2", opened.getStringExtra("id"))
        assertEquals("Your order ORD5002 is out for delivery.", opened.getStringExtra("message"))
        assertEquals("notification", opened.getStringExtra("view"))

        // Switching without smooth scrolling brings up the Feedback page at once; its single row
        // comes from the feedback notes.
        binding.viewPager.setCurrentItem(1, false)
        waitFor { titles(activity, 1).isNotEmpty() }
        assertEquals(listOf("Thanks for your feedback"), titles(activity, 1))

        // The back button and the system back press are each expected to finish the screen, and
        // the second check uses a fresh instance because the first is already finishing.
        binding.back.performClick()
        assertTrue(activity.isFinishing)
        val other = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()
        other.onBackPressed()
        assertTrue(other.isFinishing)
    }

    @Test
    fun viewScreenShowsTheNotificationAndMarksItViewed() {
        AppState.userId = "u1001"
        // The extras mirror those the list puts on a clicked row, here for feedback note F1 with
        // an empty image.
        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationViewScreen::class.java)
            .putExtra("id", "F1").putExtra("title", "Thanks for your feedback").putExtra("message", "Dark mode")
            .putExtra("times", "11:00 AM").putExtra("days", "Yesterday").putExtra("image", "").putExtra("view", "feedback")
        val screen = Robolectric.buildActivity(NotificationViewScreen::class.java, intent).setup().get()
        val binding = screen.getBinding()
        assertEquals("Thanks for your feedback", binding.groupName.text.toString())
        assertEquals("Dark mode", binding.message.text.toString())
        assertEquals("11:00 AM", binding.time.text.toString())
        assertEquals("Yesterday", binding.day.text.toString())
        // The note is marked viewed through a request, so the test polls the record stored in the
        // stub backend rather than the screen.
        waitFor { StubServer.backend().find("notifications", "id", "F1").get("viewed").asBoolean }

        binding.back.performClick()
        // Back does more than finish: it also starts NotificationActivity.
        assertEquals(NotificationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)

        // Reusing the intent with an id the backend lacks makes the screen report the failure as a
        // toast naming that id.
        intent.putExtra("id", "N9")
        Robolectric.buildActivity(NotificationViewScreen::class.java, intent).setup()
        waitFor { ShadowToast.getTextOfLatestToast() == "Unknown notification N9" }
    }
}
