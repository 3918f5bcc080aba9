/*
 * Holds one query record in eleven immutable strings; even the creation date and read status stay
 * text, not parsed.
 */
package com.cymetro.dabb.model

data class QueryData(
    val comments: String,
    val create_date: String,
    val employee_name: String,
    val feedback_comments: String,
    val feedback_id: String,
    val message_reply: String,
    val read_status: String,
    val user_email: String,
    val user_mobile: String,
    val user_name: String,
    val user_student_id: String
)
