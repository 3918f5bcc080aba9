/*
 * Lists the user's chat rooms and opens the chosen one in MessageScreenActivity. It also filters
 * rooms by name as the user types, asks to delete a chat on a long press, and offers to join a
 * university group. onViewCreated requests the rooms from DashboardViewModel and registers the
 * observers. Each room result then goes through chatRoomsObserver, which refills chatRooms,
 * selectedChats and searchList and builds a new adapter. Before launching the message screen, each
 * tap handler copies the room's participants into the shared AppState.participants and packs the
 * room's fields into a bundle. The touch listener and search watcher are set up in onViewCreated;
 * the observer adds its own only while listenersAdded is still false.
 */
package com.cymetro.dabb.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import listeners.DeleteCancelListener
import listeners.DeleteConfirmListener
import listeners.SettingsClickListener
import adapters.ChatRoomsAdapter
import adapters.SearchResultAdapter
import com.cymetro.dabb.R
import com.cymetro.dabb.model.ChatRoomData
import com.cymetro.dabb.model.DocumentResult
import com.cymetro.dabb.model.MessageData
import com.cymetro.dabb.model.ResponseData
import com.cymetro.dabb.model.SearchListData
import com.cymetro.dabb.view.activity.BottomNaviActivity
import com.cymetro.dabb.view.activity.CreateGroupChatActivity
import com.cymetro.dabb.view.activity.MessageScreenActivity
import com.google.android.material.button.MaterialButton
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import callbacks.SearchItemListener
import viewmodel.ConnectViewModel
import viewmodel.DashboardViewModel
import databinding.FragmentChatBinding
import state.AppState
import config.Constants
import extensions.ClickHelper
import utils.RecyclerClickListener
import me.fahmisdk6.avatarview.AvatarView
import java.util.Locale

class ChatFragment : Fragment() {

    /**
     * Holds the view binding from onCreateView until onDestroyView and is null outside that
     * window. Calls through binding?. do nothing then, while calls through binding!! throw.
     */
    private var _binding: FragmentChatBinding? = null
    /**
     * Assigned only by showGroupJoiningDialog. chatRoomsObserver checks isInitialized, so after
     * one joining dialog in this fragment instance it does not open another.
     */
    internal lateinit var dialogPopUp: AlertDialog
    private val binding get() = _binding
    /**
     * Supplies the room list and status LiveData. It is asked for the current user's rooms again
     * after each successful status or response.
     */
    internal val chatViewModel: DashboardViewModel by viewModels()
    /**
     * Filled by chatRoomsObserver. The tap handlers set up in onViewCreated index it by adapter
     * position, so it must hold the same rooms, in the same order, as the adapter on screen.
     */
    internal val chatRooms by lazy { ArrayList<ChatRoomData>() }
    /**
     * The list behind the observer's adapter. showGroupJoiningDialog reads its element at
     * initialIndex, so that dialog path needs at least one room loaded.
     */
    private val selectedChats by lazy { ArrayList<ChatRoomData>() }
    /**
     * Pairs of room name and chat id that the search watcher filters. It is rebuilt from scratch
     * on every room result.
     */
    private var searchList = ArrayList<SearchListData>()
    private var chatAdapter: ChatRoomsAdapter? = null
    private var selectedParticipantName = ""
    /**
     * Set by a tap or long press before the message screen or delete dialog opens, so it names the
     * room the user touched.
     */
    internal var selectedChatId = ""
    private var isSearchMode: Boolean = false
    /**
     * The value resetUnreadCount merges into the user's document as unread_msg_count.
     */
    private var unreadCount =0
    /** Set once onViewCreated has added the list's touch listener and the search watcher. */
    private var listenersAdded = false

    /**
     * Runs joinGroup for the joining dialog. Its response and message LiveData feed
     * responseObserver and stringObserver.
     */
    private val messageViewModel: ConnectViewModel by viewModels()

    /**
     * Each emission replaces the selected rooms with the latest result and builds a fresh adapter,
     * so the list shown always matches the most recent fetch. The rooms the tap handlers index
     * (chatRooms) and the names the search filters (searchList) are replaced with it.
     */
    private val chatRoomsObserver = Observer<DocumentResult<ChatRoomData>> { result ->
        selectedChats.clear()
        // selectedChats is refilled first because both the new adapter and the joining-dialog
        // check below read it.
        selectedChats.addAll(result.chatRoomData)
        chatRooms.clear()
        chatRooms.addAll(result.chatRoomData)
        // Cleared first so names from an earlier result do not stay searchable.
        searchList.clear()
        // A search result carries the room's name and, in deviceLink, its chat id.
        result.chatRoomData.mapTo(searchList) { SearchListData(it.participantName.ifEmpty { it.groupName }, it.chatId) }
        // On a row click, clears the search field and restores its hint. It then empties
        // AppState.participants before adding this room's members, so members of a previously
        // opened room never mix in. A room with null participants simply leaves the list empty.
        val adapter = ChatRoomsAdapter(selectedChats) { chatRoomData: ChatRoomData ->
            binding?.searchView!!.text.clear()
            binding!!.searchView.setHint(requireActivity().resources.getString(R.string.search))
            AppState.participants.clear()
            chatRoomData.participants?.let { list -> AppState.participants.addAll(list) }
            // A room whose is_message_send_provision is null is treated as allowing the user to
            // send.
            val messageSendPermission = chatRoomData.is_message_send_provision ?: true
            ClickHelper.startActivity(
                requireActivity() as BottomNaviActivity,
                MessageScreenActivity::class.java,
                bundleOf(
                    "participantName" to chatRoomData.participantName,
                    "participantImage" to chatRoomData.participantImage,
                    "participantId" to chatRoomData.participantId,
                    "chatId" to chatRoomData.chatId,
                    "groupName" to chatRoomData.groupName,
                    "chatType" to chatRoomData.chatType,
                    "adminToken" to chatRoomData.adminToken,
                    "is_message_send_provision" to messageSendPermission,
                ), false
            )

        }
        chatAdapter = adapter

        // Opens CreateGroupChatActivity with an "addNew" extra holding an empty string, the same
        // as the handler in onViewCreated.
        binding?.add?.let {
            ClickHelper.setClickListener(it) {
                startActivity(
                    Intent(
                        requireContext(),
                        CreateGroupChatActivity::class.java
                    ).putExtra(
                        "addNew", ""
                    )
                )

            }
        }

        // Runs only while listenersAdded is false. Once onViewCreated has registered its own touch
        // listener, this block is skipped and no second listener is stacked on the list.
        binding?.chatRecyclerView?.takeUnless { listenersAdded }?.let {
            binding?.chatRecyclerView?.addOnItemTouchListener(
                RecyclerClickListener(requireActivity(),
                    binding?.chatRecyclerView!!,
                    object :
                        RecyclerClickListener.OnItemClickListener {
                        override fun onItemClick(view: View?, position: Int) {
                            try {
                                binding?.searchView!!.text.clear()
                                binding!!.searchView.setHint(requireActivity().resources.getString(R.string.search))
                                // These handlers read result.chatRoomData captured from this
                                // emission, not chatRooms. A position outside that list throws,
                                // and the catch below logs it.
                                selectedParticipantName = result.chatRoomData[position].participantName
                                selectedChatId = result.chatRoomData[position].chatId
                                isSearchMode = false

                                AppState.participants.clear()
                                result.chatRoomData[position].participants?.let { list ->
                                    AppState.participants.addAll(
                                        list
                                    )
                                }
                                // As in the adapter click, a missing send flag defaults to true.
                                val messageSendPermission =
                                    result.chatRoomData[position].is_message_send_provision ?: true

                                var bundle =
                                    bundleOf(
                                        "participantName" to selectedParticipantName,
                                        "participantImage" to result.chatRoomData[position].participantImage,
                                        "participantId" to result.chatRoomData[position].participantId,
                                        "chatId" to selectedChatId,
                                        "groupName" to result.chatRoomData[position].groupName,
                                        "chatType" to result.chatRoomData[position].chatType,
                                        "adminToken" to result.chatRoomData[position].adminToken,
                                        "is_message_send_provision" to messageSendPermission,
                                    )
                                ClickHelper.startActivity(
                                    requireActivity() as BottomNaviActivity,
                                    MessageScreenActivity::class.java,
                                    bundle,
                                    false
                                )

                            } catch (e: Exception) {
                                Log.e(TAG, "ChatFragment:", e)
                            }
                        }

                        override fun onItemLongClick(view: View?, position: Int) {

                            try {
                                // A negative position is ignored, so nothing is cleared and no
                                // dialog opens.
                                if (position >= 0) {
                                    binding?.searchView!!.text.clear()
                                    binding!!.searchView.setHint(requireActivity().resources.getString(R.string.search))
                                    selectedParticipantName =
                                        result.chatRoomData[position].participantName
                                    // Example of the check below: chatType "Group" with adminToken
                                    // "u2" while the current user is "u1" matches "group"
                                    // regardless of case. The ids differ, so the empty branch runs
                                    // and no dialog appears. A null chatType becomes "" and never
                                    // matches, so such a chat always reaches the delete dialog.
                                    selectedChatId = result.chatRoomData[position].chatId

                                    // only the admin may delete a group chat
                                    if ((result.chatRoomData[position].chatType ?: "").contains(
                                            "group",
                                            ignoreCase = true
                                        ) && (result.chatRoomData[position].adminToken ?: "") != Constants.currentUser
                                    ) {

                                    } else showDeleteDialog(this@ChatFragment)
                                }

                            } catch (e: Exception) {
                                // Any failure in the long-press path is logged and shown as a
                                // short toast.
                                Log.e(TAG, "ChatFragment:", e)
                                Toast.makeText(
                                    activity,
                                    "Exception - ChatFragment : onLongItemClick",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                )
            )

        }

        // Attached after the listeners, so each emission swaps the visible list to the adapter
        // built above.
        binding?.chatRecyclerView?.adapter = adapter

        // Added only while listenersAdded is false, for the same reason as the touch listener
        // above.
        binding?.searchView?.takeUnless { listenersAdded }?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Reads the field itself rather than s and trims it, so text made only of spaces
                // counts as empty and hides the results.
                val enteredText = binding?.searchView?.text.toString().trim()
                if (enteredText.isNotEmpty()) {
                    // Names and the entered text are lowercased before matching, so the match
                    // ignores case. A null name throws here.
                    val newList = searchList.filter {
                        it.name!!.lowercase(Locale.getDefault()).contains(enteredText.lowercase(Locale.getDefault()))
                    }.map { SearchListData(it.name, it.deviceLink) } as ArrayList
                    // Example: with names "Alice" and "Bob", typing "al" gives one result,
                    // "Alice". Typing "zz" gives an empty list, so this branch is skipped and the
                    // results list keeps its previous adapter and visibility.
                    if (newList.size > 0) {
                        val filterAdapter =
                            SearchResultAdapter(
                                requireActivity(),
                                newList,
                                SearchItemListener(this@ChatFragment)
                            )
                        binding?.searchRecycler?.visibility = View.VISIBLE
                        binding?.searchRecycler?.adapter = filterAdapter
                    }
                } else {
                    // Clearing the field hides the results list, but its adapter stays in place.
                    binding?.searchRecycler?.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // The group of the user's university, once read, is offered for joining.
        if (AppState.showGroupJoining == true && AppState.universityFid.isNotEmpty() &&
            selectedChats.isNotEmpty() && !::dialogPopUp.isInitialized
        ) showGroupJoiningDialog()
    }

    /**
     * Fires after a status update from chatViewModel. On success it requests the current user's
     * rooms again, and that result then reaches chatRoomsObserver. On failure it toasts
     * errorMessage.
     */
    private val chatRoomsStatusObserver = Observer<DocumentResult<ChatRoomData>> {
        if (it.isSuccess) {
            chatViewModel.fetchChatRoomsFor(Constants.currentUser)
        } else Toast.makeText(requireContext(), it.errorMessage, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val TAG = "ContentValues"
        /**
         * Position in selectedChats of the room whose group name the joining dialog shows.
         */
        private const val initialIndex = 0

        /**
         * Static so DeleteConfirmListener can be handed the fragment explicitly. selectedChatId
         * and selectedParticipantName are already set by the long-press handler when this runs.
         */
        private fun showDeleteDialog(fragment: ChatFragment) {
            try {
                val builder: AlertDialog.Builder = AlertDialog.Builder(fragment.requireActivity())
                builder.setTitle(fragment.resources.getString(R.string.app_name))
                builder.setMessage(fragment.resources.getString(R.string.are_you_sure_want_to_delete_the_chat))
                builder.setIcon(R.mipmap.ic_launcher_round)
                builder.setPositiveButton(
                    fragment.resources.getString(R.string.yes),
                    DeleteConfirmListener(fragment)
                )

                builder.setNegativeButton(
                    fragment.resources.getString(R.string.no),
                    DeleteCancelListener()
                )
                // The dialog is created here and configured before show, so the cancel setting
                // takes effect from its first display. The user must press yes or no to close it.
                val alertDialog = builder.create()

// disable the dialog cancel option
                alertDialog.setCancelable(false)

                alertDialog.show()
            } catch (e: Exception) {
                // If building or showing the dialog fails, the error is logged and no dialog
                // appears.
                Log.e(TAG, "ChatFragment:", e)
            }
        }
    }

    /**
     * Receives results from messageViewModel, such as a group join. On success it requests the
     * current user's rooms again; on failure it toasts errorMessage.
     */
    private val responseObserver = Observer<ResponseData> {
        if (it.isSuccess) {
            chatViewModel.fetchChatRoomsFor(Constants.currentUser)
        } else Toast.makeText(requireContext(), it.errorMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * Every string from messageViewModel.message except the unread-count one is shown as a short
     * toast.
     */
    private val stringObserver = Observer<String> {
        // the unread count update needs no message
        if (it == "Unread message count") {
        } else Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
    }

    /**
     * Only failures produce a toast; successful message results are ignored here.
     */
    private val messageObserver = Observer<DocumentResult<MessageData>> {
        if (!it.isSuccess) Toast.makeText(requireContext(), it.errorMessage, Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("CommitPrefEdits")
    override fun onPause() {
        // Cleared before super, so shared code sees the chat tab as hidden from this point on.
        AppState.isForeground = false
        super.onPause()
    }

    @SuppressLint("CommitPrefEdits")
    override fun onResume() {
        // Set before super, so the chat tab counts as in the foreground from the start of resume.
        AppState.isForeground = true
        super.onResume()
    }

    @SuppressLint("CommitPrefEdits")
    override fun onStop() {
        // Here apply is Kotlin's scope function, not the SharedPreferences method, so the write is
        // saved by the synchronous commit() below. Once this flag is true, resetUnreadCount skips
        // its Firestore write.
        requireContext().getSharedPreferences("dabb", Context.MODE_PRIVATE).edit().apply {
            putBoolean("NotificationUpdate", true)
        }.commit()
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container.
        _binding = FragmentChatBinding.inflate(layoutInflater, container, false)
        // The !! cannot fail here because _binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree. Any later binding?. call in an observer or
        // listener then does nothing.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The request starts before the observers are registered. Its result still arrives because
        // LiveData delivers the latest value to an observer once the view lifecycle has started.
        chatViewModel.fetchChatRoomsFor(Constants.currentUser)
        try {
            chatViewModel.chatRoomsLiveData.observe(viewLifecycleOwner, chatRoomsObserver)
            chatViewModel.chatRoomsStatusLiveData.observe(
                viewLifecycleOwner,
                chatRoomsStatusObserver
            )
        }
        catch (e: Exception){
            Log.e(TAG, "ChatFragment:", e)
        }

        // These observers are tied to the view's lifecycle, so a reply after the tab is left
        // reaches no one.
        messageViewModel.response.observe(viewLifecycleOwner, responseObserver)
        // Only response and message are observed from messageViewModel, so messageObserver is not
        // wired to anything here.
        messageViewModel.message.observe(viewLifecycleOwner, stringObserver)

        val notificationManager = NotificationManagerCompat.from(requireContext())
        // Opening the chat tab removes every notification this app is showing.
        notificationManager.cancelAll()
        // The branches below decide on joining. With joining pending but no university id, the
        // dialog opens at once in its "no group" form. With an id, its rooms are requested
        // instead, and chatRoomsObserver opens the dialog once a result with at least one room
        // arrives.
        println(AppState.universityFid)
        // Check if AppState.showGroupJoining is true and AppState.universityFid is empty
        if (AppState.showGroupJoining == true && AppState.universityFid.isEmpty()) {
            // Display the group joining dialog
            showGroupJoiningDialog()
        }
        // Check if AppState.universityFid is not empty
        else if (AppState.universityFid.isNotEmpty()) {
            // Fetch chat rooms for the given user ID from the AppState.universityFid
            val userId = AppState.universityFid

            // Use the fetchChatRooms function to fetch chat rooms
            chatViewModel.fetchChatRooms(userId)
        }

        // The first adapter is built over chatRooms, which is empty until the first result
        // arrives. chatRoomsObserver then replaces this adapter.
        chatAdapter = ChatRoomsAdapter(chatRooms) { chatRoomData ->
            binding?.searchView!!.text.clear()
            binding!!.searchView.setHint(requireActivity().resources.getString(R.string.search))
            AppState.participants.clear()
            AppState.participants.addAll(chatRoomData.participants!!)
            val messageSendPermission = chatRoomData.is_message_send_provision ?: true
            ClickHelper.startActivity(
                activity as BottomNaviActivity,
                MessageScreenActivity::class.java,
                bundleOf(
                    "participantName" to chatRoomData.participantName,
                    "participantImage" to chatRoomData.participantImage,
                    "participantId" to chatRoomData.participantId,
                    "chatId" to chatRoomData.chatId,
                    "groupName" to chatRoomData.groupName,
                    "chatType" to chatRoomData.chatType,
                    "adminToken" to chatRoomData.adminToken,
                    "is_message_send_provision" to messageSendPermission,
                )
            )

        }

        // Same handler as in chatRoomsObserver. Both open the group creation screen with an
        // "addNew" extra.
        binding?.add?.let {
            ClickHelper.setClickListener(it) {
                startActivity(
                    Intent(
                        requireContext(),
                        CreateGroupChatActivity::class.java
                    ).putExtra(
                        "addNew", ""
                    )
                )

            }
        }

        // Registered every time a view is created, regardless of listenersAdded. These handlers
        // read chatRooms, so they follow whatever the latest result put there.
        binding?.chatRecyclerView?.let {
            binding?.chatRecyclerView?.addOnItemTouchListener(
                RecyclerClickListener(requireActivity(),
                    binding?.chatRecyclerView!!,
                    object :
                        RecyclerClickListener.OnItemClickListener {
                        override fun onItemClick(view: View?, position: Int) {

                            try {
                                binding?.searchView!!.text.clear()
                                binding!!.searchView.setHint(requireActivity().resources.getString(R.string.search))
                                // These handlers index the chatRooms list, which the observer
                                // fills with the rooms the adapter shows.
                                selectedParticipantName = chatRooms[position].participantName
                                // An out-of-range position throws before any launch, and the catch
                                // below logs it.
                                selectedChatId = chatRooms[position].chatId
                                isSearchMode = false

                                AppState.participants.clear()
                                // The previous room's members are cleared first, so only this
                                // room's participants remain shared.
                                AppState.participants.addAll(chatRooms[position].participants!!)
                                val messageSendPermission =
                                    chatRooms[position].is_message_send_provision ?: true

                                var bundle =
                                    bundleOf(
                                        "participantName" to selectedParticipantName,
                                        "participantImage" to chatRooms[position].participantImage,
                                        "participantId" to chatRooms[position].participantId,
                                        "chatId" to selectedChatId,
                                        "groupName" to chatRooms[position].groupName,
                                        "chatType" to chatRooms[position].chatType,
                                        "adminToken" to chatRooms[position].adminToken,
                                        "is_message_send_provision" to messageSendPermission,
                                    )
                                // Unlike the observer's handler, no fourth argument is passed to
                                // ClickHelper.startActivity here.
                                ClickHelper.startActivity(
                                    activity as BottomNaviActivity,
                                    MessageScreenActivity::class.java,
                                    bundle
                                )


                            } catch (e: Exception) {
                                Log.e(TAG, "ChatFragment:", e)
                            }
                        }

                        override fun onItemLongClick(view: View?, position: Int) {

                            // The position is checked before the try, so a negative position skips
                            // the handler without logging.
                            if (position >= 0) {
                                try {
                                    binding?.searchView!!.text.clear()
                                    binding!!.searchView.setHint(requireActivity().resources.getString(R.string.search))
                                    selectedParticipantName = chatRooms[position].participantName
                                    // The check below matches the observer's: for a group chat,
                                    // only the user whose id equals adminToken reaches the delete
                                    // dialog.
                                    selectedChatId = chatRooms[position].chatId

                                    // only the admin may delete a group chat
                                    if ((chatRooms[position].chatType ?: "").contains(
                                            "group",
                                            ignoreCase = true
                                        ) && (chatRooms[position].adminToken ?: "") != Constants.currentUser
                                    ) {

                                    } else showDeleteDialog(this@ChatFragment)

                                } catch (e: Exception) {
                                    Log.e(TAG, "ChatFragment:", e)
                                    Toast.makeText(
                                        activity,
                                        "Exception - ChatFragment : onLongItemClick",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                )
            )

        }

        // Shows the empty chatRooms-backed adapter until the first room result replaces it.
        binding?.chatRecyclerView?.adapter = chatAdapter

        // Applies the same case-insensitive name filter to searchList as the observer's watcher.
        // When nothing matches, the results list is left unchanged.
        binding?.searchView?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                val enteredText = binding?.searchView?.text.toString().trim()
                if (enteredText.isNotEmpty()) {
                    val newList = searchList.filter {
                        it.name!!.lowercase(Locale.getDefault()).contains(enteredText.lowercase(Locale.getDefault()))
                    }.map { SearchListData(it.name, it.deviceLink) } as ArrayList
                    if (newList.size > 0) {
                        val filterAdapter =
                            SearchResultAdapter(
                                requireActivity(),
                                newList,
                                SearchItemListener(this@ChatFragment)
                            )
                        binding?.searchRecycler?.visibility = View.VISIBLE
                        binding?.searchRecycler?.adapter = filterAdapter
                    }
                } else {
                    binding?.searchRecycler?.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Set after both registrations, so later observer emissions skip adding duplicates. The
        // flag is never reset in onDestroyView, so after the view is recreated, only this method
        // adds the listeners again.
        listenersAdded = true
    }


    /**
     * Writes only while NotificationUpdate is false, which is also the default when the key is
     * absent. SetOptions.merge updates unread_msg_count in users/<currentUser> and keeps the
     * document's other fields. After onStop has stored true, the write is skipped.
     */
    private fun resetUnreadCount() {
        val sharedPreferences = requireContext().getSharedPreferences("dabb", Context.MODE_PRIVATE)
        if (!sharedPreferences.getBoolean("NotificationUpdate", false)) FirebaseFirestore.getInstance()
            .collection("users").document(Constants.currentUser)
            .set(hashMapOf("unread_msg_count" to unreadCount), SetOptions.merge())
    }

    private fun showGroupJoiningDialog() {
        val rootView = requireActivity().findViewById<ViewGroup>(android.R.id.content)
        // The content root is passed only so the layout gets parent layout params; attachToRoot is
        // false because the dialog hosts the view.
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.group_joining, rootView, false)

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(dialogView)
        builder.setCancelable(false)
        // Storing the dialog here makes dialogPopUp initialized, which stops chatRoomsObserver
        // from opening another one.
        dialogPopUp = builder.create()

        val closeButton = dialogView.findViewById<androidx.appcompat.widget.AppCompatImageButton>(R.id.close)
        val createButton = dialogView.findViewById<MaterialButton>(R.id.create)
        val noncreateButton = dialogView.findViewById<MaterialButton>(R.id.Noncreate)
        val groupName = dialogView.findViewById<TextView>(R.id.name)
        val contentName = dialogView.findViewById<TextView>(R.id.contentname)
        val avatarImage = dialogView.findViewById<AvatarView>(R.id.avatarImage)
        val denyButton = dialogView.findViewById<MaterialButton>(R.id.deny)


        // The dialog is shown before its views are filled, so the changes below appear while it is
        // already visible.
        dialogPopUp.show()

        val initials: String
        // With no university id, the "no group" variant shows: the non-create button and the
        // content text are visible, the create button and group name are hidden. INVISIBLE keeps
        // their space in the layout.
        if (AppState.universityFid == "") {
            noncreateButton.visibility = View.VISIBLE
            createButton.visibility = View.INVISIBLE
            groupName.visibility = View.INVISIBLE
            contentName.visibility = View.VISIBLE

            initials = "UnKnown".replaceAfter("", " ")
        } else {
            noncreateButton.visibility = View.INVISIBLE
            createButton.visibility = View.VISIBLE
            groupName.visibility = View.VISIBLE
            contentName.visibility = View.INVISIBLE

            // Reads selectedChats at initialIndex, which requires at least one loaded room. The
            // observer checks this before calling.
            groupName.text = selectedChats[initialIndex].groupName
            // replaceAfter keeps everything up to and including the first space, then appends a
            // space. For example, "City University" becomes "City " plus " ", and a name with no
            // space, such as "Campus", stays unchanged.
            initials = selectedChats[initialIndex].groupName.replaceAfter(" ", " ")
        }
        avatarImage.bind(initials, null)



        ClickHelper.setClickListener(createButton) {
            // Joins using the AppState node, university and user ids. The dialog is not dismissed
            // here, and the reply reaches responseObserver, which requests the rooms again on
            // success.
            messageViewModel.joinGroup(AppState.nodeId, AppState.universityFid, AppState.userId)

        }
        ClickHelper.setClickListener(closeButton) {
            // Besides closing the dialog, this clears the university id and the joining flag. With
            // both cleared, neither onViewCreated nor chatRoomsObserver will offer the dialog
            // again.
            dialogPopUp.dismiss()
            AppState.universityFid=""
            AppState.showGroupJoining=false
        }
        // The deny button is handled by SettingsClickListener, which receives this fragment.
        denyButton.setOnClickListener(SettingsClickListener(this))
    }

}
