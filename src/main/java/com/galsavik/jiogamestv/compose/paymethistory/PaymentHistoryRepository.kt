/*
 * Wraps two payment API calls as flows that each emit one ApiResult built by safeApiCall.
 */
package com.galsavik.jiogamestv.compose.paymethistory

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.models.payment.TxnReports
import com.galsavik.jiogamestv.models.profile.InvoiceResponse

import app.common.data.ApiResult
import app.common.data.BaseApiResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PaymentHistoryRepository (val mPaymentApiService: PaymentApiService): BaseApiResponse(){
    /**
     * Nothing is sent until the returned flow is collected, and flowOn moves the emitting block,
     * and with it the network call, off the collector's thread onto Dispatchers.IO.
     */
    suspend fun getInvoice(request: JsonObject) = flow<ApiResult<InvoiceResponse>> {
        emit(safeApiCall { mPaymentApiService.getInvoice(request) })
    }.flowOn(Dispatchers.IO)

    suspend fun getPaymentHistory(request: JsonObject) = flow<ApiResult<TxnReports>> {
        emit(safeApiCall { mPaymentApiService.getPaymentHistory(request) })
    }.flowOn(Dispatchers.IO)
}
