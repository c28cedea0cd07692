/*
 * Connects SubscriptionRepository flows to UI observers. Each request method launches a coroutine
 * in viewModelScope, collects the repository's ApiResult stream and posts every emission into a
 * private MutableLiveData, which observers read through the matching read-only LiveData. Repeated
 * calls start parallel collectors that post into the same LiveData. All of these collectors are
 * cancelled when the ViewModel is cleared.
 */
package com.galsavik.jiogamestv.subscription

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.models.sub.CancelSubscription
import com.galsavik.jiogamestv.models.sub.SubCheckoutOrderResponse
import com.galsavik.jiogamestv.models.sub.SubscriptionModel
import com.galsavik.jiogamestv.models.sub.SubscriptionStatus
import com.galsavik.jiogamestv.models.sub.UpgradePlans
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import subscription.SubscriptionRepository
import app.common.data.ApiResult

class SubscriptionViewModel(val mSubscriptionRepository1: SubscriptionRepository) : ViewModel() {

    private var _subscriptionPlans = MutableLiveData<ApiResult<SubscriptionModel>>()
    val subscriptionPlans: LiveData<ApiResult<SubscriptionModel>> = _subscriptionPlans

    private var _checkoutOrder = MutableLiveData<ApiResult<SubCheckoutOrderResponse>>()
    val checkoutOrder: LiveData<ApiResult<SubCheckoutOrderResponse>> = _checkoutOrder

    private var _subscriptionStatus = MutableLiveData<ApiResult<SubscriptionStatus>>()
    val subscriptionStatus: LiveData<ApiResult<SubscriptionStatus>> = _subscriptionStatus

    private var _cancelSubscription = MutableLiveData<ApiResult<CancelSubscription>>()
    val cancelSubscription: LiveData<ApiResult<CancelSubscription>> = _cancelSubscription

    private var _upgradePlans = MutableLiveData<ApiResult<UpgradePlans>>()
    val upgradePlans: LiveData<ApiResult<UpgradePlans>> = _upgradePlans

    fun cancelSubscription(orderdetails: JsonObject): Job {
        Log.d("TAG", "cancelSubscription: ")
        // The returned Job lets the caller cancel or await this collection without clearing the
        // ViewModel.
        return viewModelScope.launch {
            mSubscriptionRepository1.cancelSubscription(orderdetails)
                .collect {
                    // postValue hands the result to the main thread; if several arrive before it
                    // runs, observers see only the last.
                    _cancelSubscription.postValue(it)
                }
        }
    }

    fun getSubscripstionPlans(game_id: String = "",refresh:Boolean=false)  {
        Log.d("TAG", "getSubscripstionPlans: ")
        viewModelScope.launch {
            // collectLatest cancels work for an older emission when a newer one arrives, which
            // matters little here because posting is quick.
            mSubscriptionRepository1.getSubscriptionPlans(game_id,refresh).collectLatest {
                _subscriptionPlans.postValue(it)
            }
        }
    }

    fun mySubPlans(): Job {
        Log.d("TAG", "checkoutOrder: ")
        return viewModelScope.launch {
            mSubscriptionRepository1.getMySubPlans().collect {
                // getMySubPlans results are published as subscriptionStatus.
                _subscriptionStatus.postValue(it)
            }
        }
    }

}
