/*
 * Declares the Retrofit endpoints for game lists, game details, ratings and reviews, favourites,
 * feedback questions and answers, and reminder registration. Every method is a suspend function
 * that returns Response. HTTP errors therefore come back as unsuccessful responses rather than
 * exceptions, and callers must check isSuccessful and a possibly null body. Seven methods default
 * store_id to 15, and the five that take model also default make to "stb". Paths begin with a
 * slash, so Retrofit resolves them from the host root of the base URL.
 */
package com.galsavik.jiogamestv.compose.gamedetail.datasource

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.comingSoon.ReminderResponse
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.compose.models.GameListResponse
import com.galsavik.jiogamestv.models.favourites.FavoriteResponse
import com.galsavik.jiogamestv.models.gamedetails.FavouriteResponse
import com.galsavik.jiogamestv.models.rating.PostRatingResponse
import com.galsavik.jiogamestv.models.rating.RatingRequest
import com.galsavik.jiogamestv.models.rating.RatingResponse
import app.feedback.GameRatingFeedBackRequest
import app.feedback2.GameFeedBackQuestionsresponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import settings.FeedBackPostResponce

interface GameDetailPageApiService {

    @GET
    suspend fun getData(
        @Url fullUrl: String
    ): Response<GameListResponse>

    @GET("/api/v1/feedback/gamequestion/")
    suspend fun getGameQuestion(
        @Query("store_id") store_id : Int = "15".toInt(),
    ): Response<GameFeedBackQuestionsresponse>

    /**
     * store_id still travels as a query parameter on this POST. The feedback object is serialized
     * as the JSON body.
     */
    @POST("/api/v1/feedback/")
    suspend fun postGamePlayFeedback(
        @Query("store_id") store_id: Int = "15".toInt(),
        @Body requestBody: GameRatingFeedBackRequest
    ): Response<FeedBackPostResponce>

    @GET("/account/get_favorites/")
    suspend fun getAllFavorites(
        @Query("store_id") store_id : Int = "15".toInt(),
        @Query("model") model: String,
        @Query("make") make: String = "stb"
    ): Response<FavoriteResponse>

    /**
     * The body is a free-form JsonObject, so nothing here checks its fields. Callers must build
     * the shape the server reads.
     */
    @POST("/account/update_favorites/")
    suspend fun RequestFavGame(@Body bodyData: JsonObject,
                               @Query("model") model: String,
                               @Query("make") make: String = "stb",
                               @Query("store_id") store_id : Int = "15".toInt()
       ): Response<FavouriteResponse>

    /**
     * By default this asks for page 1 with two reviews. Raise page_no or limit to fetch more.
     */
    @GET("/api/v1/ratings/review")
    suspend fun getRating(
        @Query("store_id") store_id: Int = "15".toInt(),
        @Query("model") model: String,
        @Query("game_id") game_id: String,
        @Query("page_no") page_no: Int = 1,
        @Query("sort") sort: String = "",
        @Query("limit") limit: Int = 2,
        @Query("make") make: String = "stb"
    ): Response<RatingResponse>


    /**
     * gameid is put into the path, so 42 gives /api/v2/games/gameMaster/42/details/.
     */
    @GET("/api/v2/games/gameMaster/{gameid}/details/")
    suspend fun getGameInfo(
        @Path("gameid") gameid: Int,
        @Query("model") model: String,
        @Query("make") make: String = "stb",
        @Query("store_id") store_id : Int = "15".toInt(),
    ): Response<GameDetail>


    /**
     * This call adds no store, model or make query, and everything it sends is in RatingRequest.
     */
    @POST("/api/v1/ratings/review")
    suspend fun postRating(@Body rating: RatingRequest):Response<PostRatingResponse>


    @POST("/api/v1/notifications/register")
    suspend fun postReminderSet(
        @Body bodyData: JsonObject,
        @Query("store_id") store_id: Int = "15".toInt(),
        @Query("model") model: String,
        @Query("make") make: String = "stb"
    ): Response<ReminderResponse>


}
