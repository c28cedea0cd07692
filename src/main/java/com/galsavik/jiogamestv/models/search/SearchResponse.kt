/*
 * Carries a search reply: a count plus a mutable list of Results.
 */
package com.galsavik.jiogamestv.models.search

data class SearchResponse(
    val count: Int,
    val next: String = "",
    val previous: String = "",
    val results: MutableList<Results> = ArrayList()
)
