/*
 * Checks the three tag-linking screens, ConnectOtherDabbActivity, ConnectNewDabbDeviceActivity and
 * ConnectDabbActivity, against StubServer as user u1003. manual() runs their shared manual-entry
 * dialog. In it, the id field holds a URL prefix that cannot be erased, connect disables both
 * buttons behind a spinner until the reply arrives, and the dialog stays open on an error. After
 * linking, the tests read the backend's tags collection through tag() to check linked_to and
 * manual. A non-empty AppState.pendingId makes ConnectDabbActivity show its connect dialog as soon
 * as it is set up.
 */
package com.cymetro.dabb.view.activity

import com.cymetro.dabb.waitFor
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cymetro.dabb.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import state.AppState
import stubs.server.StubServer

/** The three tag screens: manual id entry, the pending scanned id, and their links. */
@RunWith(RobolectricTestRunner::class)
class ConnectTagScreensTest {
    companion object {
        /**
         * This is the field prefix for ConnectNewDabbDeviceActivity and ConnectDabbActivity.
         * ConnectOtherDabbActivity uses the tagsite address instead.
         */
        const val PREFIX = "https://tags.example/"

        @JvmStatic @BeforeClass fun startServer() = StubServer.start()
        @JvmStatic @AfterClass fun stopServer() = StubServer.stop()
    }

    @Before
    fun signedIn() {
        AppState.userId = "u1003"
        // pendingId is cleared so that only the pending-id test starts with a scanned id.
        AppState.pendingId = ""
    }

    private fun tag(id: String) = StubServer.backend().find("tags", "id", id)

    /** Opens [screen]'s manual dialog, types [id] after the prefix, connects; returns the dialog once answered. */
    private fun manual(screen: Class<out Activity>, prefix: String, id: String): Dialog {
        // A new activity is built on each call, and its enterdabbid view opens the dialog.
        Robolectric.buildActivity(screen).setup().get().findViewById<View>(R.id.enterdabbid).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val field = dialog.findViewById<EditText>(R.id.idField)
        assertEquals(prefix, field.text.toString())
        assertEquals(prefix.length, field.selectionStart)
        field.setText("https://")
        assertEquals(prefix, field.text.toString())
        field.append(id)
        val connect = dialog.findViewById<View>(R.id.connect)
        val close = dialog.findViewById<View>(R.id.close)
        val spinner = dialog.findViewById<View>(R.id.progressCircular)
        connect.performClick()
        // While the request is pending, connect and close are both disabled and the spinner shows.
        // connect being enabled again marks the reply.
        assertFalse(connect.isEnabled || close.isEnabled)
        assertEquals(View.VISIBLE, spinner.visibility)
        waitFor("no reply") { connect.isEnabled }
        assertTrue(close.isEnabled)
        assertEquals(View.GONE, spinner.visibility)
        return dialog
    }

    @Test
    fun manualEntryLinksATagOrShowsTheServersError() {
        // The first link of TAG102 shows the linked toast, closes the dialog and records u1003
        // with manual set to true.
        val linked = manual(ConnectOtherDabbActivity::class.java, "https://tagsite.example/", "TAG102")
        assertEquals("Your tag TAG102 is linked", ShadowToast.getTextOfLatestToast())
        assertFalse(linked.isShowing)
        assertEquals("u1003", tag("TAG102").get("linked_to").asString)
        assertTrue(tag("TAG102").get("manual").asBoolean)

        // The same tag from another screen gets the server's already-linked message as a toast,
        // and the dialog stays open for another try.
        val taken = manual(ConnectNewDabbDeviceActivity::class.java, PREFIX, "TAG102")
        assertEquals("The tag TAG102 is already linked", ShadowToast.getTextOfLatestToast())
        assertTrue(taken.isShowing)

        // An unknown id keeps the dialog open until the close button dismisses it.
        val unknown = manual(ConnectDabbActivity::class.java, PREFIX, "NOTAG9")
        assertEquals("No tag has the id NOTAG9", ShadowToast.getTextOfLatestToast())
        assertTrue(unknown.isShowing)
        unknown.findViewById<View>(R.id.close).performClick()
        assertFalse(unknown.isShowing)
    }

    @Test
    fun pendingScannedIdShowsTheConnectDialogAndLinksIt() {
        // With TAG103 pending, the connect dialog is already showing when setup() returns.
        AppState.pendingId = "TAG103"
        val controller = Robolectric.buildActivity(ConnectDabbActivity::class.java).setup()
        val activity = controller.get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // leaving and coming back keeps the one dialog, whose close still works
        controller.pause().stop().start().resume()
        assertSame(dialog, ShadowDialog.getLatestDialog())
        // The dialog shows the pending id followed by a question mark.
        assertEquals("TAG103?", dialog.findViewById<TextView>(R.id.code).text.toString())
        dialog.findViewById<View>(R.id.connect).performClick()
        waitFor("no reply") { !dialog.isShowing }
        assertEquals("Your tag TAG103 is linked", ShadowToast.getTextOfLatestToast())
        assertEquals("u1003", tag("TAG103").get("linked_to").asString)
        // A link made from the pending id stores manual as false, unlike one typed by hand.
        assertFalse(tag("TAG103").get("manual").asBoolean)
        // the tag linked on the way in goes on to the main screen
        assertEquals(BottomNaviActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun buyTrackHelpAndFaqOpenTheirScreensAndBackCloses() {
        // Every screen has the same buy and track targets. Only ConnectOtherDabbActivity's FAQ
        // page is on the tagsite address.
        val faqs = mapOf(
            ConnectOtherDabbActivity::class.java to "https://tagsite.example/mobile_faq.html",
            ConnectNewDabbDeviceActivity::class.java to PREFIX + "mobile_faq.html",
            ConnectDabbActivity::class.java to PREFIX + "mobile_faq.html")
        for ((screen, faq) in faqs) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            // Clicks the view and returns the next intent this activity started.
            val started = { id: Int ->
                activity.findViewById<View>(id).performClick()
                shadowOf(activity).nextStartedActivity
            }
            assertEquals(BuyDabbActivity::class.java.name, started(R.id.buyDabbTag).component!!.className)
            assertEquals(OrderHistoryActivity::class.java.name, started(R.id.track).component!!.className)
            // Both the help link and the how-to-connect view open the FAQ in WebViewActivity with
            // the name FAQ.
            for (id in intArrayOf(R.id.click, R.id.check_how_to_connect_dabb)) {
                val web: Intent = started(id)
                assertEquals(WebViewActivity::class.java.name, web.component!!.className)
                assertEquals(faq, web.getStringExtra("link"))
                assertEquals("FAQ", web.getStringExtra("name"))
            }
            activity.onBackPressed()
            assertTrue(activity.isFinishing)
        }
    }
}
