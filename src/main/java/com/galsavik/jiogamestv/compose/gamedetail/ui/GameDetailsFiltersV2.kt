/*
 * Gives the same platform code, platform label and contains-text helpers as GameDetailsFilters,
 * but works on the compose GameDetail model. The flags on that model can be null.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.models.GameDetail

object GameDetailsFiltersV2 {
    /**
     * Only exact upper-case HTML, NATIVE and CLOUD are matched. Every other string maps to "h".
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
     * Example: "CLOUD" gives the Cloud Games label with the cloud menu icon, while "HTML" or any
     * unknown value gives Instant Games.
     */
    fun getGamePlatform(platform: String): Pair<String, Int> {
        return when (platform) {
            "NATIVE" -> Pair("Android Games", R.drawable.ic_android)

            "CLOUD" -> Pair("Cloud Games", R.drawable.ic_cloud_menu)

            else -> Pair("Instant Games", R.drawable.instant_select)

        }
    }

    fun getContainsString(gameDetails: GameDetail): String? {
        // The flags are compared with == true, so a null includeAds or includeIap counts as false.
        // If both are null the function returns null.
        val adsFilter = if (gameDetails.game.includeAds == true) "Ads" else null
        val iapFilter = if (gameDetails.game.includeIap == true) "In-app Purchase" else null

        if (adsFilter == null && iapFilter == null) {
            return null
        }

        if (adsFilter != null && iapFilter != null) {
            return "$adsFilter & $iapFilter"
        }

        return (adsFilter ?: iapFilter)
    }

    /**
     * The plain Boolean overload cannot receive null, so it needs no == true check. It gives the
     * same three outcomes as the overload above.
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
