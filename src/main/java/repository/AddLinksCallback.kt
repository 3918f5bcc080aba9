package repository

import com.cymetro.dabb.model.AddLinks
import network.ReplyCallback

/** What the user can link, with what they linked, or the error text. */
class AddLinksCallback(repository: ConnectionRepository) : ReplyCallback<ArrayList<AddLinks>>(
    { repository.linksLiveData.value = it },
    { repository.messageLiveData.value = it }
)
