/*
 * Shows the feedback title above the starting intent's extras, one per line.
 */
package com.cymetro.dabb.view.activity

import com.cymetro.dabb.R

class FeedbackActivity : PlainScreenActivity(R.string.title_feedback)
