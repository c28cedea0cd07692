/*
 * Maps a game's platform string to a one-letter type code and to a display label with an icon. It
 * also builds the "contains" text from the ad and in-app purchase flags. The two getContainsString
 * overloads work the same way: one reads the flags from a GameDetails and the other takes them as
 * arguments.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.gamedetails.GameDetails

object GameDetailsFilters {

    /**
     * Matching is exact and case-sensitive. Any other value, including "html" in lower case, falls
     * back to "h", the same as HTML.
     */
    fun gameType(platform: String): String {
        return when (platform) {

            "HTML" -> {
                "h"
            }

            "NATIVE" -> {
                "n"
            }

            "CLOUD" -> {
                "c"
            }

            else -> {
                "h"
            }
        }
    }

    /**
     * Anything other than NATIVE or CLOUD, including HTML and unknown strings, becomes Instant
     * Games with the instant icon.
     */
    fun getGamePlatform(platform: String): Pair<String, Int> {
        return when (platform) {
            "NATIVE" -> Pair("Android Games", R.drawable.ic_android)

            "CLOUD" -> Pair("Cloud Games", R.drawable.ic_cloud_menu)

            else -> Pair("Instant Games", R.drawable.instant_select)

        }
    }

    /**
     * Both flags true gives "Ads & In-app Purchase", only IAP gives "In-app Purchase", and neither
     * gives null, so callers must handle null.
     */
    fun getContainsString(gameDetails: GameDetails): String? {
        val adsFilter = if (gameDetails.game.include_ads) "Ads" else null
        val iapFilter = if (gameDetails.game.include_iap) "In-app Purchase" else null

        if (adsFilter == null && iapFilter == null) {
            return null
        }

        if (adsFilter != null && iapFilter != null) {
            return "$adsFilter & $iapFilter"
        }

        return (adsFilter ?: iapFilter)
    }

    /**
     * Same result as the overload above, for callers that already hold the two flags.
     */
    fun getContainsString(include_ads: Boolean, include_iap: Boolean): String? {
        val adsFilter = if (include_ads) "Ads" else null
        val iapFilter = if (include_iap) "In-app Purchase" else null

        if (adsFilter == null && iapFilter == null) {
            return null
        }

        if (adsFilter != null && iapFilter != null) {
            return "$adsFilter & $iapFilter"
        }

        return (adsFilter ?: iapFilter)
    }

}
