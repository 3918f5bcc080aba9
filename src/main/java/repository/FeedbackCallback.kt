package repository

import com.cymetro.dabb.model.ResponseData
import network.ReplyCallback

/** A reply about the user's account (tag linked, notification viewed, group joined) or its error. */
class FeedbackCallback(repository: FeedbackRepository) : ReplyCallback<ResponseData>(
    { repository.response.value = it },
    { repository.message.value = it }
)
