/*
 * Holds one pending user record that Gson fills from snake_case JSON keys; every field is a
 * nullable String, so an absent key leaves null.
 */
package com.cymetro.dabb.model

import com.google.gson.annotations.SerializedName

/**
 * Coordinates lat and lng stay Strings, so callers must parse them before any numeric use.
 */
data class NonDabbPendingDataClass(
    @SerializedName("non_dabb_user_id") val nonDabbUserId: String?,
    @SerializedName("refer_id") val referId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("device_link") val deviceLink: String?,
    @SerializedName("location") val location: String?,
    @SerializedName("notes") val notes: String?,
    @SerializedName("designation") val designation: String?,
    @SerializedName("lat") val lat: String?,
    @SerializedName("lng") val lng: String?
)
