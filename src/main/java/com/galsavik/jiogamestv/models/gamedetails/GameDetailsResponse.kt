package com.galsavik.jiogamestv.models.gamedetails

import com.google.gson.annotations.SerializedName

/**
 * One item of the app-update answer: the store's details of a game.
 */
class GameDetailsResponse {
    @SerializedName("game_details") lateinit var gameDetails: GameDetails
}
