package com.galsavik.jiogamestv.arena.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import arena.repo.ArenaAuthRepository

class ArenaAuthViewModel(var arenaAuthRepository: ArenaAuthRepository) : ViewModel() {


    /**
     * If getJGValidate returns null, or its job ends with an exception or cancellation,
     * nextFunction is never called.
     */
    fun validateJGAndArena(immediate: () -> Unit) {
        viewModelScope.launch {
            // immediate runs only when the validation job finished without error
            arenaAuthRepository.getJGValidate()?.invokeOnCompletion {
                if (it==null) {
                    Log.d("TAG", "getJGvalidateandArena: ")
                    immediate.invoke()
                }
            }


        }
    }

    /**
     * Callback form: onSuccess(200) when the validation job finished without error, onFailure
     * with the job's failure otherwise.
     */
    fun validateJGAndArena(callback: ArenaAuthCallback) {
        viewModelScope.launch {
            arenaAuthRepository.getJGValidate()?.invokeOnCompletion {
                if (it == null) callback.onSuccess(200)
                else callback.onFailure(it.message ?: it.toString(), null)
            }
        }
    }

    /**
     * A rejected token (401) is dropped and validated again; next runs once a new one is stored.
     */
    suspend fun refreshToken(next: () -> Unit) {
        removeJGToken()
        validateJGAndArena(next)
    }

    interface ArenaAuthCallback {
        fun onSuccess(responseCode: Int)
        fun onFailure(errorResponse: String, loginUri: String?)
    }


   public suspend fun removeJGToken(){
        // Clearing runs on the IO dispatcher and the caller suspends until it returns, so the log
        // follows completion; a failure is rethrown by await.
        val rjob = viewModelScope.async(context = Dispatchers.IO) {
            arenaAuthRepository.clearJGValidate()

        }
       rjob.await()
       Log.d("removeJGToken", "removeJGToken called")
    }



}
