/*
 * Runs the redeem screens. Each public request first asks the redeem repository to validate a
 * token through a callback. A login response starts coroutines in viewModelScope that collect
 * repository flows and post ApiResult states into private MutableLiveData, which is exposed as
 * read-only LiveData. An Int from the callback is posted as an error carrying that code. Buying is
 * two steps: a check request, then a redeem request built from the check's reply. Listing fetches
 * coupons and categories concurrently and merges them, and a 401 clears the stored login and
 * starts the listing again.
 */
package com.galsavik.jiogamestv.compose.arena.redeem

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.common.data.ApiResult

import app.games.model.AppEconomyAccountBalanceResponse

import app.redeem.RedeemRepository

import arena.repo.AppEconomyRepository

import com.galsavik.jiogamestv.models.redeem.PriorityCoupons
import com.galsavik.jiogamestv.models.redeem.RedeemCheckResponse
import com.galsavik.jiogamestv.models.redeem.RedeemCouponCheckRequest
import com.galsavik.jiogamestv.models.redeem.RedeemCouponRequest
import com.galsavik.jiogamestv.models.redeem.RedeemCouponResponse
import com.galsavik.jiogamestv.models.redeem.RedeemLoginResponse
import com.galsavik.jiogamestv.models.redeem.RewardCouponsModel
import com.galsavik.jiogamestv.models.rewards.RewardsResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * redeemRepository provides token validation, the redeem endpoints and login clearing, while
 * appEconomyRepository is used only for the account balance.
 */
class RedeemViewmodel(
    var redeemRepository: RedeemRepository,
    private val appEconomyRepository: AppEconomyRepository
) : ViewModel() {

    private var _isRedeem =  MutableLiveData<Boolean>()
    val isRedeem: LiveData<Boolean> =  _isRedeem

    private var _cuponList = MutableLiveData<ApiResult<RewardCouponsModel>>()
    val cuponList: LiveData<ApiResult<RewardCouponsModel>> = _cuponList

    private var _mRewardsResponse = MutableLiveData<ApiResult<RewardsResponse>>()
    val mRewardsResponse: LiveData<ApiResult<RewardsResponse>> =
        _mRewardsResponse

    private var _mCoupansResponse = MutableLiveData<ApiResult<RewardCouponsModel>>()
    val mCoupansResponse: LiveData<ApiResult<RewardCouponsModel>> = _mCoupansResponse

    /**
     * Nullable so resetResultStates can clear the last purchase outcome.
     */
    private var _buyCoupon = MutableLiveData<ApiResult<RedeemCouponResponse>?>()
    val buyCoupon: LiveData<ApiResult<RedeemCouponResponse>?> = _buyCoupon

    /**
     * Receives Loading, token errors and any non-success check result; a successful check is not
     * posted here but moves on to the purchase step.
     */
    private var _couponCheck = MutableLiveData<ApiResult<RedeemCheckResponse>?>()
    val couponCheck: LiveData<ApiResult<RedeemCheckResponse>?> = _couponCheck

    private var _accountbal = MutableLiveData<ApiResult<AppEconomyAccountBalanceResponse>>()
    val accountbalance: LiveData<ApiResult<AppEconomyAccountBalanceResponse>> = _accountbal


    /**
     * Validates the token, posts a redeem check, and on its success posts the actual redeem, whose
     * results appear on buyCoupon rather than couponCheck.
     */
    fun buyCoupon(item: PriorityCoupons, coinBalance: Int) {
        // Observers of couponCheck see Loading before token validation starts, even though the
        // final purchase result arrives on a different stream.
        _couponCheck.postValue(ApiResult.Loading())
        redeemRepository.redeemValidateToken {
            Log.d("TAG", "logActivityRewards: $it")
            when (it) {
                is RedeemLoginResponse -> {
                    val accessToken = it.token;
                    viewModelScope.launch {

                        // A non-zero pointValue wins; for example pointValue 0 and burnValue 50
                        // burns 50, while pointValue 20 burns 20 whatever burnValue is.
                        val burnCoins: Int =
                            if (item.pointValue != 0) item.pointValue else item.burnValue;
                        // Arguments are positional; each call sends the fixed source "offer_home"
                        // and a freshly generated 32-character journey id.
                        val requestBody = RedeemCouponCheckRequest(
                            coinBalance,
                            item.planId,
                            "offer_home", getJourneyId(), burnCoins
                        )
                        redeemRepository.postRedeemCheck(requestBody, accessToken).collect() {
                            when (it) {
                                is ApiResult.Success -> {
                                    // Takes journeyId, coinBalance and flag from the check
                                    // response, not the values sent in the check request.
                                    val newRequest = RedeemCouponRequest(
                                        couponId = item.planId,
                                        journeyId = it.data.journeyId,
                                        coinBalance = it.data.coinBalance,
                                        flag = it.data.flag,
                                        couponCategory = item.category,
                                        sponsor_name = item.sponsorName,
                                    )
                                    redeemRepository.postRedeemCoupon(
                                        newRequest,
                                        accessToken
                                    ).collect {
                                        // Every emission of the redeem flow, including Loading and
                                        // Error, is forwarded unchanged.
                                        _buyCoupon.postValue(it)
                                    }
                                }

                                else -> {
                                    _couponCheck.postValue(it)
                                }
                            }
                        }
                    }
                }

                is Int -> {
                    // The when has no else, so any callback value that is neither a login response
                    // nor an Int posts nothing.
                    _couponCheck.postValue(ApiResult.Error("", it, null))


                }
            }
        }
    }


    fun getAccountBalance() {
        // Runs on the IO dispatcher, so postValue is needed to hand results to the main thread.
        viewModelScope.launch(Dispatchers.IO){
            appEconomyRepository.getAccountBalance().collect {
                _accountbal.postValue(it)
            }
        }


    }

    /**
     * Builds a 32-character string from a 62-character alphabet; Math.random() lies in [0, 1), so
     * floor(r × 62) is always an index from 0 to 61.
     */
    fun getJourneyId(): String {
        var result = "";
        val characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (i in 0..31) {
            result += characters.toCharArray()[Math.floor(Math.random() * characters.length)
                .toInt()];
        }
        return result;
    }

    /**
     * Posts Loading, then fetches coupons filtered by filterBy together with the category list.
     * Only coupon emissions are posted, with the categories merged into successful ones.
     */
    fun logActivity(filterBy: String = "all") {
        _cuponList.postValue(ApiResult.Loading())
        redeemRepository.redeemValidateToken {
            when (it) {
                is RedeemLoginResponse -> {
                    val accessToken = it.token;
                    viewModelScope.launch {
                        val result = ArrayList<String>()

                        // Both async calls start at once; awaiting them yields flows that are then
                        // collected.
                        val categories =
                            async { redeemRepository.getRedeemCategories(accessToken) }
                        val coupons =
                            async { redeemRepository.getRewardCoupons(filterBy, accessToken) }
                        coupons.await().collect() {
                            when (it) {
                                is ApiResult.Success -> {
                                    // The category flow is collected inside each successful coupon
                                    // emission, and the coupon result is posted only after it
                                    // completes.
                                    categories.await().collect() { categoriesResult ->
                                        when (categoriesResult) {
                                            is ApiResult.Success -> {
                                                // When the category response has a list, it
                                                // overwrites the categories on the coupon data
                                                // before that data is posted.
                                                categoriesResult.data?.categories?.let { it1 ->
                                                    it.data.categories = it1 as ArrayList<String>
                                                }
                                            }
                                            is ApiResult.Error -> {
                                                // A 401 on categories clears the login and starts
                                                // the listing again, but the coupon result is still
                                                // posted below.
                                                if (categoriesResult.responseCode == 401) {
                                                    removeToken()
                                                    logActivity(filterBy)
                                                }
                                            }
                                            else -> {
                                                Unit
                                            }
                                        }
                                    }
                                    _cuponList.postValue(it)

                                }
                                is ApiResult.Error -> {
                                    // Non-401 errors are posted as they are, with no retry.
                                    val errResponse = it
                                    // Expired token: drop it and retry with a fresh login
                                    if (errResponse.responseCode == 401){
                                         removeToken()
                                         logActivity(filterBy)
                                    }else{
                                         _cuponList.postValue(it)
                                    }
                                }
                                else -> {
                                    Unit
                                }
                            }
                        }
                    }
                }

                else -> {
                    // Any non-login callback value is cast to Int and used as the error response
                    // code.
                    _cuponList.postValue(ApiResult.Error("", it as Int, null))

                }
            }
        }
    }

    /**
     * Loads winner details for programName and forwards every emission to mRewardsResponse; unlike
     * logActivity, no Loading is posted first and there is no 401 retry.
     */
    fun logActivityRewards(programName: String = "all") {
        Log.d("TAG", "logActivityRewards: $programName")
        redeemRepository.redeemValidateToken {
            Log.d("TAG", "logActivityRewards: $it")
            when (it) {
                is RedeemLoginResponse -> {
                    val accessToken = it.token;
                    viewModelScope.launch {
                        val result = ArrayList<String>()
                        val coupons =
                            async { redeemRepository.getRewardWinnerDetails(programName, accessToken) }
                        coupons.await().collect() {
                            _mRewardsResponse.postValue(it)
                        }
                    }
                }

                is Int -> {
                    _mRewardsResponse.postValue(ApiResult.Error("", it, null))


                }
            }
        }
    }

    /**
     * Clears the stored redeem login in its own coroutine, so the caller does not wait for it to
     * finish.
     */
    fun removeToken(){
        viewModelScope.launch{
            redeemRepository.clearRedeemLogin()

        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; observers then receive null on both
     * purchase streams.
     */
    fun resetResultStates() {

        _buyCoupon.value  = null
        _couponCheck.value  = null
    }


    /**
     * Launching in viewModelScope runs on the main dispatcher, which is why setting value directly
     * is allowed here; it defaults to false.
     */
    fun setIsRedeem(isRedeem : Boolean= false) {
        viewModelScope.launch{
            _isRedeem.value = isRedeem
        }
    }

}
