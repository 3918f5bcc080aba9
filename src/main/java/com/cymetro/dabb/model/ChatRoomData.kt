package com.cymetro.dabb.model

/**
 * A chat room as kept in Firestore: a one-to-one chat (the other participant's name, image and
 * id) or a group chat (its name, admin and member tokens).
 */
data class ChatRoomData(
    var chatId: String = "",
    var participantName: String = "",
    var participantImage: String? = null,
    var participantId: String? = null,
    var groupName: String = "",
    var chatType: String? = null,
    var adminToken: String? = null,
    var is_message_send_provision: Boolean? = null,
    var participants: List<String>? = null,
    var lastMessage: String? = null,
    var timestamp: Long? = null
)
