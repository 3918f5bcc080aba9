package com.cymetro.dabb.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is a nullable String, so a key absent from the input leaves null, including lat and
 * lng.
 */
data class NonDabbPendingDataClass(
    @b_2("non_dabb_user_id") val nonDabbUserId: String?,
    @b_2("refer_id") val referId: String?,
    @b_2("name") val name: String?,
    @b_2("mobile") val mobile: String?,
    @b_2("email") val email: String?,
    @b_2("image") val image: String?,
    @b_2("device_link") val deviceLink: String?,
    @b_2("location") val location: String?,
    @b_2("notes") val notes: String?,
    @b_2("designation") val designation: String?,
    @b_2("lat") val lat: String?,
    @b_2("lng") val lng: String?
)
