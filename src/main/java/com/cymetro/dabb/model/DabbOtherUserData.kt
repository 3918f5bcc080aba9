package com.cymetro.dabb.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Each property name matches its SerializedName key. All fields are non-null, so any value that
 * is present is never null in Kotlin. App holds a mutable ArrayList of title groups.
 */
data class DabbOtherUserData(
    @SerializedName("status_code")val status_code: String,
    @SerializedName("message")val message: String,
    @SerializedName("title")val title: String,
    @SerializedName("id")val id: String,
    @SerializedName("name")val name: String,
    @SerializedName("image")val image: String,
    @SerializedName("email")val email: String,
    @SerializedName("dob")val dob: String,
    @SerializedName("location")val location: String,
    @SerializedName("app")val app: ArrayList<App>
)
{
    data class App(
        @SerializedName("title")val title: String,
        @SerializedName("digital_data")val digital_data: ArrayList<DigitalData>
    )

    /**
     * isLinked and isEnabled are separate flags. link_user_name and link_base_url are kept apart
     * as received.
     */
    data class DigitalData(
        @SerializedName("id")val id: String,
        @SerializedName("name")val name: String,
        @SerializedName("isLinked")val isLinked: Boolean,
        @SerializedName("link_user_name")val link_user_name: String,
        @SerializedName("link_base_url")val link_base_url:String,
        @SerializedName("place_holder")val place_holder: String,
        @SerializedName("isEnabled")val isEnabled: Boolean,
        @SerializedName("image")val image: String
    )
}
