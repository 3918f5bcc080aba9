/*
 * Exercises ConnectionsFragment, MapsActivity and NonDabbUsersActivity against a stub backend
 * started once for the class. The tests read and edit that backend's JSON state directly.
 * AppState.userId chooses whose data the backend returns, so each screen is built after it is set.
 * Replies arrive on the main looper, so waitFor polls until lists fill. Changes to the backend
 * state stay for the rest of the server's run; the maps test removes the contact it adds at its
 * end.
 */
package com.cymetro.dabb.view

import com.cymetro.dabb.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cymetro.dabb.R
import com.cymetro.dabb.view.activity.AddConnectionProfileActivity
import com.cymetro.dabb.view.activity.BottomNaviActivity
import com.cymetro.dabb.view.activity.MapsActivity
import com.cymetro.dabb.view.activity.NonDabbUsersActivity
import com.cymetro.dabb.view.fragment.ConnectionsFragment
import com.google.gson.JsonArray
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import state.AppState
import stubs.server.StubServer

/** The Connections tab of the main screen, MapsActivity and NonDabbUsersActivity against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class ConnectionsTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start()
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /**
     * Collects every TextView's text depth first, including empty and hidden ones, so the expected
     * lists keep empty strings.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Builds the main screen, switches its bottom navigation to the Connections tab, and idles so
     * the fragment transaction has committed before R.id.container is searched.
     */
    private fun connections(userId: String): ConnectionsFragment {
        AppState.userId = userId
        val host = Robolectric.buildActivity(BottomNaviActivity::class.java).setup().get()
        host.navView.selectedItemId = R.id.navigation_connections
        shadowOf(Looper.getMainLooper()).idle()
        return host.supportFragmentManager.findFragmentById(R.id.container) as ConnectionsFragment
    }

    private fun page(fragment: ConnectionsFragment): List<String> {
        // Only the page on screen is resumed, so this picks it out among the pager's created
        // pages.
        val page = fragment.childFragmentManager.fragments.first { it.isResumed }
        return texts(page.requireView().findViewById<View>(R.id.pageRecycler))
    }

    @Test
    fun connectionsTabShowsTabsPagesAndSearch() {
        val fragment = connections("u1001")
        val binding = fragment.binding
        // Waits for both tabs and the first page's rows; each row contributes a name, an empty
        // text and a place.
        waitFor { binding.tabLayout.tabCount == 2 && page(fragment).isNotEmpty() }
        assertEquals("Dabb users", binding.tabLayout.getTabAt(0)!!.text)
        assertEquals("Contacts", binding.tabLayout.getTabAt(1)!!.text)
        assertEquals(listOf("Meera Nair", "", "Kochi", "Ravi Kumar", "", "Bengaluru"), page(fragment))
        binding.viewPager.setCurrentItem(1, false)
        waitFor { page(fragment).contains("Divya R") }
        assertEquals(View.GONE, binding.noConnections.visibility)

        // An upper-case query finds the mixed-case name; clearing the query hides the search list
        // again.
        binding.searchView.setText("DIV")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, binding.searchRecyclerView.visibility)
        assertEquals(listOf("Divya R", ""), texts(binding.searchRecyclerView))
        binding.searchView.setText("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, binding.searchRecyclerView.visibility)

        // Empties the second user's connections in the backend state, so that user's tab must show
        // the noConnections view.
        StubServer.backend().state.getAsJsonArray("users")[1].asJsonObject.add("connections", JsonArray())
        val empty = connections("u1002").binding
        waitFor { empty.noConnections.visibility == View.VISIBLE }
    }

    @Test
    fun mapsKeepsUsersWithPlacesAndOpensTheSelectedOne() {
        AppState.userId = "u1001"
        val maps = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        // Entries are kept only when they have a place. dabbUsers runs parallel to the names and
        // tells for each one whether it came from the dabb or the non_dabb list.
        waitFor { maps.locations!!.size == 4 }
        assertEquals(listOf("Meera Nair", "Ravi Kumar", "Divya R", "Karthik S"), maps.locationNameArraylist)
        assertEquals(13.0604, maps.locations!![3].latitude, 1e-9)
        assertEquals(listOf("dabb", "dabb", "non_dabb", "non_dabb"), maps.dabbUsers)

        // What a marker tap does (onMapReady needs Play services).
        maps.userName.text = "Karthik S"
        maps.userDetails.visibility = View.VISIBLE
        // The click looks the shown name up in the loaded lists. A non_dabb entry opens the
        // contact screen with that contact's id and notes.
        maps.userDetails.performClick()
        val contact = shadowOf(maps).nextStartedActivity
        assertEquals(NonDabbUsersActivity::class.java.name, contact.component!!.className)
        assertEquals("c2001", contact.getStringExtra("nonDabbUserId"))
        assertEquals("Met at the expo", contact.getStringExtra("notes"))

        // A dabb entry instead opens the profile screen in view_profile mode and stores the user's
        // link in AppState.deviceLink.
        maps.userName.text = "Ravi Kumar"
        maps.userDetails.performClick()
        val profile = shadowOf(maps).nextStartedActivity
        assertEquals(AddConnectionProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("view_profile", profile.getStringExtra("key"))
        assertEquals("https://tags.example/TAG101", AppState.deviceLink)
        maps.back.performClick()
        assertTrue(maps.isFinishing)

        // An id the backend does not know leads to the backend's error text shown on the screen.
        AppState.userId = "nobody"
        val refused = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        waitFor { texts(refused.window.decorView).contains("Unknown user nobody") }

        // a contact whose whole name lies inside an earlier user's opens as itself
        AppState.userId = "u1001"
        val contacts = StubServer.backend().state.getAsJsonArray("contacts")
        // The copy gets a new id and a name that is a prefix of an earlier user's name.
        contacts.add(contacts[0].asJsonObject.deepCopy().apply { addProperty("non_dabb_user_id", "c2003"); addProperty("name", "Ravi") })
        val more = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        waitFor { more.locations!!.size == 5 }
        more.userName.text = "Ravi"
        more.userDetails.performClick()
        assertEquals("c2003", shadowOf(more).nextStartedActivity.getStringExtra("nonDabbUserId"))
        // Removes the added contact, so later tests see the contact list as before.
        contacts.remove(contacts.size() - 1)
    }

    @Test
    fun contactOpensReadOnlyAndSavesEdits() {
        AppState.userId = "u1001"
        // Opens the contact screen with the extras that the map's click passes.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), NonDabbUsersActivity::class.java)
            .putExtra("name", "Karthik S").putExtra("email", "karthik@example.com")
            .putExtra("mobile", "9000011111").putExtra("location", "Chennai").putExtra("referId", "")
            .putExtra("notes", "Met at the expo").putExtra("designation", "Sales lead")
            .putExtra("nonDabbUserId", "c2001")
        val screen = Robolectric.buildActivity(NonDabbUsersActivity::class.java, intent).setup().get()
        val b = screen.getBinding()
        // The avatar shows the initials of the two name words.
        assertTrue(texts(b.avatarImage).contains("KS"))
        assertEquals("Sales lead", b.designationField.text.toString())
        // Fields stay disabled until edit is pressed.
        assertFalse(b.nameField.isEnabled)

        b.mailClick.performClick()
        assertEquals("mailto:karthik@example.com", shadowOf(screen).nextStartedActivity.dataString)
        b.mobileClick.performClick()
        assertEquals("sms:9000011111", shadowOf(screen).nextStartedActivity.dataString)

        // Edit mode enables the fields and hides the mail and message shortcuts.
        b.edit.performClick()
        assertTrue(b.designationField.isEnabled)
        assertEquals(View.GONE, b.mailClick.visibility)
        // The surrounding spaces are gone in the stored value, so the save trims the field before
        // sending it.
        b.designationField.setText("  Head of sales ")
        b.saveContact.performClick()
        // The progress circle shows during the save and hides once the reply arrives.
        assertEquals(View.VISIBLE, b.progressCircular.visibility)
        waitFor { b.progressCircular.visibility == View.GONE }
        assertEquals("Karthik S is saved", ShadowToast.getTextOfLatestToast())
        // The first contact in the backend state is this one, so its stored designation shows what
        // was sent.
        val saved = StubServer.backend().state.getAsJsonArray("contacts")[0].asJsonObject
        assertEquals("Head of sales", saved["designation"].asString)

        b.back.performClick()
        assertTrue(screen.isFinishing)
    }
}
