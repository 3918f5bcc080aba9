package com.cymetro.dabb.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only isForceUpdate has a default, false, so a missing flag means an optional update; the other
 * fields are required.
 */
data class VersionCheckData(
    /** True when the app's version is current. */
    @JsonKey("success")
    val success: Boolean,

    @JsonKey("isForceUpdate")
    val isForceUpdate: Boolean = false,

    @JsonKey("app_link")
    val app_link: String,

    @JsonKey("title")
    val title: String,

    @JsonKey("description")
    val description: String,

    @JsonKey("button_title")
    val button_title: String,
)
