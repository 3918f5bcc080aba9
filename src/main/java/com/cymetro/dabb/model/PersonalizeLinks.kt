package com.cymetro.dabb.model

import com.google.gson.annotations.SerializedName

/**
 * Each property carries a SerializedName matching its JSON key, so renaming a Kotlin property
 * leaves the wire format unchanged. isEnabled is var so it can be toggled in place.
 */
data class PersonalizeLinks(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("isEnabled")
    var isEnabled: Boolean,
    @SerializedName("digital_data")
    val digital_data: ArrayList<DigitalData>,

) {
    /**
     * DigitalData fields map snake_case keys such as link_user_name onto camelCase properties
     * through SerializedName, so the key string, not the property name, must match.
     */
    data class DigitalData(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("isLinked")
        val isLinked: Boolean,
        @SerializedName("link_user_name")
        val linkUserName: String,
        @SerializedName("link_base_url")
        val linkBaseUrl: String,
        @SerializedName("keyboard_type")
        val keyboardType: String,
        @SerializedName("place_holder")
        val placeHolder: String,
        @SerializedName("isEnabled")
        var isEnabled: Boolean,
        @SerializedName("image")
        val image: String,
        @SerializedName("type")
        val type: String
    )
}
