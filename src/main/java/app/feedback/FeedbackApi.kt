/*
 * Declares the Retrofit endpoints for fetching a game's feedback question and for posting a
 * game-play rating with its chosen answers. Both are suspend calls that return the raw Response,
 * and storeId falls back to its default when the caller omits it.
 */
package app.feedback

import app.feedback2.GameFeedBackQuestionsresponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import settings.FeedBackPostResponce

interface FeedbackApi {
    @GET("/api/v1/feedback/gamequestion/")
    suspend fun getGameQuestion(
            @Query("store_id") storeId: Int = "15".toInt()
    ): Response<GameFeedBackQuestionsresponse>

    @POST("/api/v1/feedback/")
    suspend fun postGamePlayFeedback(
            @Query("store_id") storeId: Int = "15".toInt(),
            @Body requestBody: GameRatingFeedBackRequest
    ): Response<FeedBackPostResponce>
}
