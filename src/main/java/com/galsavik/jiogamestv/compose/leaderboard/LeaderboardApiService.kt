/*
 * Retrofit definition of GET /leaderboard/, sending game_id and model with store_id defaulting to
 * 15 and make to "stb".
 */
package com.galsavik.jiogamestv.compose.leaderboard

import com.galsavik.jiogamestv.models.leaderboards.LeaderBoardResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LeaderboardApiService {
    @GET("/leaderboard/")
    suspend fun fetchLeaderBoard(
        @Query("game_id") gameid: Int,
        @Query("store_id") store_id: Int = "15".toInt(),
        @Query("model") model: String,
        @Query("make") make: String = "stb"
    ): Response<LeaderBoardResponse>
}
