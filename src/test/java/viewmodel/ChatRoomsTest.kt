/*
 * Runs DashboardViewModel's chat-room operations in order on one room. It saves a group, lists a
 * member's rooms, adds a member and deletes the room, then tries to join a room that does not
 * exist. Each call posts its result to chatRoomsStatusLiveData or chatRoomsLiveData, and the main
 * looper is idled after each call before the value is read. The saved room's id comes from the
 * Modified status, and every later step uses it.
 */
package viewmodel

import com.cymetro.dabb.model.ChatRoomData
import com.cymetro.dabb.model.DocumentResult
import com.cymetro.dabb.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Group and room data in the Firestore stand-in: save, find among the user's rooms, join, delete. */
@RunWith(RobolectricTestRunner::class)
class ChatRoomsTest {
    @Test
    fun savedGroupIsListedJoinedAndDeleted() {
        val vm = DashboardViewModel()
        vm.saveGroupChat(User("fs-t1", "Tara", ""), User("", "", ""), "Trip", arrayListOf(User("fs-t2", "Bo", "")),
            arrayListOf("fs-t1", "fs-t2"), "", true, "")
        ShadowLooper.idleMainLooper()
        // The cast expects a save to report Modified, which carries the new document's id.
        val id = (vm.chatRoomsStatusLiveData.value as DocumentResult.Modified<ChatRoomData>).documentId

        // The rooms are listed for the member rather than the creator, so the room must be found
        // through its participants.
        vm.fetchChatRoomsFor("fs-t2")
        ShadowLooper.idleMainLooper()
        val room = vm.chatRoomsLiveData.value!!.chatRoomData.single { it.chatId == id }
        assertEquals("Trip", room.groupName)
        assertEquals("fs-t1", room.adminToken)

        vm.joinGroup("fs-t3", id)
        ShadowLooper.idleMainLooper()
        assertTrue(vm.chatRoomsStatusLiveData.value!!.isSuccess)
        // Joining appends the new token after the two saved ones, and the listing LiveData is
        // refreshed as well.
        assertEquals(listOf("fs-t1", "fs-t2", "fs-t3"), vm.chatRoomsLiveData.value!!.chatRoomData.single { it.chatId == id }.participants)

        vm.deleteChat(id)
        ShadowLooper.idleMainLooper()
        assertTrue(vm.chatRoomsStatusLiveData.value is DocumentResult.Deleted)
        // After a delete, the status reports Deleted and the room is gone from the listing.
        assertTrue(vm.chatRoomsLiveData.value!!.chatRoomData.none { it.chatId == id })

        // Joining an id with no room is expected to report failure through the status rather than
        // throw.
        vm.joinGroup("fs-t3", "no-such-group")
        ShadowLooper.idleMainLooper()
        assertFalse(vm.chatRoomsStatusLiveData.value!!.isSuccess)
    }
}
