/*
 * Builds a checkout request for one game and posts it through the payment API, with progress
 * exposed as a cold Flow. postCheckoutDetails puts the JSON body together as soon as it is called.
 * Each collection of the returned flow then emits Loading and after that the result that
 * safeApiCall wraps. The network call runs on the IO dispatcher.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo

import androidx.compose.runtime.internal.StabilityInferred
import app.common.data.ApiResult
import app.common.data.BaseApiResponse
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.gamedetail.datasource.CheckoutOrderResponse
import com.galsavik.jiogamestv.compose.paymethistory.PaymentApiService
import com.galsavik.jiogamestv.util.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@StabilityInferred(parameters = 0)
class JioPayPaymentRepository(
    private val paymentApiService: PaymentApiService
): BaseApiResponse() {
    private fun getPaymentRequestBody(
        game_id: Int,
        totalAmount: String,
        totalDiscount: Double,
        isLOGINVIASSO: Boolean = false
    ): JsonObject {
        // Store, make, model and the flags are fixed values. The orders array holds one object
        // with the game id, so game_id 42 gives "orders":[{"game_id":42}].
        val requestBody = JsonObject()
        requestBody.addProperty("store",  Integer.parseInt("15"))
        requestBody.addProperty("make", "stb")
        requestBody.addProperty("model", Common.deviceModel)
        requestBody.addProperty("subscribable", false)
        requestBody.addProperty("custom_games", true)
        requestBody.addProperty("mobility", 1)
        val ordersArray = JsonArray()
        val orderObject = JsonObject()
        orderObject.addProperty("game_id", game_id)
        ordersArray.add(orderObject)
        requestBody.add("orders", ordersArray)
        return requestBody
    }

    fun postCheckoutDetails(game_id: Int,
                            totalAmount: String,
                            totaldiscount : Double,mobility:Boolean=false
    ): Flow<ApiResult<CheckoutOrderResponse>> {
        // The body is built when this function is called, outside the flow, so every collection of
        // the returned flow posts the same JsonObject.
        val requestBody = getPaymentRequestBody(game_id,totalAmount,totaldiscount,mobility)
        return flow {
            // Collectors get Loading before the request starts, then exactly one result value.
            emit(ApiResult.Loading())
            emit( safeApiCall { paymentApiService.postCheckoutDetails(requestBody) } )
        }.flowOn(Dispatchers.IO)
    }





}
