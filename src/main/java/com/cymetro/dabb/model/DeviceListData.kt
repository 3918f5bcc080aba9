package com.cymetro.dabb.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable except isSelected, which is a var so selection can change after loading.
 */
data class DeviceListData(
    @b_2("id")val id: String?,
    @b_2("name")val name: String?,
    @b_2("image")val image: String?,
    @b_2("tag_type")val tagType: Boolean?,
    @b_2("mrp")val mrp: String?,
    @b_2("symbol")val symbol: String?,
    @b_2("final_price")val finalPrice: String?,
    @b_2("isSelected")var isSelected: Boolean
)
