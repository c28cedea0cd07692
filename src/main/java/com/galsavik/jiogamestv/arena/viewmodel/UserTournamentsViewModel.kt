/*
 * Loads tournament lists for the UI. Both methods collect a repository flow on the IO dispatcher
 * and post every emission into the same _tournaments LiveData. As a result, observers of
 * tournaments see whichever query posted most recently. The size of each emission's data is logged
 * under "TAG".
 */
package com.galsavik.jiogamestv.arena.viewmodel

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

class UserTournamentsViewModel(val userTournamentsRepository: UserTournamentsRepository) : ViewModel() {

    private val _tournaments = MutableLiveData<ApiResult<List<Tournaments>>>()
    val tournaments: LiveData<ApiResult<List<Tournaments>>> get() = _tournaments

    /**
     * type is passed unchanged to getUserTournamentList. Calling this again starts another
     * collection without cancelling the earlier one, so both keep posting into tournaments.
     */
    fun getTournamentDetail(type: String) {
        viewModelScope.launch(Dispatchers.IO) {
            userTournamentsRepository.getUserTournamentList(type).collect {
                // data is nullable, so this logs "null" instead of a size when an emission carries
                // no list.
                Log.d("TAG", "subscribeObserver: viewModelScope ${it.data?.size}")
                _tournaments.postValue(it)
            }
        }
    }

    /**
     * The status argument is fixed to "LIVE", so only gameName varies between calls.
     */
    fun getTournamentListForGame(gameName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            userTournamentsRepository.getTournamentListforGame("LIVE", gameName).collect {
                Log.d("TAG", "subscribeObserver: viewModelScope ${it.data?.size}")
                _tournaments.postValue(it)
            }
        }
    }
}
