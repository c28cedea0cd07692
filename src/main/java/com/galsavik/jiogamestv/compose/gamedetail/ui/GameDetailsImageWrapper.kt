/*
 * Picks which image URL a game details screen shows by looking up named entries in the game's
 * available icon sizes, falling back to the plain icon when no entry matches. The background
 * lookup falls back to landscape and then to the icon, and any exception gives an empty string.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.runtime.internal.StabilityInferred
import com.galsavik.jiogamestv.models.gamedetails.AvailableIcons
import com.galsavik.jiogamestv.models.gamedetails.GameDetails

@StabilityInferred(parameters = 0)
object GameDetailsImageWrapper {

    fun getGameDetailsBg(gameDetails: GameDetails): String {
        return try {
            if (gameDetails.available_icon_sizes.isNullOrEmpty()) {
                gameDetails.icon ?: ""
            } else {
                // Only the first entry named background counts: if its image is null, the
                // landscape lookup runs instead.
                gameDetails.available_icon_sizes.filter { it?.name == "background" }.map { (it)?.image }
                    .firstOrNull()
                    ?: getLandScape(gameDetails.available_icon_sizes, gameDetails.icon)
            }
        } catch (e: Exception) {
            ""
        }
    }

    fun getLandScape(gameIcon: List<AvailableIcons?>?, icon: String): String {
        return gameIcon?.filter { it?.name == "landscape" }?.map { it?.image }?.firstOrNull()
            ?: icon
    }

    fun getPortrait(gameIcon: List<AvailableIcons?>?, icon: String): String {
        return gameIcon?.filter { it?.name == "portrait" }?.map { it?.image }?.firstOrNull()
            ?: icon
    }

    fun getSquare(gameIcon: List<AvailableIcons?>?, icon: String): String {
        return gameIcon?.filter { it?.name == "square" }?.map { it?.image }?.firstOrNull()
            ?: icon
    }
}
