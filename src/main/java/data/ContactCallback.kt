package data

import com.cymetro.dabb.model.UserDetailsData
import network.ReplyCallback
import repository.ConnectionRepository

/** The saved contact's reply, or the error text. */
class ContactCallback(repository: ConnectionRepository) : ReplyCallback<UserDetailsData>(
    { repository.userDetailsLiveData.value = it },
    { repository.messageLiveData.value = it }
)
