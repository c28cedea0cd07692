/*
 * Exposes leaderboard results as LiveData. fetchLeaderBoard collects the repository flow in
 * viewModelScope and publishes each ApiResult, Loading first, to leaderboarddata.
 */
package com.galsavik.jiogamestv.compose.leaderboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import com.galsavik.jiogamestv.models.leaderboards.LeaderBoardResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LeaderBoardViewModel(
    val mLeaderBoardGridRepository: LeaderBoardGridRepository
) : ViewModel() {


    private val _leaderboarddata = MutableLiveData<ApiResult<LeaderBoardResponse>>()
    val leaderboarddata: LiveData<ApiResult<LeaderBoardResponse>> get() = _leaderboarddata


    fun fetchLeaderBoard(gameId:Int) {
        viewModelScope.launch(Dispatchers.IO) {

            mLeaderBoardGridRepository.fetchLeaderBoard(gameId)
                .collect {
                    // postValue is used because collection runs on Dispatchers.IO, where setValue
                    // is not allowed. If values arrive before the main thread delivers them,
                    // observers may see only the latest.
                    _leaderboarddata.postValue(it)
                }
        }
    }


}
