/*
 * Holds a single mutable url string, mapped from the JSON key url.
 */
package com.example.jiolivsample.player_view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UrlData {

    @Json(name = "url")
    var url: String? = null
}
