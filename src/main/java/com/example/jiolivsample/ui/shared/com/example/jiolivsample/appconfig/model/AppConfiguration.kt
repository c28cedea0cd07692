/*
 * Holds configuration read from JSON: an environment string, optional maintenance details and a
 * nullable flag that defaults to false.
 */
package com.example.jiolivsample.ui.shared.com.example.jiolivsample.appconfig.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfiguration(
    @param:Json(name = "env") var env: String? = null,
    @param:Json(name = "maintenance") var maintenance: Maintenance? = null,
    @param:Json(name = "new_resolve_claim") var new_resolve_claim: Boolean? = false,
)
