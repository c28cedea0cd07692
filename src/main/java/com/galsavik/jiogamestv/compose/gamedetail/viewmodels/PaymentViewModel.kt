/*
 * Sends a checkout request for a game through the payment repository and exposes each result in
 * LiveData; clearCheckoutData overwrites that LiveData with an error-shaped value, so observers
 * stop seeing the earlier checkout response.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.gamedetail.datasource.CheckoutOrderResponse
import com.galsavik.jiogamestv.compose.gamedetail.repo.JioPayPaymentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentViewModel(private val paymentRepo: JioPayPaymentRepository) : ViewModel() {
    private val _checkoutresponse = MutableLiveData<ApiResult<CheckoutOrderResponse>>()
    val checkoutresponse: LiveData<ApiResult<CheckoutOrderResponse>> = _checkoutresponse
    // Resets the checkout state by posting a placeholder error result.
    fun clearCheckoutData(){

        // postValue delivers on the main thread later, so a checkout result posted close to this
        // call may replace it, or be replaced by it, before observers run.
        _checkoutresponse.postValue(
            ApiResult.Error(
                responseCode = -1,
                message = "clerdata"
            ))
    }
    fun postCheckout(
        game_id: Int,
        totalAmount: String,
        totaldiscount: Double,
        mobility: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each emission from the repository flow replaces the LiveData value; collection stops
            // when the flow completes or the ViewModel is cleared.
            paymentRepo.postCheckoutDetails(game_id, totalAmount, totaldiscount, mobility).collect { response ->
                    _checkoutresponse.postValue(response)
            }
        }

    }
}
