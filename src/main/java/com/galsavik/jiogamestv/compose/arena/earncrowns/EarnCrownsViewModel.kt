/*
 * Exposes economy data to the UI as LiveData: account balance, streak, scratch and video card
 * results, and today's rewarded ads. Each fetch method launches a coroutine on the IO dispatcher
 * in viewModelScope. It collects or awaits the repository result and posts each value into a
 * private MutableLiveData, which observers read through a read-only getter. The calls are
 * independent: each one starts a new coroutine, and all of them are cancelled when the ViewModel
 * is cleared.
 */
package com.galsavik.jiogamestv.compose.arena.earncrowns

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

class EarnCrownsViewModel(private val appEconomyRepository: AppEconomyRepository) :
    ViewModel() {

    /**
     * Written only by updateRewardedVideoAdState, so it holds no value until that method is first
     * called.
     */
    private val _rewardedAdState = MutableLiveData<RewardedAdState>()
    val rewardedAdState: LiveData<RewardedAdState> get() = _rewardedAdState

    private val _streakdata = MutableLiveData<ApiResult<AppEconomyStreakBalanceResponse>>()
    val streakData: LiveData<ApiResult<AppEconomyStreakBalanceResponse>>
        get() = _streakdata

    private val _swipeCard = MutableLiveData<ApiResult<AppEconomySwipeCardResponse>>()
    val swipeCard: LiveData<ApiResult<AppEconomySwipeCardResponse>>
        get() = _swipeCard

    private val _accountbal = MutableLiveData<ApiResult<AppEconomyAccountBalanceResponse>>()
    val accountbalance: LiveData<ApiResult<AppEconomyAccountBalanceResponse>>
        get() = _accountbal

    private val _todayRewardedAds = MutableLiveData<List<RewardedAdsModel>>()
    val todayRewardedAds: LiveData<List<RewardedAdsModel>>
        get() = _todayRewardedAds

    private val _swipeVideoCardResponseData =
        MutableLiveData<ApiResult<AppEconomySwipeCardResponse>>()
    val swipeVideoCardResponseData: LiveData<ApiResult<AppEconomySwipeCardResponse>>
        get() = _swipeVideoCardResponseData

    fun getAccountBalance() {
        viewModelScope.launch(Dispatchers.IO) {
            appEconomyRepository.getAccountBalance().collect {
                // Uses postValue because collection runs off the main thread. If several values
                // are posted before the main thread runs, observers may see only the latest one.
                _accountbal.postValue(it)
            }

        }
    }

    fun getStreak() {
        viewModelScope.launch(Dispatchers.IO) {
            appEconomyRepository.getStreak().collect {
                _streakdata.postValue(it)
            }

        }
    }

    fun getTodayDataCount() {
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike the flow-based methods, this gets a single list and posts it once.
            val dataList = appEconomyRepository.getTodayAds()
            _todayRewardedAds.postValue(dataList)
        }
    }

    fun insertRewardedAds(count: Int = 0) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the count is given; the other fields keep the model's defaults.
            val rewardedAdsModel = RewardedAdsModel(count = count)
            appEconomyRepository.insertRewardedAd(rewardedAdsModel)
        }
    }

    fun swipeScratchCard() {
        viewModelScope.launch(Dispatchers.IO) {
            appEconomyRepository.swipeScratchCard().collect {
                _swipeCard.postValue(it)
            }

        }
    }

    fun swipeVideoCard() {
        viewModelScope.launch(Dispatchers.IO) {
            appEconomyRepository.swipeVideoCard().collect {
                _swipeVideoCardResponseData.postValue(it)
            }
        }
    }

    fun updateRewardedVideoAdState(state: RewardedAdState) {
        // Assigns value directly, so this must be called on the main thread. Observers receive the
        // new state synchronously.
        _rewardedAdState.value = state
    }

}
