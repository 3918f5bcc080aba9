/*
 * Shows the query-management title above the starting intent's extras, one per line.
 */
package com.cymetro.dabb.view.activity

import com.cymetro.dabb.R

class QueryManagementActivity : PlainScreenActivity(R.string.title_query_management)
