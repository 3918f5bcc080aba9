package com.cymetro.dabb.model

import com.google.gson.annotations.SerializedName

/**
 * The connections reply: the asking user's own name and place, and their connections in tabs
 * (app users, saved contacts), each sorted as asked.
 */
data class ConnectionsData(
    @SerializedName("status_code") val statusCode: Int = 200,
    @SerializedName("message") val message: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("data") val data: ArrayList<ConnectionListData>? = null
)
