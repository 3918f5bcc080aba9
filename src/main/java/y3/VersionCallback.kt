package y3

import com.cymetro.dabb.model.VersionCheckData
import network.ReplyCallback
import repository.FeedbackRepository

/** The version check's verdict, or its error text. */
class VersionCallback(repository: FeedbackRepository) : ReplyCallback<VersionCheckData>(
    { repository.versionCheck.value = it },
    { repository.message.value = it }
)
