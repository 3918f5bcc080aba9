/*
 * Exercises the Chat and Maps tabs of BottomNaviActivity. Before each test, the setup signs in a
 * fixed user, resets AppState flags and the stored preferences, and deletes every chatRooms
 * document. Each test writes the rooms it needs with room(), opens a tab with tab(), and then
 * drives rows, dialogs and started intents. tab() selects the bottom-nav item and idles the looper
 * so the fragment's view exists. Some answers come from the stub server started once for the
 * class, so those steps poll with waitFor. The group-joining test also locks the server's backend
 * to hold a reply back.
 */
package com.cymetro.dabb.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cymetro.dabb.R
import com.cymetro.dabb.model.User
import com.cymetro.dabb.view.activity.AddConnectionProfileActivity
import com.cymetro.dabb.view.activity.BottomNaviActivity
import com.cymetro.dabb.view.activity.CreateGroupChatActivity
import com.cymetro.dabb.view.activity.MessageScreenActivity
import com.cymetro.dabb.view.activity.NonDabbUsersActivity
import com.google.firebase.firestore.FirebaseFirestore
import config.Constants
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.cymetro.dabb.waitFor
import state.AppState
import stubs.server.StubServer
import viewmodel.ConnectViewModel
import viewmodel.ConnectionViewModel
import java.time.Duration

/** The Chat and Maps tabs of the main screen, against the Firestore stand-in and the stub server. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTabsTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start()
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use takes the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun signedIn() {
        AppState.userId = "u1001"
        // Reset so that values left by another test do not change what the Chat tab does on open.
        // The joining test sets these itself.
        AppState.chatToken = ""
        AppState.showGroupJoining = false
        AppState.universityFid = ""
        Constants.currentUser = "fs-asha"
        // commit() writes synchronously, so the cleared preferences are in place before any
        // activity reads them.
        app.getSharedPreferences("dabb", Context.MODE_PRIVATE).edit().clear().commit()
        // the Firestore stand-in lives as long as the test JVM: rooms of other tests go first
        val rooms = FirebaseFirestore.getInstance().collection("chatRooms")
        rooms.get().result.documents.forEach { rooms.document(it.id).delete() }
    }

    /**
     * set() replaces the whole document, and chatId is always taken from the id, so the field and
     * the document id agree.
     */
    private fun room(id: String, fields: Map<String, Any>) =
        FirebaseFirestore.getInstance().collection("chatRooms").document(id).set(mapOf("chatId" to id) + fields)

    /**
     * The activity is returned as well, because some tests later need its fragment manager or nav
     * view.
     */
    private fun tab(id: Int): Pair<BottomNaviActivity, View> {
        val activity = Robolectric.buildActivity(BottomNaviActivity::class.java).setup().get()
        activity.navView.selectedItemId = id
        looper.idle()
        // After idling, the container holds the fragment of the selected item. requireView throws
        // if that fragment has no view yet.
        return activity to activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
    }

    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun chatTabListsSearchesOpensDeletesAndAdds() {
        // room1 has the later timestamp (2 against 1), and the test treats row 0 as this
        // one-to-one chat and row 1 as the group. The list is therefore expected newest first.
        room("room1", mapOf("participantName" to "Ravi Kumar", "chatType" to "single",
            "participants" to listOf("fs-asha", "fs-ravi"), "timestamp" to 2L))
        room("room2", mapOf("groupName" to "Design Club", "chatType" to "group", "adminToken" to "fs-meera",
            "participants" to listOf("fs-asha", "fs-meera"), "timestamp" to 1L))
        val (_, view) = tab(R.id.navigation_chat)
        val rooms = view.findViewById<RecyclerView>(R.id.chatRecyclerView)
        assertEquals(2, rooms.adapter!!.itemCount)

        // Typing is expected to show the results list straight away. The looper is then idled so
        // its rows exist before the click.
        view.findViewById<EditText>(R.id.searchView).setText("Ravi")
        val results = view.findViewById<RecyclerView>(R.id.searchRecycler)
        assertEquals(View.VISIBLE, results.visibility)
        looper.idle()
        results.getChildAt(0).performClick()
        assertEquals("room1", nextStarted().getStringExtra("chatId"))

        rooms.getChildAt(1).performClick()
        nextStarted().let {
            assertEquals(MessageScreenActivity::class.java.name, it.component!!.className)
            assertEquals("Design Club", it.getStringExtra("groupName"))
            // Opening a group row is also expected to copy its participants into
            // AppState.participants.
            assertEquals(listOf("fs-asha", "fs-meera"), AppState.participants)
        }

        // a long press on the group offers nothing (Meera is its admin); on the one-to-one chat, delete
        fun longPress(row: View) {
            // Sends a down event, then one second of looper time (longer than the platform's
            // long-press timeout), then an up event at the row's centre. Row coordinates are
            // relative to the recycler, which is why the events go to the recycler.
            val now = SystemClock.uptimeMillis()
            val x = row.left + row.width / 2f
            val y = row.top + row.height / 2f
            rooms.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
            looper.idleFor(Duration.ofSeconds(1))
            rooms.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        }
        val before = ShadowAlertDialog.getLatestDialog()
        longPress(rooms.getChildAt(1))
        // Comparing by identity shows that no new dialog was created for the group row.
        assertTrue(ShadowAlertDialog.getLatestDialog() === before)
        // the list's listeners are added once, however often the rooms arrive: one dialog
        val shown = ShadowDialog.getShownDialogs().size
        longPress(rooms.getChildAt(0))
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the delete and the list update run. Two rooms minus the deleted one leaves 1
        // row.
        looper.idle()
        assertFalse(FirebaseFirestore.getInstance().collection("chatRooms").document("room1").get().result.exists())
        assertEquals(1, rooms.adapter!!.itemCount)

        view.findViewById<View>(R.id.add).performClick()
        nextStarted().let {
            assertEquals(CreateGroupChatActivity::class.java.name, it.component!!.className)
            // Only the presence of addNew is checked here, not its value.
            assertTrue(it.hasExtra("addNew"))
        }
    }

    @Test
    fun chatTabAddCreatesAGroupThatTheTabLists() {
        // The creator's own details. The check below expects the creator's token to become
        // adminToken.
        AppState.userDetails = arrayListOf(User("u1001", "Asha Verma", ""))
        val (_, view) = tab(R.id.navigation_chat)
        view.findViewById<View>(R.id.add).performClick()
        val create = Robolectric.buildActivity(CreateGroupChatActivity::class.java, nextStarted()).setup().get()
        val users = create.binding.userRecycler
        // Two candidate rows are expected, and the wanted row is found by its name rather than by
        // its position.
        waitFor { users.childCount == 2 }
        (0 until users.childCount).map { users.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name).text.toString() == "Ravi Kumar" }.performClick()
        create.binding.groupName.setText("Trip")
        create.binding.done.performClick()
        assertTrue(create.isFinishing)

        val rooms = view.findViewById<RecyclerView>(R.id.chatRecyclerView)
        // The tab stayed alive while the create screen ran, so its list is expected to pick up the
        // new room without being reopened.
        waitFor { rooms.childCount == 1 }
        assertEquals("Trip", rooms.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
        // single() also shows that the create step wrote exactly one room, which the cleanup
        // before each test makes checkable.
        val room = FirebaseFirestore.getInstance().collection("chatRooms").get().result.documents.single()
        assertEquals("fs-asha", room.get("adminToken"))
        assertEquals(listOf("fs-asha", "fs-ravi"), room.get("participants"))
    }

    @Test
    fun groupJoiningDialogJoinsClosesOrDenies() {
        // no university group: the dialog says so; deny closes it for good
        AppState.showGroupJoining = true
        // With the flag set, opening the tab shows the join dialog at once.
        tab(R.id.navigation_chat)
        var dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        // With no university group for the user, this view is expected to be visible.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.Noncreate)!!.visibility)
        dialog.findViewById<View>(R.id.deny)!!.performClick()
        assertFalse(dialog.isShowing)
        // Deny also clears the flag in AppState, so later opens do not show the dialog again.
        assertEquals(false, AppState.showGroupJoining)

        // Ravi's university group: the dialog names it and Join asks the server
        AppState.userId = "u1002"
        AppState.showGroupJoining = true
        AppState.universityFid = "grp-uni1"
        AppState.nodeId = "node-uni1"
        // The room must exist before the tab opens, because the dialog is expected to show its
        // group name.
        room("grp-uni1", mapOf("groupName" to "UNI1 Students", "chatType" to "group", "timestamp" to 3L))
        val (activity, _) = tab(R.id.navigation_chat)
        dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals("UNI1 Students", dialog.findViewById<TextView>(R.id.name)!!.text.toString())
        dialog.findViewById<View>(R.id.create)!!.performClick()
        // The backend's group record is looked up by university_fid and polled until its members
        // contain the joining user.
        val group = StubServer.backend().find("groups", "university_fid", "grp-uni1")
        // The read synchronizes on the backend object, the same lock the block below holds while
        // it keeps the reply back.
        waitFor { synchronized(StubServer.backend()) { group.getAsJsonArray("members").toString().contains("u1002") } }

        // the server's answer to a second Join comes after the tab is left: it reaches no one
        val replies = ViewModelProvider(activity.supportFragmentManager.findFragmentById(R.id.container)!!)[ConnectViewModel::class.java]
        synchronized(StubServer.backend()) { // holds the answer until the tab has gone
            dialog.findViewById<View>(R.id.create)!!.performClick()
            // Inside the lock, the tab switches to Home before the server can answer the second
            // Join.
            activity.navView.selectedItemId = R.id.navigation_home
            looper.idle()
        }
        waitFor { replies.message.value != null }
        // The view model still receives the reply, but no toast may show it, because its tab is
        // gone.
        assertFalse(ShadowToast.showedToast(replies.message.value))
        dialog.findViewById<View>(R.id.close)!!.performClick()
        assertFalse(dialog.isShowing)
        // Close is expected to clear the university id as well as dismiss the dialog.
        assertEquals("", AppState.universityFid)
    }

    @Test
    fun mapsTabShowsTheUserAndOpensTheChosenProfileOrContact() {
        val (activity, view) = tab(R.id.navigation_maps)
        val name = view.findViewById<TextView>(R.id.userName)
        // The name and location arrive from the stub server, so the test polls until the name is
        // filled.
        waitFor { name.text.isNotEmpty() }
        assertEquals("Asha Verma", name.text.toString())
        assertEquals("Chennai", view.findViewById<TextView>(R.id.userLocation).text.toString())

        // the details of the one shown are opened: an app user's profile, or a saved contact
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        // Setting the repository's name LiveData chooses whom the details button opens. An app
        // user and a saved contact lead to different screens.
        val names = ViewModelProvider(fragment).get(ConnectionViewModel::class.java).repository.nameData
        names.value = "Ravi"
        view.findViewById<View>(R.id.userDetails).performClick()
        nextStarted().let {
            assertEquals(AddConnectionProfileActivity::class.java.name, it.component!!.className)
            assertEquals("view_profile", it.getStringExtra("key"))
            // Opening an app user's profile is also expected to store that user's device link in
            // AppState.
            assertEquals("https://tags.example/TAG101", AppState.deviceLink)
        }
        names.value = "Karthik"
        view.findViewById<View>(R.id.userDetails).performClick()
        nextStarted().let {
            assertEquals(NonDabbUsersActivity::class.java.name, it.component!!.className)
            // A saved contact is opened with its id and notes as extras.
            assertEquals("c2001", it.getStringExtra("nonDabbUserId"))
            assertEquals("Met at the expo", it.getStringExtra("notes"))
        }
    }
}
