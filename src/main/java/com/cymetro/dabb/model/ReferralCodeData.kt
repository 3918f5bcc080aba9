/*
 * Maps a referral code reply onto Kotlin properties; each @SerializedName ties a snake_case JSON
 * key, including referal_id, to its camelCase field.
 */
package com.cymetro.dabb.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so callers must parse the status code and discounts
 * themselves.
 */
data class ReferralCodeData(
    @SerializedName("status_code")
    val statusCode: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("referal_id")
    val referralId: String?,

    @SerializedName("discount_percentage")
    val discountPercentage: String?,

    @SerializedName("discount_amount")
    val discountAmount: String?
)
