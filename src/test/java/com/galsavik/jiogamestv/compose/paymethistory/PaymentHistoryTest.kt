/*
 * Builds PaymentHistoryViewModel over a Retrofit service from StandInApi, which carries a
 * logged-in session. It asks for the history with an empty JSON body and expects a Success whose
 * transaction list is empty and whose code is "404".
 */
package com.galsavik.jiogamestv.compose.paymethistory

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.profile.StandInApi
import com.galsavik.jiogamestv.models.payment.TxnReports
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PaymentHistoryTest {
    @Test
    fun unpaidUserHasEmptyPaymentHistory() {
        val viewModel = PaymentHistoryViewModel(PaymentHistoryRepository(StandInApi.create(PaymentApiService::class.java)))
        viewModel.getPaymentHostory(JsonObject())
        // StandInApi.await idles the main looper until mListTxns holds a value, for 10 s at most.
        val result = StandInApi.await(viewModel.mListTxns)
        assertTrue(result.toString(), result is ApiResult.Success<TxnReports>)
        assertTrue(result.data!!.txnList.isEmpty())
        assertEquals("404", result.data!!.code)
    }
}
