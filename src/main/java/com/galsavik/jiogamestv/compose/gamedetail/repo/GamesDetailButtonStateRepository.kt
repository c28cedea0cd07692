/*
 * Maps a GameDetail to the single button state for the game detail screen. initButtonState checks
 * its conditions in priority order: coming soon, then already entitled, then free trial, then
 * subscribe and/or buy. The first match wins, and private helpers resolve the coming-soon,
 * platform and pricing cases. The database source is held but not used here.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo

import android.util.Log
import app.common.data.BaseApiResponse
import com.galsavik.jiogamestv.compose.gamedetail.ui.GamesDetailsButtonStates
import com.galsavik.jiogamestv.compose.models.GameDetail
import database2.MainFragmentDBSource

class GamesDetailButtonStateRepository(private val dbSource: MainFragmentDBSource) :
    BaseApiResponse() {

    /**
     * Returns COMINGSOON only when comingSoon is exactly 1.0; any other value, such as 0.0, gives
     * PLAYABLE.
     */
    private suspend fun getComingSoonstatus(gameDetail: GameDetail): GamesDetailsButtonStates {
        var result: GamesDetailsButtonStates = GamesDetailsButtonStates.PLAYABLE
        if (gameDetail.game.comingSoon == 1.0) {
            result = GamesDetailsButtonStates.COMINGSOON
        }

        return result
    }

    /**
     * Pricing and freeTrial decide the result. directPurchasePricing set with freeTrial true gives
     * TRY_AND_BUY, and with freeTrial false or null gives BUY. No pricing gives SUBSCRIBE.
     */
    private fun getResultforBothSubscribeAndBuy(gameDetails: GameDetail): GamesDetailsButtonStates {
        if (gameDetails.game.directPurchasePricing != null) {
            if (gameDetails.game.freeTrial == true) {
                Log.d("TAG", "getResultforBothSubscribeAndBuy: " + gameDetails.playedCount)

                return GamesDetailsButtonStates.TRY_AND_BUY
            } else {
                return GamesDetailsButtonStates.BUY
            }
        } else {
            return GamesDetailsButtonStates.SUBSCRIBE
        }
    }


    /**
     * Every branch (HTML, CLOUD and any other platform) returns PLAYABLE, so the platform value
     * does not change the outcome.
     */
    private suspend fun getStateBasedOnPlatForm(gameDetails: GameDetail): GamesDetailsButtonStates {
        val platform = gameDetails.game.gamePlatform
        return when {
            platform == "HTML" -> {
                GamesDetailsButtonStates.PLAYABLE
            }

            platform == "CLOUD" -> {
                GamesDetailsButtonStates.PLAYABLE
            }

            else -> {
                GamesDetailsButtonStates.PLAYABLE
            }

        }
    }


    /**
     * True only for a payable game whose purchaseStatus equals Purchased, ignoring case (for
     * example PURCHASED); a null status or a non-payable game gives false.
     */
    private fun isBought(gd: GameDetail): Boolean {
        if (gd.game.isPayable()) {
            if (gd.purchaseStatus != null && gd.purchaseStatus?.equals(
                    "Purchased",
                    ignoreCase = true
                ) == true)
                return true
        }
        return false
    }

    suspend fun initButtonState(gameDetail: GameDetail): GamesDetailsButtonStates {
        var state: GamesDetailsButtonStates

        // Coming soon is checked before any entitlement, so a purchased coming-soon game still
        // shows COMINGSOON.
        if (gameDetail.game.comingSoon == 1.0) {
            state = getComingSoonstatus(gameDetail)
        } else if (gameDetail.userSubscription?.isFree == true || isBought(gameDetail) || gameDetail.userSubscription?.isPlayable == true) {
            // Reached when the subscription marks the game free or playable, or when isBought is
            // true; a null userSubscription makes those flag checks false.
            state = getStateBasedOnPlatForm(gameDetail);
        } else  if (gameDetail.userSubscription?.isFreeTrails == true) {
            state = GamesDetailsButtonStates.FREE_TRAIL
        } else if (gameDetail.userSubscription?.canSubscribe == true && gameDetail.userSubscription?.canBuyGame == true) {
            state = getResultforBothSubscribeAndBuy(gameDetail)
        } else if (gameDetail.userSubscription?.canSubscribe == true) {

            state = GamesDetailsButtonStates.SUBSCRIBE
        } else if (gameDetail.userSubscription?.canBuyGame == true) {
            // Buy-only reuses the pricing helper, so the result is TRY_AND_BUY, BUY or SUBSCRIBE
            // depending on pricing and freeTrial.
            state = getResultforBothSubscribeAndBuy(gameDetail)
        } else {
            // With no userSubscription, or none of its flags true, the button defaults to
            // PLAYABLE.
            state = GamesDetailsButtonStates.PLAYABLE
        }

        return state
    }

}
