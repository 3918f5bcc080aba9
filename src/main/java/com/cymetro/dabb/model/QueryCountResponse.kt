/*
 * Holds a reply's message, title, status code and two integer counts, all immutable.
 */
package com.cymetro.dabb.model

data class QueryCountResponse(
    val message: String,
    val new_query_count: Int,
    val status_code: Int,
    val query_access: Int,
    val title: String
)
