/*
 * Fetches the arena game list on a background thread and publishes each ApiResult the repository
 * flow emits through read-only LiveData for the UI.
 */
package com.galsavik.jiogamestv.arena.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.games.model.GameDetails2
import arena.repo.ArenaDetailsRepository

class ArenaGameListViewModel(val arenaDetailsRepository: ArenaDetailsRepository):ViewModel() {

    private var mutableResponse = MutableLiveData<ApiResult<List<GameDetails2>>>()
    val response: LiveData<ApiResult<List<GameDetails2>>> = mutableResponse


    fun fetchGameList(){
        viewModelScope.launch(Dispatchers.IO) {
            arenaDetailsRepository.getGameList().collect {
                // postValue is required off the main thread; values posted in quick succession may
                // be merged, so observers can miss intermediate states.
                mutableResponse.postValue(it)
            }
        }

    }














}
