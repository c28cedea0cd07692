/*
 * Same image selection as the first wrapper, but reads the icon list and icon from the nested game
 * object of a GameDetail, so a null game is treated like an empty list. Background falls back to
 * landscape, then to the icon or an empty string.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.runtime.internal.StabilityInferred
import com.galsavik.jiogamestv.compose.models.AvailableIconSize
import com.galsavik.jiogamestv.compose.models.GameDetail

@StabilityInferred(parameters = 0)
object GameDetailsImageWrapperV2 {

    fun getGameDetailsBg(gameDetails: GameDetail): String {
        return try {
            val availableIconSizes = gameDetails.game?.availableIconSizes
            if (availableIconSizes.isNullOrEmpty()) {
                gameDetails.game?.icon ?: ""
            } else {
                // Only the first background entry counts; a null image there sends the lookup to
                // landscape, and an absent icon becomes an empty string.
                availableIconSizes.filter { it?.name == "background" }
                    .map { (it)?.image }
                    .firstOrNull()
                    ?: getLandScape(availableIconSizes, gameDetails.game?.icon ?: "")
            }
        } catch (e: Exception) {
            ""
        }
    }

    fun getLandScape(gameIcon: List<AvailableIconSize?>?, icon: String): String {
        return gameIcon?.filter { it?.name == "landscape" }?.map { it?.image }?.firstOrNull()
            ?: icon
    }

    fun getPortrait(gameIcon: List<AvailableIconSize?>?, icon: String): String {
        return gameIcon?.filter { it?.name == "portrait" }?.map { it?.image }?.firstOrNull()
            ?: icon
    }

    fun getSquare(gameIcon: List<AvailableIconSize?>?, icon: String): String {
        return gameIcon?.filter { it?.name == "square" }?.map { it?.image }?.firstOrNull()
            ?: icon
    }
}
