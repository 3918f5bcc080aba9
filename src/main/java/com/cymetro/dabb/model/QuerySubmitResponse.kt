/*
 * Holds the status code, title and message from a query submission reply.
 */
package com.cymetro.dabb.model

data class QuerySubmitResponse(val message: String, val status_code: Int, val title: String)
