/*
 * Gson-mapped generic page of a paged response: position, totals, previous/next flags and the
 * items, all nullable and null by default when absent.
 */
package com.galsavik.jiogamestv.models

import com.google.gson.annotations.SerializedName

data class Page<T>(
    @SerializedName("current_page_no")
    var currentPageNo: Int? = null,
    @SerializedName("total_num_pages")
    var totalNumPages: Int? = null,
    @SerializedName("total_result")
    var totalResult: Int? = null,
    @SerializedName("has_previous")
    var hasPrevious: Boolean? = null,
    @SerializedName("has_next")
    var hasNext: Boolean? = null,
    @SerializedName("result")
    var result: List<T>? = null
)
