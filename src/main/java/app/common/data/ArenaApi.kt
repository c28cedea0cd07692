/*
 * Retrofit endpoints for games, tournaments, leaderboards and challenges, resolved against the
 * client's base URL. Every call sends the Authorization header value exactly as passed, so callers
 * must supply the complete value. Results come back as raw Response objects for the caller to
 * unwrap, for example through BaseApiResponse.safeApiCall.
 */
package app.common.data

import app.games.model.Challenge
import app.games.model.ChallengeScoreResponse
import app.games.model.GameDetails2
import app.games.model.LeaderboardApiResponse
import app.games.model.LeaderboardItem
import app.games.model.Tournaments
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ArenaApi {
    // --- Games / Tournaments / Leaderboard ---
    @GET("arena/games/1")
    suspend fun getGames(
        @Header("Authorization") bearerEspToken: String
    ): Response<List<GameDetails2>>

    /**
     * The id argument fills the {id} path segment.
     */
    @GET("arena/tournament/{id}")
    suspend fun getTournament(
        @Header("Authorization") bearerEspToken: String,
        @Path("id") id: Int
    ): Response<Tournaments>

    /**
     * The filter body is a free-form JsonObject, so its keys are not checked at compile time.
     */
    @POST("arena/tournaments")
    suspend fun postTournaments(
        @Header("Authorization") bearerEspToken: String,
        @Body body: JsonObject
    ): Response<List<Tournaments>>

    /**
     * The reply is a raw JsonObject, so callers read its fields by name.
     */
    @POST("arena/tournament/join/{id}")
    suspend fun joinTournament(
        @Header("Authorization") bearerEspToken: String,
        @Path("id") id: Int
    ): Response<JsonObject>

    /**
     * Both id and page are path segments, so each page is a separate URL.
     */
    @GET("arena/tournament/leaderboard/{id}/{page}")
    suspend fun getLeaderboard(
        @Header("Authorization") bearerEspToken: String,
        @Path("id") id: Int,
        @Path("page") page: Int
    ): Response<LeaderboardApiResponse>

    /**
     * Sends a LeaderboardItem as the body and receives a list of items back.
     */
    @POST("arena/tournament/leaderboard")
    suspend fun postLeaderboard(
        @Header("Authorization") bearerEspToken: String,
        @Body token: LeaderboardItem
    ): Response<List<LeaderboardItem>>

    // --- Challenges ---
    @GET("arena/challenges/{id}")
    suspend fun getChallenge(
        @Header("Authorization") bearerEspToken: String,
        @Path("id") id: Int
    ): Response<Challenge>

    /**
     * Uses the same path as getChallenge, but a POST with a JsonObject body returns a
     * ChallengeScoreResponse.
     */
    @POST("arena/challenges/{id}")
    suspend fun submitChallenge(
        @Header("Authorization") bearerEspToken: String,
        @Path("id") id: Int,
        @Body body: JsonObject
    ): Response<ChallengeScoreResponse>
}
