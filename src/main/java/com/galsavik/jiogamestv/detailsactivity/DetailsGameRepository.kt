/*
 * Serves the game details screen's data needs. Loading details, rating info, checkout and
 * favourite updates are passed unchanged to a DetailsGameRemoteSource, which reports back through
 * the GameDetailsView or FlagListener it is handed. The two feedback calls go straight to the
 * injected FeedbackApi instead. Each returns a cold flow that emits one ApiResult from
 * safeApiCall, with the request run on Dispatchers.IO. Only the API service and the helper are
 * held as state.
 */
package com.galsavik.jiogamestv.detailsactivity

import android.content.Context
import com.galsavik.jiogamestv.FlagListener
import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import app.feedback.FeedbackApi
import app.feedback.GameRatingFeedBackRequest
import app.feedback2.GameFeedBackQuestionsresponse
import database2.MainFragmentDBSource
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import settings.FeedBackPostResponce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.lang.ref.WeakReference

class DetailsGameRepository(gameRatingApiService: FeedbackApi) : BaseApiResponse() {

    //A manual DI approach
    private val apiService = gameRatingApiService
    /**
     * The helper is created once per repository and receives this instance as a back reference.
     */
    private val helper = DetailsGameRemoteSource(this)


    fun loadGameDetails(
        context: WeakReference<Context>,
        pageIndex: Int,
        handler: GameDetailsView?,
        mainFragmentDBSource: MainFragmentDBSource
    ) {
        helper.loadGameDetails(context, pageIndex, handler, mainFragmentDBSource)
    }

    fun submitRating(
        context: WeakReference<Context>,
        pageIndex: Int,
        handler: GameDetailsView,
        refresh: Boolean
    ) {
        // Delegates to the helper's getGameInfo and passes refresh through; no rating value is
        // sent from here.
        helper.getGameInfo(context, pageIndex, handler, refresh)

    }

    fun submitPayment(
        gameId: Int,
        totalAmount: String,
        amount: Double,
        handler: GameDetailsView
    ) {
        // totalAmount is the String form and amount the numeric form; both are forwarded
        // untouched.
        helper.placeCheckoutOrder(gameId, totalAmount, amount, handler)
    }

    fun toggleFavourite(
        gameDetails: GameDetails,
        favouriteUpdate: FlagListener,
        context: WeakReference<Context>,
        mainFragmentDBSource: MainFragmentDBSource,
        handler: GameDetailsView
    ) {
        helper.updateFavourite(
            gameDetails,
            favouriteUpdate,
            context,
            mainFragmentDBSource,
            handler
        )
    }

   suspend fun getGameFeedBackQuestion(): Flow<ApiResult<GameFeedBackQuestionsresponse>> {
        // The suspend body only builds the flow. The request runs when a collector subscribes, and
        // each collection makes a fresh call.
        return flow {
            emit(
                safeApiCall {
                    apiService.getGameQuestion()
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun postGamePlayFeedback(model: GameRatingFeedBackRequest): Flow<ApiResult<FeedBackPostResponce>> {
        return flow {
            emit(
                safeApiCall {
                    // The request model is passed by the named parameter requestBody; the result
                    // reaches the collector only as an ApiResult.
                    apiService.postGamePlayFeedback(requestBody = model)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

}
