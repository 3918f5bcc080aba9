package com.cymetro.dabb.model

import com.google.gson.annotations.SerializedName

/** One tab of the user's connections: its title and the users listed under it. */
data class ConnectionListData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("data") val data: ArrayList<MapData>? = null
)
