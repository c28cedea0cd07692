/*
 * Holds arena home screen state: a background job collects the repository's home-list flow into
 * response LiveData, and a visible flag tracks whether the section is shown. Hiding resets the
 * selected game and section to -1, which marks that nothing is selected.
 */
package com.galsavik.jiogamestv.arena.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.games.model.ArenaResponse
import arena.repo.ArenaHomeRepository

class ArenaHomeViewModel(var arenaHomeRepository: ArenaHomeRepository) : ViewModel() {



    private var mutableResponse = MutableLiveData<ApiResult<ArenaResponse>>()
    val response: LiveData<ApiResult<ArenaResponse>> = mutableResponse

    private var mutableVisible = MutableLiveData<Boolean>()
    val visible: LiveData<Boolean> = mutableVisible


    var selectedGameId: Int = -1

    var selectedSectionId: Int = -1


     fun cancelJob(){
         Log.d("TAG", "cancelJob called ")
         arenaHomeRepository.cancelPending()
     }




    /**
     * Returns the launched Job so the caller can cancel or await this collection; cancelJob only
     * delegates to the repository and does not cancel this Job.
     */
    fun fetchArenaHomeData(): Job {
        return viewModelScope.launch(Dispatchers.IO) {

            arenaHomeRepository.getArenaHomeList(null).collect {
                mutableResponse.postValue(it)
            }


        }

    }


    fun setVisible(visible: Boolean) {
            mutableVisible.postValue(visible)
        if(!visible) {
            selectedGameId = -1

            selectedSectionId = -1

        }

    }
















}
