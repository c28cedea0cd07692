/*
 * Exposes three remote calls to the UI as LiveData: listing history, clearing history and
 * resolving video URLs. Each method builds a new liveData block that emits Result.Empty first and
 * then the repository's result, so an observer sees a placeholder before the response arrives.
 */
package com.example.jiolivsample.history.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network3.Result
import app.playerview.PlayerViewRemoteRepository
import history.data.HistoryApi
import com.example.jiolivsample.history.model.HistoryDeleteAllResponseModel
import com.example.jiolivsample.history.model.HistoryListResponseModel
import com.example.jiolivsample.model.ResolveRequest
import com.example.jiolivsample.player_view.model.VideoClaimModel

class HistoryViewModel(
    private val exoPlayerRepository: PlayerViewRemoteRepository,
    private val historyRepository: HistoryApi
) : ViewModel() {

    /**
     * Each call returns a separate LiveData whose block runs while it is observed, so calling
     * again starts another request instead of reusing this one.
     */
    fun getHistory(nextKey: String, limit: Int, refresh: Boolean) =
        liveData<Result<HistoryListResponseModel>> {
            emit(Result.Empty)
            emit(historyRepository.getHistoryList(nextKey, limit, refresh))
        }

    fun getVideoClain(urls: ResolveRequest) = liveData<Result<VideoClaimModel>> {
        emit(Result.Empty)
        emit(exoPlayerRepository.resolve(urls))
    }

    fun clearHistory(expireListBefore: Boolean) = liveData<Result<HistoryDeleteAllResponseModel>> {
        emit(Result.Empty)
        emit(historyRepository.deleteAllHistory(expireListBefore))
    }

}
