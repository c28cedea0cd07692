/*
 * Turns the repository's invoice and payment-history flows into LiveData that the UI observes.
 * Each public call launches a coroutine in viewModelScope, collects the repository flow, and posts
 * every emitted ApiResult to its own private MutableLiveData, which is exposed read-only.
 * postValue lets values arrive from any thread. Repeated calls start extra collectors that all
 * post to the same LiveData, and the coroutines end when the view model is cleared.
 */
package com.galsavik.jiogamestv.compose.paymethistory

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.models.payment.TxnReports
import com.galsavik.jiogamestv.models.profile.InvoiceResponse
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PaymentHistoryViewModel(val mPaymentHistoryRepository : PaymentHistoryRepository): ViewModel() {


    private val _mListTxns = MutableLiveData<ApiResult<TxnReports>>()
    val mListTxns: LiveData<ApiResult<TxnReports>> = _mListTxns

    private val _mInvoiceResponse = MutableLiveData<ApiResult<InvoiceResponse>>()
    val mInvoiceResponse: LiveData<ApiResult<InvoiceResponse>> = _mInvoiceResponse

    fun getInvoice(request: JsonObject) {

        viewModelScope.launch {
            // collectLatest cancels the block for an older emission when a newer one arrives; this
            // block only logs and posts, so in practice each value is posted.
            mPaymentHistoryRepository.getInvoice(request).collectLatest { result ->
                Log.d("getOTP", "getOTP $result")
                _mInvoiceResponse.postValue(result)
            }
        }
    }

    fun getPaymentHostory(request: JsonObject) {

        viewModelScope.launch {
            mPaymentHistoryRepository.getPaymentHistory(request).collectLatest { result ->
                Log.d("getOTP", "getOTP $result")
                _mListTxns.postValue(result)
            }
        }
    }
}
