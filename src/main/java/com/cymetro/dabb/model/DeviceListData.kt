/*
 * Holds one device entry that Gson fills from the JSON keys named in each SerializedName, and
 * every field except isSelected is nullable.
 */
package com.cymetro.dabb.model

import com.google.gson.annotations.SerializedName

/**
 * isSelected is the only var, so it can be toggled after parsing while the other fields stay as
 * parsed.
 */
data class DeviceListData(
    @SerializedName("id")val id: String?,
    @SerializedName("name")val name: String?,
    @SerializedName("image")val image: String?,
    @SerializedName("tag_type")val tagType: Boolean?,
    @SerializedName("mrp")val mrp: String?,
    @SerializedName("symbol")val symbol: String?,
    @SerializedName("final_price")val finalPrice: String?,
    @SerializedName("isSelected")var isSelected: Boolean
)
