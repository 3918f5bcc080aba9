package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cymetro.dabb.model.ChatRoomData;
import com.cymetro.dabb.model.DocumentResult;
import com.cymetro.dabb.model.MessageData;
import com.cymetro.dabb.model.User;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat data in Firestore. chatRooms/{chatId} holds a room with the fields of ChatRoomData
 * (participants are the members' Firestore tokens; a group also has its admin and members), and
 * messages/{id} a MessageData. Room lists arrive on chatRoomsLiveData, the outcome of saving,
 * joining and deleting on chatRoomsStatusLiveData, the messages on documents().
 */
public class DashboardViewModel extends ViewModel {
    /**
     * Collection names in Firestore. Changing one reads and writes other data.
     */
    static final String CHAT_ROOMS = "chatRooms";
    static final String MESSAGES = "messages";

    /**
     * Firestore's default instance, shared with the rest of the app.
     */
    private final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    private final MutableLiveData<DocumentResult<ChatRoomData>> chatRoomsLiveData = new MutableLiveData<>();
    private final MutableLiveData<DocumentResult<ChatRoomData>> chatRoomsStatusLiveData = new MutableLiveData<>();
    private final MutableLiveData<DocumentResult<MessageData>> messagesLiveData = new MutableLiveData<>();
    /**
     * At most one live listener of each kind. onCleared removes both.
     */
    private ListenerRegistration roomsRegistration;
    private ListenerRegistration messagesRegistration;

    public LiveData<DocumentResult<ChatRoomData>> getChatRoomsLiveData() {
        return chatRoomsLiveData;
    }

    public LiveData<DocumentResult<ChatRoomData>> getChatRoomsStatusLiveData() {
        return chatRoomsStatusLiveData;
    }

    /** The chat messages, oldest first, followed from the first call on. */
    @SuppressWarnings("unchecked")
    public LiveData<DocumentResult<MessageData>> documents() {
        // The listener is added on the first call only. Later calls return the same stream.
        if (messagesRegistration == null) {
            // The query has no filter: every document in messages arrives, oldest timestamp first.
            // Firestore's orderBy leaves out documents without a timestamp field.
            messagesRegistration = firestore.collection(MESSAGES).orderBy("timestamp")
                    .addSnapshotListener((snapshot, error) -> {
                        if (error != null) {
                            // After an error Firestore sends this listener no more snapshots.
                            messagesLiveData.setValue(new DocumentResult.Error(error));
                        } else {
                            // With no error the snapshot is non-null.
                            messagesLiveData.setValue(new DocumentResult.Loaded<>(snapshot.toObjects(MessageData.class)));
                        }
                    });
        }
        return messagesLiveData;
    }

    /** The rooms the user (by Firestore token) takes part in, newest first, followed until the next fetch. */
    @SuppressWarnings("unchecked")
    public void fetchChatRoomsFor(String userToken) {
        // The old listener is removed first. Otherwise two users' rooms would keep posting to the
        // same stream.
        if (roomsRegistration != null) {
            roomsRegistration.remove();
        }
        // whereArrayContains combined with orderBy on another field needs a Firestore composite
        // index. Without it, the listener receives an error.
        roomsRegistration = rooms().whereArrayContains("participants", userToken)
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .addSnapshotListener((snapshot, error) -> {
                    if (error != null) {
                        chatRoomsLiveData.setValue(new DocumentResult.Error(error));
                    } else {
                        chatRoomsLiveData.setValue(new DocumentResult.Loaded<>(snapshot.toObjects(ChatRoomData.class)));
                    }
                });
    }

    /** The room of the university group with this id, read once. */
    @SuppressWarnings("unchecked")
    public void fetchChatRooms(String groupId) {
        // Posts to the same stream as fetchChatRoomsFor, so a live listener's next snapshot
        // replaces this result.
        rooms().whereEqualTo("chatId", groupId).get().addOnCompleteListener(read -> {
            if (read.isSuccessful()) {
                chatRoomsLiveData.setValue(new DocumentResult.Loaded<>(read.getResult().toObjects(ChatRoomData.class)));
            } else {
                chatRoomsLiveData.setValue(new DocumentResult.Error(read.getException()));
            }
        });
    }

    /**
     * Saves a group chat: its admin, members and their tokens (the participants). A new chat with
     * no id gets one; an existing chat is merged, keeping its name and image when these are empty.
     * The participant is the other user of a one-to-one chat, written when it has an id.
     */
    public void saveGroupChat(User admin, User participant, String groupName, ArrayList<User> members,
                              ArrayList<String> memberTokens, String groupImage, boolean newChat, String chatId) {
        // Only a new chat with an empty id gets a generated one. chatId, groupName and groupImage
        // must be non-null, since isEmpty is called on each.
        DocumentReference room = newChat && chatId.isEmpty() ? rooms().document() : rooms().document(chatId);
        Map<String, Object> fields = new HashMap<>();
        // The id is stored in the document as well, so fetchChatRooms can find the room by its
        // chatId field.
        fields.put("chatId", room.getId());
        fields.put("chatType", "group");
        // adminToken holds the admin's user id.
        fields.put("adminToken", admin.getUserId());
        fields.put("admin", person(admin));
        List<Map<String, Object>> memberList = new ArrayList<>();
        for (User member : members) {
            memberList.add(person(member));
        }
        fields.put("members", memberList);
        // The token list is copied, so later changes to the caller's list are not written.
        fields.put("participants", new ArrayList<>(memberTokens));
        // Client clock in milliseconds, used to order the room list newest first.
        fields.put("timestamp", System.currentTimeMillis());
        // An empty name is left out, so a merge keeps the stored name and a new chat has no name
        // field.
        if (!groupName.isEmpty()) {
            fields.put("groupName", groupName);
        }
        if (!groupImage.isEmpty()) {
            fields.put("participantImage", groupImage);
        }
        // This runs after the group image, so a participant's image replaces it in
        // participantImage.
        if (participant.getUserId() != null && !participant.getUserId().isEmpty()) {
            fields.put("participantId", participant.getUserId());
            fields.put("participantName", participant.getName());
            fields.put("participantImage", participant.getImage());
        }
        // A new chat replaces the whole document. A merge keeps unwritten fields, but members and
        // participants are still replaced whole, not merged entry by entry.
        reportRoom(newChat ? room.set(fields) : room.set(fields, SetOptions.merge()), room);
    }

    /** Adds the user (by Firestore token) to the participants of the group; fails when there is no such group. */
    public void joinGroup(String userToken, String groupId) {
        // update fails when the document is missing. arrayUnion adds the token only when it is
        // absent, so joining twice leaves one entry.
        DocumentReference room = rooms().document(groupId);
        Map<String, Object> change = new HashMap<>();
        change.put("participants", FieldValue.arrayUnion(userToken));
        reportRoom(room.update(change), room);
    }

    @SuppressWarnings("unchecked")
    public void deleteChat(String chatId) {
        // In Firestore, deleting a document that does not exist still succeeds, so Deleted is
        // posted either way.
        rooms().document(chatId).delete().addOnCompleteListener(done -> {
            if (done.isSuccessful()) {
                chatRoomsStatusLiveData.setValue(new DocumentResult.Deleted(chatId));
            } else {
                chatRoomsStatusLiveData.setValue(new DocumentResult.Error(done.getException()));
            }
        });
    }

    @Override
    protected void onCleared() {
        // Ending the listeners stops them posting to a view model that is gone.
        if (roomsRegistration != null) {
            roomsRegistration.remove();
        }
        if (messagesRegistration != null) {
            messagesRegistration.remove();
        }
    }

    private CollectionReference rooms() {
        return firestore.collection(CHAT_ROOMS);
    }

    /**
     * Null user fields are written as null values under their keys.
     */
    private static Map<String, Object> person(User user) {
        Map<String, Object> person = new HashMap<>();
        person.put("userId", user.getUserId());
        person.put("name", user.getName());
        person.put("image", user.getImage());
        return person;
    }

    /** Posts the room as written (Modified) on the status stream, or the write's error. */
    @SuppressWarnings("unchecked")
    private void reportRoom(Task<Void> write, DocumentReference room) {
        // The room is read back after the write, so the status carries the stored document after
        // any merge. A failed write skips the read and passes on its exception.
        write.continueWithTask(done -> done.isSuccessful() ? room.get() : Tasks.forException(done.getException()))
                .addOnCompleteListener(read -> {
                    if (read.isSuccessful()) {
                        // toObject gives null when the document does not exist.
                        chatRoomsStatusLiveData.setValue(new DocumentResult.Modified<>(room.getId(),
                                read.getResult().toObject(ChatRoomData.class)));
                    } else {
                        chatRoomsStatusLiveData.setValue(new DocumentResult.Error(read.getException()));
                    }
                });
    }
}
