/*
 * Holds a reply's message, integer status code and title as immutable values.
 */
package com.cymetro.dabb.model

data class QrAttendanceData(
    val message: String,
    val status_code: Int,
    val title: String
)
