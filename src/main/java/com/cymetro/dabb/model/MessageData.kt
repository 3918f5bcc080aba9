package com.cymetro.dabb.model

/** One chat message as kept in Firestore: its text or image, sender and time. */
data class MessageData(
    var id: String? = null,
    var chatId: String? = null,
    var message: String? = null,
    var image: String? = null,
    var senderId: String? = null,
    var senderName: String? = null,
    var timestamp: Long? = null
)
