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
    fun getJGvalidateandArena(nextFunction: () -> Unit) {
        viewModelScope.launch {
            // nextFunction runs only when the validation job finished without error
            arenaAuthRepository.getJGValidate()?.invokeOnCompletion {
                if (it==null) {
                    Log.d("TAG", "getJGvalidateandArena: ")
                    nextFunction.invoke()
                }
            }


        }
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
