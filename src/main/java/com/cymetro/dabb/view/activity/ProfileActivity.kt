/*
 * Shows the profile title above the starting intent's extras, one per line.
 */
package com.cymetro.dabb.view.activity

import com.cymetro.dabb.R

class ProfileActivity : PlainScreenActivity(R.string.title_profile)
