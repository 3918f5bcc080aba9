package com.cymetro.dabb.view.activity

import android.content.Intent
import android.os.Bundle
import com.cymetro.dabb.R
import com.google.android.material.button.MaterialButton
import extensions.click

/**
 * A chat, started by the chat tab with the room's extras: the group's name for a group chat, else
 * the other participant's name, then the ids. A group chat offers its member list
 * (ViewGroupchatList).
 */
class MessageScreenActivity : PlainScreenActivity(R.string.title_message_screen) {

    /**
     * A missing chatType counts as one-to-one; any value containing "group" in any case counts as
     * a group.
     */
    private val group get() = intent.getStringExtra("chatType").orEmpty().contains("group", true)

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate inflates binding, so the button can only be added after it.
        super.onCreate(savedInstanceState)
        if (group) {
            val members = MaterialButton(this)
            members.id = R.id.groupMembers
            members.setText(R.string.group_members)
            members.click {
                startActivity(
                    Intent(this, ViewGroupchatList::class.java)
                        .putExtra("chatId", intent.getStringExtra("chatId"))
                        .putExtra("groupName", intent.getStringExtra("groupName"))
                )
            }
            binding.root.addView(members)
        }
    }

    override fun details(): List<String> {
        // The chat's name comes first, followed by every extra as "key: value".
        val name = intent.getStringExtra(if (group) "groupName" else "participantName")
        return listOf(name.orEmpty()) + super.details()
    }
}
