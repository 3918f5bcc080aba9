package com.cymetro.dabb.view.activity

import com.cymetro.dabb.R

/**
 * A chat, started by the chat tab with the room's extras: the group's name for a group chat, else
 * the other participant's name, then the ids.
 */
class MessageScreenActivity : PlainScreenActivity(R.string.title_message_screen) {

    override fun details(): List<String> {
        val group = intent.getStringExtra("chatType").orEmpty().contains("group", true)
        val name = intent.getStringExtra(if (group) "groupName" else "participantName")
        return listOf(name.orEmpty()) + super.details()
    }
}
