package repository

import com.cymetro.dabb.model.ConnectionsData
import com.cymetro.dabb.model.MapData
import network.ReplyCallback

/**
 * The connections reply: its tabs to connectionList, every user of them (in tab order) to
 * usersData, the asking user's name and place to nameData and locationData; or the error text.
 */
class ConnectionsCallback(repository: ConnectionRepository) : ReplyCallback<ConnectionsData>(
    { reply ->
        val tabs = reply.data ?: arrayListOf()
        val users = ArrayList<MapData>()
        for (tab in tabs) {
            tab.data?.let { users.addAll(it) }
        }
        repository.connectionList.value = tabs
        repository.usersData.value = users
        repository.nameData.value = reply.name ?: ""
        repository.locationData.value = reply.location ?: ""
    },
    { repository.messageLiveData.value = it }
)
