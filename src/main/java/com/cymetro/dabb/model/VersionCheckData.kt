/*
 * Describes a version check reply: whether the app is current, whether an update is forced, and
 * the link, title, description and button label to show.
 */
package com.cymetro.dabb.model

import com.google.gson.annotations.SerializedName

data class VersionCheckData(
    /** True when the app's version is current. */
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("isForceUpdate")
    val isForceUpdate: Boolean = false,

    @SerializedName("app_link")
    val app_link: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("button_title")
    val button_title: String,
)
