/*
 * Declares a Retrofit interface whose three suspend calls each POST a Gson JsonObject body and
 * return the raw Response, so callers must check isSuccessful and read body() themselves.
 */
package com.galsavik.jiogamestv.compose.paymethistory

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.gamedetail.datasource.CheckoutOrderResponse
import com.galsavik.jiogamestv.models.payment.TxnReports
import com.galsavik.jiogamestv.models.profile.InvoiceResponse

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations, and because the paths start with a
 * slash they resolve against the base URL's host root rather than its path.
 */
interface PaymentApiService {
    /**
     * Transaction history is parsed into TxnReports, and the caller builds the body's keys.
     */
    @POST("/api/v1/payments/transacthistory/")
    suspend fun getPaymentHistory(
        @Body body: JsonObject
    ): Response<TxnReports>

    /**
     * The response is parsed into an InvoiceResponse for the request body given.
     */
    @POST("/api/v1/payments/invoice/")
    suspend fun getInvoice(
        @Body body: JsonObject
    ): Response<InvoiceResponse>

    /**
     * A non-2xx status does not throw here and shows up only in the returned Response.
     */
    @POST("/api/v1/payments/checkoutOrder/")
    suspend fun postCheckoutDetails(
        @Body bodyData: JsonObject,
    ): Response<CheckoutOrderResponse>
}
