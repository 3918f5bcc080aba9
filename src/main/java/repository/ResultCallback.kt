package repository

import com.cymetro.dabb.model.QueryCountResponse
import network.ReplyCallback

/** The user's query count, or the error text. */
class ResultCallback(repository: UniversityRepository) : ReplyCallback<QueryCountResponse>(
    { repository.queryCountData.value = it },
    { repository.universityData.value = it }
)
