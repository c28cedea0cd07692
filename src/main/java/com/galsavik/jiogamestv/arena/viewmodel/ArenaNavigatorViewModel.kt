/*
 * Runs a token validation through the repository on the IO dispatcher and exposes the integer it
 * yields through result LiveData, mapping thrown failures to negative codes. validateJG returns
 * the launched Job so callers can cancel or join it.
 */
package com.galsavik.jiogamestv.arena.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import arena.repo.ArenaHomeRepository

class ArenaNavigatorViewModel(var arenaHomeRepository: ArenaHomeRepository): ViewModel() {
    private var mutableResult = MutableLiveData<Int>()

    val result: LiveData<Int> = mutableResult


    fun validateJG(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                val number = arenaHomeRepository.validateToken()

                // A null from validateToken posts nothing, so observers keep whatever result they
                // last received.
                number?.let {
                    mutableResult.postValue(it)
                }

            }catch (e: Throwable){
                // I/O failures are reported as -10, any other failure as -1
                if(e is IOException){
                    Log.d("TAG", "getJGvalidate: ${e.message}")

                    mutableResult.postValue(-10)

                }
                else mutableResult.postValue(-1)

            }
        }
    }




}
