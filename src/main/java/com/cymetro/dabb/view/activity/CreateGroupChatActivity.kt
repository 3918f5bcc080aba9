package com.cymetro.dabb.view.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import base.BaseActivity
import adapter.UserSelectAdapter
import com.cymetro.dabb.R
import com.cymetro.dabb.model.MapData
import com.cymetro.dabb.model.User
import com.google.gson.JsonObject
import config.Constants
import databinding.ActivityCreateGroupChatBinding
import viewmodel.DashboardViewModel
import extensions.setOnClick
import state.AppState
import viewmodel.ConnectionViewModel

/**
 * The picker of group members among the user's dabb connections; a tap on a row toggles the user.
 * Started by ViewGroupchatList (extra addNew "addNew"), it adds the picked users' tokens to
 * AppState.selectedTokens, for the member list to show and save. Started by the Chat tab (addNew
 * ""), it creates a group under the typed name with the user as admin and the picked users as
 * members.
 */
class CreateGroupChatActivity : BaseActivity() {

    lateinit var binding: ActivityCreateGroupChatBinding
    private val connectionViewModel: ConnectionViewModel by viewModels()
    private val groupViewModel: DashboardViewModel by viewModels()
    private val users = ArrayList<MapData>()
    /**
     * Only the exact extra "addNew" selects member-adding mode; any other value, or none, means a
     * new group.
     */
    private val addNew get() = intent.getStringExtra("addNew") == "addNew"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateGroupChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.setText(if (addNew) R.string.group_add else R.string.title_create_group_chat)
        binding.groupName.visibility = if (addNew) View.GONE else View.VISIBLE
        binding.done.setText(if (addNew) R.string.group_done else R.string.group_create)
        // The true flag is passed to the adapter as given.
        binding.userRecycler.adapter = UserSelectAdapter(users, { user ->
            user.selected = !user.selected
            binding.userRecycler.adapter?.notifyItemChanged(users.indexOf(user))
        }, true)
        // the dabb users among the connections; for the member list, those not in the group yet
        connectionViewModel.usersData.value.observe(this) { list ->
            users.clear()
            // Only users whose userType is "dabb" (case-insensitive) are listed. In adding mode,
            // anyone whose token is already in selectedTokens is left out.
            list.filterTo(users) {
                it.userType.equals("dabb", true) && !(addNew && it.fireStoreToken in AppState.selectedTokens)
            }
            binding.userRecycler.adapter?.notifyDataSetChanged()
        }
        connectionViewModel.messageLiveData.value.observe(this) { AppState.showMessage(this, it) }
        binding.back.setOnClick { finish() }
        binding.done.setOnClick { done() }
        // the body ViewGroupchatList sends, with the user's own token
        val body = JsonObject()
        // The user's own token is sent, so Constants.currentUser must be set before this screen
        // opens.
        body.addProperty("firebase_token", Constants.currentUser)
        body.addProperty("sort", "2")
        connectionViewModel.loadConnections(body)
    }

    private fun done() {
        val picked = users.filter { it.selected }
        val name = binding.groupName.text.toString().trim()
        when {
            // Picking nobody is refused in both modes. The name is checked only for a new group,
            // because adding mode hides the name field.
            picked.isEmpty() -> AppState.showMessage(this, getString(R.string.group_select_users))
            addNew -> {
                // A picked user with no token adds "".
                picked.forEach { AppState.selectedTokens.add(it.fireStoreToken.orEmpty()) }
                finish()
            }
            name.isEmpty() -> AppState.showMessage(this, getString(R.string.group_enter_name))
            else -> {
                // userDetails must already hold the user's details; the user's name and image come
                // from its first entry.
                val details = AppState.userDetails[0]
                val admin = User(Constants.currentUser, details.name, details.image)
                val members = picked.mapTo(ArrayList()) { User(it.fireStoreToken, it.name, it.image) }
                // The token list holds the admin first, then each picked user, with "" for a
                // missing token.
                val tokens = arrayListOf(Constants.currentUser)
                picked.mapTo(tokens) { it.fireStoreToken.orEmpty() }
                groupViewModel.saveGroupChat(admin, User("", "", ""), name, members, tokens, "", true, "")
                finish()
            }
        }
    }
}
