/*
 * Passes try-and-buy game lookups and play-count updates straight through to MainFragmentDBSource.
 * It offers an observable LiveData view, a one-shot suspend lookup, and a write that returns
 * nothing.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import app.common.data.BaseApiResponse
import com.galsavik.jiogamestv.models.db.TryAndBuyIdsModel
import database2.MainFragmentDBSource

@StabilityInferred(parameters = 0)
class TryandBuyRepository(private val dbSource: MainFragmentDBSource):
    BaseApiResponse() {

    fun getTryAndBuyGameLiveData(id: Int): LiveData<TryAndBuyIdsModel> {
        return dbSource.getTryAndBuyGameLive(id)
    }

    suspend fun isTryAndBuyGame(gameId: Int): TryAndBuyIdsModel? {
        return dbSource.isTryAndBuyGame(gameId)
    }
    fun insertOrUpdateTryAndBuyGameWithUpdatedPlayCount(
        gameId: Int,
        playCount: Int,
        updatedPlayCount: Int,
        played: Boolean
    ) {
        // Both the stored and the updated play counts go to the data source unchanged, and the
        // data source decides how they are written.
        dbSource.insertOrUpdateTryAndBuyGameWithUpdatedPlayCount(gameId, playCount, updatedPlayCount, played)
    }
}
