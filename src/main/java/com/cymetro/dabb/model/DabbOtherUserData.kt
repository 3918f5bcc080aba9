package com.cymetro.dabb.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each property name matches its b_2 key. All fields are non-null, so any value that is present is
 * never null in Kotlin. App holds a mutable ArrayList of title groups.
 */
data class DabbOtherUserData(
    @b_2("status_code")val status_code: String,
    @b_2("message")val message: String,
    @b_2("title")val title: String,
    @b_2("id")val id: String,
    @b_2("name")val name: String,
    @b_2("image")val image: String,
    @b_2("email")val email: String,
    @b_2("dob")val dob: String,
    @b_2("location")val location: String,
    @b_2("app")val app: ArrayList<App>
)
{
    data class App(
        @b_2("title")val title: String,
        @b_2("digital_data")val digital_data: ArrayList<DigitalData>
    )

    /**
     * isLinked and isEnabled are separate flags. link_user_name and link_base_url are kept apart
     * as received.
     */
    data class DigitalData(
        @b_2("id")val id: String,
        @b_2("name")val name: String,
        @b_2("isLinked")val isLinked: Boolean,
        @b_2("link_user_name")val link_user_name: String,
        @b_2("link_base_url")val link_base_url:String,
        @b_2("place_holder")val place_holder: String,
        @b_2("isEnabled")val isEnabled: Boolean,
        @b_2("image")val image: String
    )
}
