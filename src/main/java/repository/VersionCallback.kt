package repository

import com.cymetro.dabb.model.VersionCheckData
import network.ReplyCallback

/** The version check's verdict, or its error text. */
class VersionCallback(repository: FeedbackRepository) : ReplyCallback<VersionCheckData>(
    { repository.versionCheck.value = it },
    { repository.message.value = it }
)
