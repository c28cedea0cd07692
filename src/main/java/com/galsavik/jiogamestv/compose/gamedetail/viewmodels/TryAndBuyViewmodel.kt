/*
 * Bridges the game detail screen to the try-and-buy repository: play-count updates are launched on
 * the IO dispatcher, and lookups publish their result into a state flow for observers.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galsavik.jiogamestv.compose.gamedetail.repo.TryandBuyRepository
import com.galsavik.jiogamestv.models.db.TryAndBuyIdsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TryAndBuyViewmodel(
    val tryandbuyRepository: TryandBuyRepository
) : ViewModel() {

    /**
     * Holds null until the first lookup emits; later lookups replace the value.
     */
    val _mTryAndBuyIdsModelLiveState = MutableStateFlow<TryAndBuyIdsModel?>(null)

    fun insertOrUpdateTryAndBuyGameWithUpdatedPlayCount(gameId:Int,playedCount:Int,freeTrailLimit:Int,isFreeTrail:Boolean) {
        Log.d("devtag", "insertOrUpdateTryAndBuyGameWithUpdatedPlayCount vm: $playedCount ")

        // The call returns at once without waiting for the write, so a lookup made right after may
        // run before it.
        viewModelScope.launch(Dispatchers.IO) {
            tryandbuyRepository.insertOrUpdateTryAndBuyGameWithUpdatedPlayCount(gameId,playedCount,freeTrailLimit,isFreeTrail)
        }
    }

    fun isTryAndBuyGame(gameId:Int) {
        // A StateFlow skips an emitted value equal to its current one, so collectors see only
        // changes.
        viewModelScope.launch {
            tryandbuyRepository.isTryAndBuyGame(gameId).let {
                    tryAndBuyIdsModel ->
                _mTryAndBuyIdsModelLiveState.emit(tryAndBuyIdsModel)
            }
        }
    }
}
