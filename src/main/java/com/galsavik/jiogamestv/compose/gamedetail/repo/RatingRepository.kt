package com.galsavik.jiogamestv.compose.gamedetail.repo

import androidx.compose.runtime.internal.StabilityInferred
import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import app.feedback.FeedbackApi
import app.feedback.GameRatingFeedbackRequest
import app.feedback2.GameFeedbackQuestionsResponse
import settings.FeedbackPostResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@StabilityInferred(parameters = 0)
class RatingRepository (private val gameRatingApiService: FeedbackApi):BaseApiResponse() {
    /**
     * Unlike postGamePlayFeedback, no Loading2 is emitted, so collectors get only the single
     * result.
     */
    suspend fun getGameFeedBackQuestion(): Flow<ApiResult<GameFeedbackQuestionsResponse>> {
        return flow {
            emit( safeApiCall { gameRatingApiService.getFeedbackQuestion() } )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits Loading2, then one result. flowOn(Dispatchers.IO) runs the request on IO while
     * collectors receive values in their own context.
     */
    suspend fun postGamePlayFeedback(requestBody: GameRatingFeedbackRequest): Flow<ApiResult<FeedbackPostResponse>> {
        return flow {
            emit(ApiResult.Loading2())
            // the API's leading parameter keeps its default, so the body is passed by name
            emit( safeApiCall { gameRatingApiService.postGamePlayFeedback(requestBody = requestBody) } )
        }.flowOn(Dispatchers.IO)
    }

}
