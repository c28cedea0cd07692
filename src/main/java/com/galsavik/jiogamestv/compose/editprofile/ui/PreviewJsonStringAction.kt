package com.galsavik.jiogamestv.compose.editprofile.ui

import com.google.gson.JsonObject

/**
 * No-op action for @Preview functions.
 */
internal object PreviewJsonStringAction : (JsonObject, String) -> Unit {
    /**
     * Both arguments are ignored, so previews run without side effects.
     */
    override fun invoke(json: JsonObject, msg: String) {}
}
