/*
 * Passes the repository's cloud configuration lookup through to coroutine callers and starts
 * game-play handling for a game in the background.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cloud.config.JioGamesCloudHandler
import com.galsavik.jiogamestv.compose.gamedetail.repo.GamePlayRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
public class GamePlayViewModel(private val gamePlayRepository: GamePlayRepository) : ViewModel() {

    /**
     * Must be called from a coroutine, and it returns the repository's nullable result unchanged.
     */
    suspend fun getWelreVelConfig(): JioGamesCloudHandler? {
        return gamePlayRepository.getWelreVelConfig()
    }

    fun handleGamePlay(gameId:Int, isRecom:Boolean){
        // Runs on the IO dispatcher in viewModelScope, so the call returns at once and the work is
        // cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
           this@GamePlayViewModel.gamePlayRepository.handleGamePlay(gameId,isRecom)
        }
    }
}
