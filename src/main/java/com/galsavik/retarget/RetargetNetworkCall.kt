/*
 * Expands the macros in each URL of a list using values stored in preferences, then fires one
 * network request per URL with a UrlCallback that logs the outcome under the given tag.
 */
package com.galsavik.retarget

import android.content.Context

import androidx.annotation.Keep

import com.galsavik.jioads.util.Utility

import network.NetworkTaskHandler

/**
 * Fires network calls to the given URLs after replacing their macros.
 */
@Keep
class RetargetNetworkCall(val context: Context) {
    private fun fireUrl(
        urls: List<String>,
        macro: String,
        referrer: String,
        trackVisibility: Boolean,
        tag: String,
        eventContext: String
    ) {
        for (url in urls) {
            // Values from getAdvidFromPreferences, getUidFromPreferences, the package name and the
            // caller's referrer, visibility flag and event context fill the macros; every other
            // macro input is passed as null, 0 or false.
            val replacedUrl = Utility.replaceMacros(
                context,
                url,
                null,
                macro,
                Utility.getAdvidFromPreferences(context),
                Utility.getUidFromPreferences(context),
                null,
                null,
                null,
                null,
                0,
                false,
                context.packageName,
                referrer,
                null,
                trackVisibility,
                eventContext
            )

            // A new NetworkTaskHandler is built for each URL, and the callback keeps the expanded
            // URL so the logs show what was actually requested.
            NetworkTaskHandler(context).execute(
                0,
                replacedUrl,
                null,
                Utility.getUserAgentHeader(context),
                0,
                UrlCallback(tag, replacedUrl),
                false,
                false
            )
        }
    }
}
