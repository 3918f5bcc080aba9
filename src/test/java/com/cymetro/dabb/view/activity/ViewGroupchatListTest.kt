/*
 * Drives the group-member screen under Robolectric. Each test first resets one group room and the
 * shared AppState, then opens the screen through open() and clicks through save, remove, add and
 * back. open() polls the main looper until the member list has an adapter or a toast appears. The
 * tests check the intents that were started, the lists held on the activity, and the room document
 * read back from Firestore. The stub server starts once for the class, so every test shares it.
 * The controller field keeps the last opened screen so a later step can drive its lifecycle.
 */
package com.cymetro.dabb.view.activity

import android.content.Intent
import android.widget.TextView
import adapter.UserSelectAdapter
import com.cymetro.dabb.R
import com.cymetro.dabb.model.User
import com.cymetro.dabb.waitFor
import com.google.firebase.firestore.FirebaseFirestore
import config.Constants
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import state.AppState
import stubs.server.StubServer

/** The member list of a group chat, reached from the chat screen, against the stub server and Firestore. */
@RunWith(RobolectricTestRunner::class)
class ViewGroupchatListTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = StubServer.start()
        @AfterClass @JvmStatic fun stop() = StubServer.stop()
    }

    /**
     * This is a getter, so each use calls FirebaseFirestore.getInstance() again rather than
     * holding a reference made before the test runs.
     */
    private val rooms get() = FirebaseFirestore.getInstance().collection("chatRooms")

    @Before
    fun group() {
        // set() replaces the whole document, so participants that a save added in an earlier test
        // do not carry over. The admin token and the first participant match
        // Constants.currentUser, which is set below.
        rooms.document("grp-edit").set(mapOf("chatId" to "grp-edit", "chatType" to "group", "groupName" to "Design",
            "adminToken" to "fs-asha", "participants" to listOf("fs-asha", "fs-ravi"), "timestamp" to 1L))
        Constants.currentUser = "fs-asha"
        // Only the signed-in user's details are seeded. The save test expects this name to be
        // written as admin.name.
        AppState.userDetails = arrayListOf(User("u1001", "Asha Verma", ""))
        // The group's participants for the screen to start from. The last test replaces this list
        // to reach the no-candidates and nothing-selected cases.
        AppState.participants = arrayListOf("fs-asha", "fs-ravi")
    }

    /**
     * Set by open(). addPicksAConnectionOutsideTheGroupWhichSaveWrites uses it to send the screen
     * through pause, stop and restart after the picker closes.
     */
    private lateinit var controller: ActivityController<ViewGroupchatList>

    private fun open(chatId: String): ViewGroupchatList {
        // Earlier toasts are cleared first, because the wait below stops on any toast.
        ShadowToast.reset()
        val intent = Intent(RuntimeEnvironment.getApplication(), ViewGroupchatList::class.java)
            .putExtra("chatId", chatId).putExtra("groupName", "Design")
        // setup() runs create, start and resume and makes the activity visible. The controller is
        // kept so its lifecycle can be driven later.
        controller = Robolectric.buildActivity(ViewGroupchatList::class.java, intent).setup()
        val activity = controller.get()
        // Results arrive asynchronously, so the loop sleeps 50 ms and drains the main looper up to
        // 100 times, about 5 seconds. It returns the activity either way, and callers assert on
        // whatever state it reached.
        for (i in 0 until 100) {
            if (activity.binding.removeListRecycler.adapter != null || ShadowToast.getLatestToast() != null) break
            Thread.sleep(50); ShadowLooper.idleMainLooper()
        }
        return activity
    }

    @Test
    fun chatScreenOpensMembersWhichSaveTheGroup() {
        // The chat screen gets the group extras, so the members link can be checked to pass the
        // chatId on to ViewGroupchatList.
        val chat = Robolectric.buildActivity(MessageScreenActivity::class.java, Intent().putExtra("chatType", "group")
            .putExtra("chatId", "grp-edit").putExtra("groupName", "Design")).setup().get()
        chat.findViewById<TextView>(R.id.groupMembers).performClick()
        val started = shadowOf(chat).nextStartedActivity
        assertEquals(ViewGroupchatList::class.java.name, started.component!!.className)
        assertEquals("grp-edit", started.getStringExtra("chatId"))

        // Robolectric does not run the started intent, so the member screen is opened separately
        // with the chatId that intent carried.
        val list = open(started.getStringExtra("chatId")!!)
        assertEquals("Design", list.binding.groupName.text.toString())
        assertEquals(4, list.availableUsers.size)
        // The selected list holds only the other participant, not the signed-in user, and the
        // adapter below shows that same single row.
        assertEquals(listOf("Ravi Kumar"), list.selectedUsers.map { it.name })
        assertEquals(1, list.binding.removeListRecycler.adapter!!.itemCount)

        list.binding.save.performClick()
        // The read-back uses .result without waiting, so the test expects the write to be visible
        // as soon as the click returns.
        val room = rooms.document("grp-edit").get().result
        // The signed-in admin stays first, followed by the selected member.
        assertEquals(listOf("fs-asha", "fs-ravi"), room.get("participants"))
        // A dotted string passed to DocumentSnapshot.get is a field path, so this reads the name
        // field of the nested admin map.
        assertEquals("Asha Verma", room.get("admin.name"))
        assertEquals("Ravi Kumar", (room.get("members") as List<*>).map { (it as Map<*, *>)["name"] }.single())
        // A successful save also closes the screen.
        assertTrue(list.isFinishing)
    }

    @Test
    fun tapRemovesAMemberAndAddOpensThePicker() {
        val list = open("grp-edit")
        val recycler = list.binding.removeListRecycler
        val adapter = recycler.adapter as UserSelectAdapter
        // A holder is created and bound directly, so row 0's remove button can be clicked without
        // depending on laid-out children.
        val holder = adapter.createViewHolder(recycler, 0)
        adapter.bindViewHolder(holder, 0)
        holder.itemView.findViewById<android.view.View>(R.id.remove).performClick()
        assertEquals(0, recycler.adapter!!.itemCount)
        // Removing the only selected member is expected to empty AppState.selectedTokens as well
        // as the adapter.
        assertEquals(emptyList<String>(), AppState.selectedTokens)

        list.binding.add.performClick()
        val picker = shadowOf(list).nextStartedActivity
        assertEquals(CreateGroupChatActivity::class.java.name, picker.component!!.className)
        // The picker learns that it adds to an existing group from an addNew extra whose value is
        // that same string.
        assertEquals("addNew", picker.getStringExtra("addNew"))
    }

    @Test
    fun addPicksAConnectionOutsideTheGroupWhichSaveWrites() {
        val list = open("grp-edit")
        list.binding.add.performClick()
        // The intent the member screen started is replayed into a real CreateGroupChatActivity so
        // that a pick can be made.
        val picker = Robolectric.buildActivity(CreateGroupChatActivity::class.java, shadowOf(list).nextStartedActivity)
            .setup().get()
        val rows = picker.binding.userRecycler
        // The test expects exactly one candidate, the only connection not already in the group.
        waitFor { rows.childCount == 1 }
        assertEquals("Meera Nair", rows.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
        rows.getChildAt(0).performClick()
        picker.binding.done.performClick()
        assertTrue(picker.isFinishing)

        // This cycles the member screen the way returning from the picker would. Its restart and
        // resume are expected to pick up the new member, so selectedUsers reaches 2.
        controller.pause().stop().restart().start().resume()
        waitFor { list.selectedUsers.size == 2 }
        assertEquals(2, list.binding.removeListRecycler.adapter!!.itemCount)
        list.binding.save.performClick()
        val participants = rooms.document("grp-edit").get().result.get("participants") as List<*>
        // Order is checked only for the admin, which stays first. The rest are compared as a set.
        assertEquals("fs-asha", participants.first())
        assertEquals(setOf("fs-asha", "fs-ravi", "fs-meera"), participants.toSet())
    }

    @Test
    fun noneToAddNoneSelectedAndUnknownChat() {
        // Every candidate is already listed as a participant, so add is expected to show a toast
        // instead of starting the picker.
        AppState.participants = arrayListOf("fs-ravi", "fs-meera")
        open("grp-edit").binding.add.performClick()
        assertEquals("No new user's to add", ShadowToast.getTextOfLatestToast())

        AppState.participants = arrayListOf()
        val list = open("grp-edit")
        // An empty participant list leaves nothing selected, so save is expected to show a toast
        // rather than write.
        list.binding.save.performClick()
        assertEquals("Select user's", ShadowToast.getTextOfLatestToast())
        list.binding.back.performClick()
        assertTrue(list.isFinishing)

        // With no room document for this id, open() stops on the error toast instead of an
        // adapter, and the toast text names the id.
        open("no-such-chat")
        assertEquals("Unknown user no-such-chat", ShadowToast.getTextOfLatestToast())
    }
}
