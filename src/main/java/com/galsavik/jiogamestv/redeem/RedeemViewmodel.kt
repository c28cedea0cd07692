/*
 * Holds the redeem screen's state as LiveData of ApiResult values and fills it from
 * RedeemRepository. Each public action first asks the repository for a token through a callback. A
 * RedeemLoginResponse supplies the bearer token for calls run in viewModelScope, and an Int reply
 * is posted as an Error carrying that code. Repository calls return flows whose items are posted
 * as they arrive. A 401 in the coupon listing clears the stored login and repeats the listing.
 */
package com.galsavik.jiogamestv.redeem

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import app.redeem.RedeemRepository
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons
import com.galsavik.jiogamestv.models.redeem.RedeemCheckResponse
import com.galsavik.jiogamestv.models.redeem.RedeemCouponCheckRequest
import com.galsavik.jiogamestv.models.redeem.RedeemCouponRequest
import com.galsavik.jiogamestv.models.redeem.RedeemCouponResponse
import com.galsavik.jiogamestv.models.redeem.RedeemLoginResponse
import com.galsavik.jiogamestv.models.redeem.RewardCouponsModel
import com.galsavik.jiogamestv.models.rewards.RewardsResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.math.floor

/**
 * Read-only LiveData views wrap private MutableLiveData fields, and values are set with postValue,
 * which may be called from any thread.
 */
class RedeemViewmodel(val redeemRepository: RedeemRepository) : ViewModel() {

    private val loadingState = MutableLiveData<Boolean>()
    private val loading: LiveData<Boolean> = loadingState

    /**
     * Holds the coupon list with categories merged in by logActivity, or a non-401 error, or a
     * token error code.
     */
    private val cuponListState = MutableLiveData<ApiResult<RewardCouponsModel>>()
    val cuponList: LiveData<ApiResult<RewardCouponsModel>> = cuponListState

    /**
     * Holds reward winner details from logActivityRewards, or an Error built from the token reply
     * code.
     */
    private val rewardsResponseData = MutableLiveData<ApiResult<RewardsResponse>>()
    val mRewardsResponse: LiveData<ApiResult<RewardsResponse>> = rewardsResponseData

    private val mCoupansData = MutableLiveData<ApiResult<RewardCouponsModel>>()
    val mCoupansResponse: LiveData<ApiResult<RewardCouponsModel>> = mCoupansData

    /**
     * Holds the result of the order call in buyCoupon, which runs only after the check call
     * succeeds.
     */
    private val buyCoupanData = MutableLiveData<ApiResult<RedeemCouponResponse>>()
    val buyCoupon: LiveData<ApiResult<RedeemCouponResponse>> = buyCoupanData

    /**
     * Receives failed check results and token error codes from buyCoupon; a successful check is
     * never posted here.
     */
    private val couponCheckData = MutableLiveData<ApiResult<RedeemCheckResponse>>()
    val couponCheck: LiveData<ApiResult<RedeemCheckResponse>> = couponCheckData

    /**
     * Redeems in two calls: a check call first, then the order call, which is sent only when the
     * check succeeds. Any check result other than Success is posted to couponCheck, and so is a
     * token response that is an Int, as an Error with that code.
     */
    fun buyCoupon(item: PriorityCoupons,coinBalance:Int) {
        redeemRepository.redeemValidateToken { response ->
            Log.d("TAG", "logActivityRewards: " + response)
            if (response is RedeemLoginResponse) {
                val bearer = response.token
                viewModelScope.launch {

                    // The check carries the caller's coin balance, the plan id, a fixed source
                    // string and a fresh journey id. The value sent is pointValue unless that is
                    // 0, when burnValue is used instead: pointValue 0 with burnValue 50 sends 50.
                    val reedemRequest= RedeemCouponCheckRequest(coinBalance,item.planId,"offer_home",getJourneyId(), (if(item.pointValue!=0)item.pointValue else  item.burnValue))

                    redeemRepository.postRedeemCheck(reedemRequest, bearer).collect { data ->
                        when (data) {
                            is ApiResult.Success -> {

                                // The order takes coin balance, flag and journey id from the check
                                // reply rather than from the local values, so it follows what the
                                // check returned.
                                val redeemOrder = RedeemCouponRequest(
                                    data.data.coinBalance,
                                    item.category, item.planId,
                                    data.data.flag,
                                    data.data.journeyId,
                                    item.sponsorName)



                                // This flow is collected inside the check flow's collector, so
                                // each order result is posted before the next check item is
                                // handled.
                                redeemRepository.postRedeemCoupon(redeemOrder, bearer).collect { data ->
                                    buyCoupanData.postValue(data)
                                }
                            }
                            else -> {
                                couponCheckData.postValue(data)
                            }
                        }
                    }
                }
            } else if (response is Int) {
                couponCheckData.postValue(ApiResult.Error("", response, null))
            }
        }
    }

     /**
      * Builds a 32-character id with each character picked uniformly from 62 letters and digits.
      * Math.random() lies in [0, 1), so flooring it times 62 gives an index from 0 to 61.
      */
     fun getJourneyId(): String {
        var result: String = ""
        val _lengthId = 32;
        var _strPossible: String =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (h in 0 until _lengthId) {
            result += _strPossible.toCharArray().get(floor(Math.random() * _strPossible.length).toInt())
        }

        return result;
    }

    /**
     * Loads the coupon list for filterBy, which defaults to all, and merges the category list into
     * each successful result before posting it.
     */
    fun logActivity(filterBy : String = "all") {
        redeemRepository.redeemValidateToken { response ->
            if (response is RedeemLoginResponse) {
                val bearer = response.token
                viewModelScope.launch {

                    val responseList = arrayListOf<RewardCouponsModel>()
                    // Both requests start together through async, and each deferred yields a flow
                    // that is collected afterwards.
                    val deferredActivity = async { redeemRepository.getRedeemCategories(bearer) }
                    val deferredEnrolled =async { redeemRepository.getRewardCoupons(filterBy, bearer) }


                    deferredEnrolled.await().collect { data ->
                        when (data) {
                            is ApiResult.Success -> {
                                // The categories flow is collected only after a successful coupon
                                // item, and its categories replace that item's categories before
                                // the item is posted below.
                                deferredActivity.await().collect { redeemData ->
                                    when (redeemData) {
                                        is ApiResult.Success -> {
                                            redeemData.data?.let {
                                                it.categories?.let { it1 -> data.data.categories = it1 as ArrayList<String> }
                                            }
                                        }
                                        is ApiResult.Error->{
                                            // On a 401 from the categories call, the stored login
                                            // is cleared and the whole listing is requested again,
                                            // and the coupon data is still posted afterwards.
                                            if (redeemData.responseCode == 401) {
                                                removeToken()
                                                logActivity(filterBy)
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                                cuponListState.postValue(data)
                            }
                            is ApiResult.Error->{
                                // A 401 on the coupon call clears the login and retries instead of
                                // posting, and other errors go straight to observers.
                                if (data.responseCode == 401) {
                                    removeToken()
                                    logActivity(filterBy)
                                }
                                else {
                                    cuponListState.postValue(data)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            } else {
                // A token response that is not a login is treated as an HTTP code and posted as an
                // Error.
                cuponListState.postValue(ApiResult.Error("", response as Int, null))
            }
        }
    }

    /**
     * Fetches winner details for programName and posts every item of the returned flow to
     * mRewardsResponse.
     */
    fun logActivityRewards(programName: String) {
        Log.d("TAG", "logActivityRewards: " + programName)
        redeemRepository.redeemValidateToken { response ->
            Log.d("TAG", "logActivityRewards: " + response)
            if (response is RedeemLoginResponse) {
                val bearer = response.token
                viewModelScope.launch {

                    val responseList = arrayListOf<RewardCouponsModel>()
                    val deferredActivity =
                        async { redeemRepository.getRewardWinnerDetails(programName, bearer) }

                    deferredActivity.await().collect { data ->
                        rewardsResponseData.postValue(data)
                    }
                }
            } else if (response is Int) {
                rewardsResponseData.postValue(ApiResult.Error("", response, null))
            }
        }
    }

    /**
     * Clears the stored redeem login inside a launched coroutine, so this call returns before the
     * clearing has finished.
     */
    fun removeToken() {
        viewModelScope.launch {

            redeemRepository.clearRedeemLogin()
        }
    }
}
