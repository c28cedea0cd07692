package com.galsavik.jiogamestv.compose.editprofile.ui

import com.google.gson.JsonObject

/**
 * Ignores every JSON payload, including empty objects; nothing is stored or forwarded.
 */
internal object ProfilePhoneOtpPreviewHandler : (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {
        // No-op callback used by the preview.
    }
}
