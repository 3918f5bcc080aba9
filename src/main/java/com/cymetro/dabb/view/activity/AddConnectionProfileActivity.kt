package com.cymetro.dabb.view.activity

import com.cymetro.dabb.R
import state.AppState

/**
 * A connection's profile: started with the connection's link as `token` and its `type` (from a
 * notification), or with `key` "view_profile" after the device link was kept in AppState.
 */
class AddConnectionProfileActivity : PlainScreenActivity(R.string.title_connection_profile) {

    /**
     * With "view_profile", the device-link line comes after the sorted extras.
     */
    override fun details(): List<String> =
        if (intent.getStringExtra("key") == "view_profile") super.details() + "deviceLink: ${AppState.deviceLink}"
        else super.details()
}
