/*
 * Loads the user's tournaments from the repository and exposes them as two read-only LiveData
 * streams, one for live tournaments and one for completed ones. Each result the repository emits
 * is routed to the stream that matches the requested type.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments.ui

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import app.games.model.Tournaments
import arena.repo.UserTournamentsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyTournamentsViewModel(
    val userTournamentsRepository: UserTournamentsRepository
) :
    ViewModel() {
    private val _liveTournamentsResponseData = MutableLiveData<ApiResult<List<Tournaments>>>()
    val liveTournamentsResponseData: LiveData<ApiResult<List<Tournaments>>>
        get() = _liveTournamentsResponseData

    private val _completedTournamentsResponseData =
        MutableLiveData<ApiResult<List<Tournaments>>>()
    val completedTournamentsResponseData: LiveData<ApiResult<List<Tournaments>>>
        get() = _completedTournamentsResponseData


    /**
     * Any type other than exactly "LIVE" or "COMPLETED" still collects, but its results are only
     * logged. Each call starts its own collector, and these run until the ViewModel is cleared.
     */
    fun getTournamentList(type: String) {

        viewModelScope.launch(Dispatchers.IO) {
            userTournamentsRepository.getUserTournamentList(
                type

            ).collect {
                Log.d("TAG", "subscribeObserver: viewModelScope ${it.data?.size}")
                if (type == "LIVE") {
                    // postValue is required because collection runs on the IO dispatcher, not the
                    // main thread.
                    _liveTournamentsResponseData.postValue(it)

                } else if (type == "COMPLETED") {
                    _completedTournamentsResponseData.postValue(it)
                }

            }
        }

    }


}
