/*
 * Wraps each game-detail request to the API service in safeApiCall and hands the result back as a
 * cold Flow that runs on Dispatchers.IO, so nothing is sent until a collector starts and the
 * network work stays off the caller's thread. getGameInfo loads the base game record and then
 * passes it to fetchJGSData, which fills up to three of its game lists in place from follow-up
 * catalog requests. The two post methods that set a rating or a reminder emit Loading before their
 * result, so collectors get two values. The other flows emit exactly one.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo

import android.content.Context

import app.feedback.GameRatingFeedBackRequest

import app.common.data.ApiResult
import app.common.data.BaseApiResponse

import app.feedback2.GameFeedBackQuestionsresponse

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.comingSoon.ReminderResponse
import com.galsavik.jiogamestv.compose.gamedetail.datasource.GameDetailPageApiService
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.rating.PostRatingResponse
import com.galsavik.jiogamestv.models.rating.RatingRequest
import com.galsavik.jiogamestv.models.rating.RatingResponse
import com.galsavik.jiogamestv.util.Common

import database2.MainFragmentDBSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import settings.FeedBackPostResponce

/**
 * Extends BaseApiResponse, which supplies safeApiCall. The constructor context is used only for
 * the store name in getGameInfo, getRating and postReminderNotification.
 */
class GamesdetailpageRepository(
    private val mGameDetailPageApiService: GameDetailPageApiService,
    private val mainFragmentDBSource: MainFragmentDBSource,
    var context: Context
) : BaseApiResponse() {

    /**
     * fetch JGS data
     */
    suspend fun fetchJGSData(
        gameDetailResponse: ApiResult<GameDetail>?
    ): ApiResult<GameDetail>? {
        // Any non-Success result, including null, is returned untouched with no follow-up
        // requests.
        if (gameDetailResponse is ApiResult.Success) {
            val gameDetailData = gameDetailResponse.data
            // A missing platform becomes an empty string, so the GMPLAT token turns into a pair of
            // empty quotes.
            val gmPlat = gameDetailData.game?.gamePlatform ?: ""
            // This local shadows the constructor context, so the store names in this method come
            // from the application context.
            val context = ApplicationController.instance.applicationContext
            // Only the first node's URL is used. If there is no node or URL, this section is
            // skipped.
            var categoryUrl = gameDetailData.categoryGames?.JgsNode?.firstOrNull()?.url
            if (categoryUrl != null) {
                categoryUrl = categoryUrl.replace("<", "")
                    .replace(">", "")
                    .replace("https://catalog.example", "")
                    .replace("SFID", "15")
                    .replace("MAKE", "stb").replace(
                        "MODEL",
                        Common.getStoreName(
                            context
                        )
                    ).replace(
                        "GMPLAT",
                        "\"${gmPlat}\"",
                    )

                // A failed or loading result falls through the empty else branch, leaving the
                // category list as the detail response delivered it.
                when (val categoryGames = safeApiCall {
                    mGameDetailPageApiService.getData(categoryUrl)
                }) {
                    is ApiResult.Success -> {
                        val categoryData = categoryGames.data.games
                        // An empty or null list from the catalog does not overwrite the games
                        // already present.
                        if (!categoryData.isNullOrEmpty()) {
                            gameDetailData.categoryGames?.games = categoryData
                        }
                    }

                    else -> {}
                }
            }

            var gameRecommendationsUrl = gameDetailData.gameRecommendations?.JgsNode?.firstOrNull()?.url
            if (gameRecommendationsUrl != null) {
                gameRecommendationsUrl = gameRecommendationsUrl.replace(
                    "<",
                    ""
                )
                    .replace(">", "")
                    .replace("https://catalog.example", "")
                    .replace("SFID", "15")
                    .replace("MAKE", "stb").replace(
                        "MODEL",
                        Common.getStoreName(context)
                    )
                    .replace("GMPLAT", "\"${gmPlat}\"")

                // Runs only after the category request has finished, because the three lookups are
                // sequential in one coroutine.
                val gameRecommendations = safeApiCall {
                    mGameDetailPageApiService.getData(
                        gameRecommendationsUrl
                    )
                }
                // Same rule as above: only a non-empty Success replaces the recommendation list.
                if (gameRecommendations is ApiResult.Success) {
                    val recommendationsData = gameRecommendations.data.games
                    if (!recommendationsData.isNullOrEmpty()) {
                        gameDetailData.gameRecommendations?.games = recommendationsData
                    }
                }
            }

            // The third lookup follows the same template rewrite and replacement rules as the two
            // above.
            var categoryRecommendationsUrl =
                gameDetailData.categoryRecommendations?.JgsNode?.firstOrNull()?.url
            if (categoryRecommendationsUrl != null) {
                categoryRecommendationsUrl = categoryRecommendationsUrl.replace("<", "")
                    .replace(">", "")
                    .replace("https://catalog.example", "")
                    .replace("SFID", "15")
                    .replace("MAKE", "stb")
                    .replace("MODEL", Common.getStoreName(context))
                    .replace("GMPLAT", "\"${gmPlat}\"")

                val categoryRecommendations = safeApiCall {
                    mGameDetailPageApiService.getData(
                        categoryRecommendationsUrl
                    )
                }
                if (categoryRecommendations is ApiResult.Success) {
                    val categoryRecommendationsData = categoryRecommendations.data.games
                    if (!categoryRecommendationsData.isNullOrEmpty()) {
                        gameDetailData.categoryRecommendations?.games = categoryRecommendationsData
                    }
                }
            }

        }
        // Returns the same response object the caller passed in. Its data may now hold the
        // enriched lists, because they were mutated in place.
        return gameDetailResponse

    }

    /**
     * fetch game info together with its JGS data
     */
    suspend fun getGameInfo(gameid: String) = flow {
        val gameDetailResponse = safeApiCall {
            // The id is parsed inside the safeApiCall block, so a non-numeric id is handled
            // wherever safeApiCall handles other thrown errors.
            val game = gameid.toInt()
            mGameDetailPageApiService.getGameInfo(game, Common.getStoreName(context))
        }
        // Emits only after all enrichment requests have finished, so the collector sees one
        // complete value.
        emit(fetchJGSData(gameDetailResponse))
    }.flowOn(Dispatchers.IO)

    /**
     * fetch the rating of a game
     */
    suspend fun getRating(game_id: String): Flow<ApiResult<RatingResponse>> =
        flow {
            val result =
                safeApiCall {
                    // Requests a limit of 6 ratings for the current store model.
                    mGameDetailPageApiService.getRating(
                        model = Common.getStoreName(context),
                        game_id = game_id,
                        limit = 6
                    )
                }
            emit(result)
        }.flowOn(Dispatchers.IO)

    /**
     * fetch the game feedback questions
     */
    suspend fun getGameFeedBackQuestion(): Flow<ApiResult<GameFeedBackQuestionsresponse>> =
        flow {
            // Takes no parameters, so every collect issues the same request.
            val result =
                safeApiCall { mGameDetailPageApiService.getGameQuestion() }
            emit(result)
        }.flowOn(Dispatchers.IO)

    // store recommended games in the local DB source
    suspend fun insertUserResponse(recommendedGames: List<RecommendedGameItem>) =
        mainFragmentDBSource.insertUserResponse(recommendedGames, "recommended_res_key")


    suspend fun postRating(rating: RatingRequest): Flow<ApiResult<PostRatingResponse>> =
        flow {
            // Loading is emitted before the request, which lets the UI show progress. The final
            // result follows as the second emission.
            emit(ApiResult.Loading())
            val result = safeApiCall {
                mGameDetailPageApiService.postRating(rating)
            }
            emit(result)
        }.flowOn(Dispatchers.IO)
    /**
     * post game play feedback
     */

    suspend fun postGamePlayFeedback(requestBody: GameRatingFeedBackRequest): Flow<ApiResult<FeedBackPostResponce?>> =
        flow {
            val result =
                safeApiCall {
                    // The request body is forwarded unchanged. The result type is nullable, unlike
                    // the other responses.
                    mGameDetailPageApiService.postGamePlayFeedback(
                        requestBody = requestBody
                    )
                }
            emit(result)

        }.flowOn(Dispatchers.IO)

    /**
     * set reminder for game
     */
    suspend fun postReminderNotification(bodyData: JsonObject): Flow<ApiResult<ReminderResponse>> =
        flow {
            // Like postRating, this flow emits Loading first and the result of the reminder
            // request second.
            emit(ApiResult.Loading())
            val result = safeApiCall {
                mGameDetailPageApiService.postReminderSet(
                    bodyData,
                    model = Common.getStoreName(
                        context
                    )
                )
            }
            // The reminder body is sent as given, with only the store model added as a separate
            // argument.
            emit(result)
        }.flowOn(Dispatchers.IO)

}
