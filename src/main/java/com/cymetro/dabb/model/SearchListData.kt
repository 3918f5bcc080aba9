/*
 * Pairs a nullable name with a nullable device link for one entry.
 */
package com.cymetro.dabb.model

data class SearchListData(
    val name: String?,
    val deviceLink: String?,
)
