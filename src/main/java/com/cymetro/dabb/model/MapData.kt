package com.cymetro.dabb.model

import com.google.gson.annotations.SerializedName

/**
 * A user around the signed-in one: an app user or a saved contact, with the place they were
 * met, as the connection endpoints send it. selected marks a member already in a group chat.
 */
data class MapData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("email") val email: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("user_type") val userType: String? = null,
    @SerializedName("device_link") val deviceLink: String? = null,
    @SerializedName("lat") val lat: String? = null,
    @SerializedName("lng") val lng: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("refer_id") val referId: String? = null,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("designation") val designation: String? = null,
    @SerializedName("non_dabb_user_id") val nonDabbUserId: String? = null,
    @SerializedName("firestore_token") val fireStoreToken: String? = null,
    @SerializedName("isSelected") var selected: Boolean = false
)
