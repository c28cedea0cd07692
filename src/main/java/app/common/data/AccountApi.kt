/*
 * Retrofit interface whose four calls all POST an AppEconomyRequest to the same path. They differ
 * only in the response type the body is parsed into, so the server can tell the operations apart
 * only by the request content.
 */
package app.common.data

import app.games.model.AppEconomyAccountBalanceResponse
import app.games.model.AppEconomyRequest
import app.games.model.AppEconomyStreakBalanceResponse
import app.games.model.AppEconomySwipeCardResponse
import app.games.model.AppEconomyTransactionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountApi {
    @POST("account/jio_coins/")
    suspend fun swipeCard(@Body req: AppEconomyRequest): Response<AppEconomySwipeCardResponse>

    @POST("account/jio_coins/")
    suspend fun accountBalance(@Body req: AppEconomyRequest): Response<AppEconomyAccountBalanceResponse>

    @POST("account/jio_coins/")
    suspend fun streakBalance(@Body req: AppEconomyRequest): Response<AppEconomyStreakBalanceResponse>

    @POST("account/jio_coins/")
    suspend fun transaction(@Body req: AppEconomyRequest): Response<AppEconomyTransactionResponse>
}
