/*
 * Exposes reward-economy data to the UI. Each fetch method launches a coroutine on the IO
 * dispatcher in viewModelScope, collects a repository flow, and posts every emission to a private
 * MutableLiveData that is exposed as read-only LiveData. postValue is used because these posts
 * happen off the main thread. swipeVideoCard publishes nothing itself; instead, each of its
 * results triggers getAccountBalance, so its effect reaches observers through accountbalance. The
 * refreshing flag is only stored here for callers to query, and all launched work is cancelled
 * when the ViewModel is cleared.
 */
package com.galsavik.jiogamestv.arena.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import app.games.model.AppEconomyAccountBalanceResponse
import app.games.model.AppEconomyStreakBalanceResponse
import app.games.model.AppEconomySwipeCardResponse
import arena.repo.AppEconomyRepository
import com.galsavik.jiogamestv.models.db.RewardedAdsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StreakViewModel(private val appEconomyRepository: AppEconomyRepository) : ViewModel() {

    private var lastStreakIndex = -1
    private var lastRewardCount = -1
    /**
     * Written by getTodayDataCount and setRefreshing and read by isRefreshing; no other code in
     * this class reads it.
     */
    private var refreshing: Boolean = false

    fun isRefreshing(): Boolean {
        return refreshing
    }

    private val _todayRewardedAds = MutableLiveData<List<RewardedAdsModel>>()
    val todayRewardedAds: LiveData<List<RewardedAdsModel>> get() = _todayRewardedAds

    private val _accountBalance = MutableLiveData<ApiResult<AppEconomyAccountBalanceResponse>>()
    val accountbalance: LiveData<ApiResult<AppEconomyAccountBalanceResponse>> get() = _accountBalance
    private val _streakData = MutableLiveData<ApiResult<AppEconomyStreakBalanceResponse>>()
    val streakData: LiveData<ApiResult<AppEconomyStreakBalanceResponse>> get() = _streakData

    private val _swipeCard = MutableLiveData<ApiResult<AppEconomySwipeCardResponse>>()
    val swipeCard: LiveData<ApiResult<AppEconomySwipeCardResponse>> get() = _swipeCard

    /**
     * The flag is stored synchronously before the lookup starts, so isRefreshing already returns
     * the caller's value while the query is pending. The repository call returns a whole list that
     * is posted once, not a flow.
     */
    fun getTodayDataCount(refreshing: Boolean) {
        this.refreshing = refreshing
        viewModelScope.launch(Dispatchers.IO) {
            _todayRewardedAds.postValue(appEconomyRepository.getTodayAds())
        }

    }

    fun getAccountBalance() {
        viewModelScope.launch(Dispatchers.IO) {
            appEconomyRepository.getAccountBalance().collect {
                _accountBalance.postValue(it)
            }
        }
    }

    fun getStreak() {
        viewModelScope.launch(Dispatchers.IO) {
            appEconomyRepository.getStreak()
                .collect {
                    _streakData.postValue(it)
                }
        }
    }

    fun setRefreshing(state: Boolean) {
        refreshing = state
    }

    /**
     * rewardType becomes the count field of a new RewardedAdsModel. Nothing is posted, so
     * observers of todayRewardedAds see the new row only after getTodayDataCount runs again.
     */
    fun insertRewardedAds(rewardType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            appEconomyRepository.insertRewardedAd(
                RewardedAdsModel(
                    count = rewardType
                )
            )
        }
    }


    fun swipeScratchCard() {
        viewModelScope.launch(Dispatchers.IO) {
            appEconomyRepository.swipeScratchCard()
                .collect {
                    _swipeCard.postValue(it)
                }
        }
    }

    /**
     * If the swipe flow emits two results, two separate getAccountBalance coroutines are launched,
     * and each one posts to accountbalance independently.
     */
    fun swipeVideoCard() {
        viewModelScope.launch(Dispatchers.IO) {
            appEconomyRepository.swipeVideoCard()
                .collect {
                    // Each result refreshes the account balance
                    getAccountBalance()
                }
        }
    }

}
