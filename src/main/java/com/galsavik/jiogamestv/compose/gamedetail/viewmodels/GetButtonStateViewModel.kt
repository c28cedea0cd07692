/*
 * Keeps the game detail screen's button state in a StateFlow that starts at NONE.
 * initGameButtonState fills it from the repository on an IO coroutine, and setState overwrites it
 * directly, so whichever emit runs last decides the value.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galsavik.jiogamestv.compose.gamedetail.repo.GamesDetailButtonStateRepository
import com.galsavik.jiogamestv.compose.gamedetail.ui.GamesDetailsButtonStates
import com.galsavik.jiogamestv.compose.models.GameDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GetButtonStateViewModel(private val repo: GamesDetailButtonStateRepository) : ViewModel() {
    var buttonStates: MutableStateFlow<GamesDetailsButtonStates> =
        MutableStateFlow(GamesDetailsButtonStates.NONE)

    fun initGameButtonState(gd: GameDetail) {
        viewModelScope.launch(Dispatchers.IO) {
            // StateFlow keeps only the latest value and skips an emit equal to the current one.
            buttonStates.emit(repo.initButtonState(gd))
        }
    }

    fun setState(state: GamesDetailsButtonStates) {
        viewModelScope.launch {
            buttonStates.emit(state)
        }
    }
}
