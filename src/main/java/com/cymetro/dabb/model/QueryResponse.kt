/*
 * Holds one page of query records with its paging fields and counts of new, replied and total
 * queries.
 */
package com.cymetro.dabb.model

data class  QueryResponse(
    val balance_page: Int,
    val data: List<QueryData>,
    val data_range: Int,
    val message: String,
    val display_title: String,
    val display_message: String,
    val page_item: Int,
    val page_no: Int,
    val status_code: Int,
    val title: String,
    val total_item: Int,
    val total_page: Int,
    val replied_query_count: Int,
    val new_query_count: Int,
    val total_query_count: Int
)
