package com.cymetro.dabb.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field, including status_code and the discount values, is a nullable string, so callers
 * must parse numbers themselves; the id key is spelled "referal_id".
 */
data class ReferralCodeData(
    @JsonKey("status_code")
    val statusCode: String?,

    @JsonKey("title")
    val title: String?,

    @JsonKey("message")
    val message: String?,

    @JsonKey("referal_id")
    val referralId: String?,

    @JsonKey("discount_percentage")
    val discountPercentage: String?,

    @JsonKey("discount_amount")
    val discountAmount: String?
)
