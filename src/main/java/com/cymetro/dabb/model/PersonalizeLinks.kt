package com.cymetro.dabb.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each property carries a b_2 name matching its JSON key, so renaming a Kotlin property leaves the
 * wire format unchanged. isEnabled is var so it can be toggled in place.
 */
data class PersonalizeLinks(
    @b_2("id")
    val id: String,
    @b_2("title")
    val title: String,
    @b_2("isEnabled")
    var isEnabled: Boolean,
    @b_2("digital_data")
    val digital_data: ArrayList<DigitalData>,

) {
    /**
     * DigitalData fields map snake_case keys such as link_user_name onto camelCase properties
     * through b_2, so the key string, not the property name, must match.
     */
    data class DigitalData(
        @b_2("id")
        val id: String,
        @b_2("name")
        val name: String,
        @b_2("isLinked")
        val isLinked: Boolean,
        @b_2("link_user_name")
        val linkUserName: String,
        @b_2("link_base_url")
        val linkBaseUrl: String,
        @b_2("keyboard_type")
        val keyboardTypeBoardType: String,
        @b_2("place_holder")
        val placeHolder: String,
        @b_2("isEnabled")
        var isEnabled: Boolean,
        @b_2("image")
        val image: String,
        @b_2("type")
        val type: String
    )
}
