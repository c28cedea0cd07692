/*
 * Wraps the feedback API in flows. One flow fetches the rating questions and the other posts a
 * rating. Each passes its result through safeApiCall and runs on the IO dispatcher.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo

import androidx.compose.runtime.internal.StabilityInferred
import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import app.feedback.FeedbackApi
import app.feedback.GameRatingFeedBackRequest
import app.feedback2.GameFeedBackQuestionsresponse
import settings.FeedBackPostResponce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@StabilityInferred(parameters = 0)
class RatingRepository (private val gameRatingApiService: FeedbackApi):BaseApiResponse() {
    suspend fun getGameFeedBackQuestion(): Flow<ApiResult<GameFeedBackQuestionsresponse>> {
        // This flow emits no Loading value, unlike the post below, so collectors get only the
        // single result.
        return flow {
            emit( safeApiCall { gameRatingApiService.getGameQuestion() } )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The request runs when the returned flow is collected, not when this function is called.
     */
    suspend fun postGamePlayFeedback(requestBody: GameRatingFeedBackRequest): Flow<ApiResult<FeedBackPostResponce>> {
        return flow {
            emit(ApiResult.Loading())
            // the API's leading parameter keeps its default, so the body is passed by name
            emit( safeApiCall { gameRatingApiService.postGamePlayFeedback(requestBody = requestBody) } )
        }.flowOn(Dispatchers.IO)
    }

}
