/*
 * Opens the main screen on its Home tab for a chosen user id and checks what HomeFragment shows
 * and which activities it starts. open() clears AppState's home list, builds BottomNaviActivity,
 * selects the Home item and drains the looper. It then waits up to 60 seconds for the list data
 * and the recycler adapter, which come from the stub server started once for the class. Flags set
 * in AppState before open() decide which activity the tab starts first, and started() reads that
 * back. Rows are found by label with the helper from the social-account test.
 */
package com.cymetro.dabb.view.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.os.Looper
import com.cymetro.dabb.R
import com.cymetro.dabb.model.HomeScreenData
import com.cymetro.dabb.view.activity.AddConnectionProfileActivity
import com.cymetro.dabb.view.activity.AddSocialAccountActivity
import com.cymetro.dabb.view.activity.BottomNaviActivity
import com.cymetro.dabb.waitFor
import com.cymetro.dabb.view.activity.AddSocialAccountActivityTest.Companion.row
import com.cymetro.dabb.view.activity.OrderHistoryActivity
import com.cymetro.dabb.view.activity.WebActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.AppState
import stubs.server.StubServer

/** HomeFragment, the Home tab of the main screen, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = StubServer.start()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    /**
     * Kept from the last open(), so started() reads the intents that host started.
     */
    private lateinit var host: BottomNaviActivity

    private fun open(userId: String): HomeFragment {
        AppState.userId = userId
        // Cleared first, because otherwise the wait below could pass at once on the previous
        // user's data.
        AppState.homeScreenDataList.clear()
        host = Robolectric.buildActivity(BottomNaviActivity::class.java).setup().get()
        host.navView.selectedItemId = R.id.navigation_home
        // Idling commits the fragment transaction, so findFragmentById can find the Home fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.supportFragmentManager.findFragmentById(R.id.container) as HomeFragment
        // Waits for both the shared data and the adapter, so rows can be looked up as soon as this
        // returns.
        waitFor(millis = 60000) { AppState.homeScreenDataList.isNotEmpty() && fragment.binding!!.homeRecycler.adapter != null }
        return fragment
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call gives the next unread start,
     * or null when none is left.
     */
    private fun started() = shadowOf(host).nextStartedActivity

    @Test
    fun showsStoredDetailsAndTheUsersHome() {
        // commit() writes synchronously. The stored values are expected in AppState after open,
        // and a password that was never stored reads back as the string "null", not as a null
        // value.
        RuntimeEnvironment.getApplication().getSharedPreferences("dabb", Context.MODE_PRIVATE).edit().putString("number", "9876543210")
            .putString("email", "asha@example.com").putString("type", "email").commit()
        // With this flag set, the tab is expected to start the connection profile screen first.
        AppState.connection = "connection_added"
        val binding = open("u1001").binding!!
        assertEquals(AddConnectionProfileActivity::class.java.name, started().component!!.className)
        assertEquals(listOf("9876543210", "asha@example.com", "null", "email"),
            listOf(AppState.number, AppState.email, AppState.password, AppState.userType))
        assertEquals("Asha Verma", binding.userName.text.toString())
        assertEquals("Product designer", binding.bio.text.toString())
        assertEquals(View.VISIBLE, binding.bio.visibility)
        listOf("Instagram", "LinkedIn", "Portfolio.pdf").forEach { assert(row(binding.homeRecycler, it) != null) }

        AppState.connection = null
        // With the connection flag cleared and an order id set, the first start switches to order
        // history.
        AppState.orderId = "O1"
        val other = open("u1002").binding!!
        assertEquals(OrderHistoryActivity::class.java.name, started().component!!.className)
        // Reset at once, so the order id does not reach later opens or tests.
        AppState.orderId = ""
        assertEquals("Ravi Kumar", other.userName.text.toString())
        // A user without a bio gets the bio view set to GONE.
        assertEquals(View.GONE, other.bio.visibility)
    }

    @Test
    fun tappingALinkedAccountOpensIt() {
        val fragment = open("u1001")
        // The document row is expected to open inside the app, with the stored file URL and the
        // row's label as extras.
        row(fragment.binding!!.homeRecycler, "Portfolio.pdf")!!.performClick()
        val web = started()
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://firebasestorage.googleapis.com/v0/b/placeholder-project.appspot.com/o/stage%2Fu1001%2FPortfolio.pdf?alt=media&token=seed-portfolio",
            web.getStringExtra("link"))
        assertEquals("Portfolio.pdf", web.getStringExtra("name"))
        row(fragment.binding!!.homeRecycler, "Instagram")!!.performClick()
        // Other accounts open with a view intent whose data is the profile URL.
        assertEquals("https://instagram.com/asha.designs", started().dataString)
        // An entry built by hand with empty string fields is expected to start nothing.
        fragment.onClicked(HomeScreenData.DigitalData("x", "Blog", true, "", "", "", "", "account", ""))
        assertNull(started())

        val ravi = open("u1002")
        row(ravi.binding!!.homeRecycler, "Facebook")!!.performClick()
        assertEquals("https://facebook.com/ravi.kumar", started().dataString)
        val app = ComponentName("com.facebook.katana", "com.facebook.katana.Main")
        // Registering a launcher activity for this package makes the package manager report the
        // app as installed. The same row then opens through that app's own URI scheme, with the
        // profile URL wrapped inside.
        shadowOf(host.packageManager).addActivityIfNotPresent(app)
        shadowOf(host.packageManager).addIntentFilterForActivity(app,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        row(ravi.binding!!.homeRecycler, "Facebook")!!.performClick()
        assertEquals("fb://facewebmodal/f?href=https://facebook.com/ravi.kumar", started().dataString)
    }

    @Test
    fun addOpensAddSocialAccountActivity() {
        // The add button leads to the screen for linking another social account.
        open("u1001").binding!!.add.performClick()
        assertEquals(AddSocialAccountActivity::class.java.name, started().component!!.className)
    }
}
