/*
 * Hands the watch-later list, its delete-all and URL resolving to the UI as LiveData streams built
 * anew on each call. Each stream emits Result.Empty before the repository's Result, and the view
 * model keeps no state beyond its two repositories.
 */
package com.example.jiolivsample.watchLater.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network3.Result
import app.playerview.PlayerViewRemoteRepository
import com.example.jiolivsample.model.ResolveRequest
import com.example.jiolivsample.player_view.model.VideoClaimModel
import com.example.jiolivsample.watchLater.model.WatchLaterDeleteAllResponseModel
import com.example.jiolivsample.watchLater.model.WatchLaterListResponseModel
import watchlater.WatchLaterDataSource

class WatchLaterViewModel(
    private val exoPlayerRepository: PlayerViewRemoteRepository,
    private val watchLaterRepository: WatchLaterDataSource
) : ViewModel() {

    /**
     * Like HistoryViewModel: each call builds a new LiveData that emits Empty, then the result.
     */
    fun getWatchLaterList(offset: Int) = liveData<Result<WatchLaterListResponseModel>> {
        emit(Result.Empty)
        emit(watchLaterRepository.getWatchLaterList(offset))
    }

    /**
     * Resolving goes to the player repository, not the watch-later source. The block runs only
     * once the returned LiveData has an active observer, so a stream that is never observed never
     * resolves.
     */
    fun resolveVideos(urls: ResolveRequest) = liveData<Result<VideoClaimModel>> {
        emit(Result.Empty)
        emit(exoPlayerRepository.resolve(urls))
    }

    fun clearWatchLater() = liveData<Result<WatchLaterDeleteAllResponseModel>> {
        emit(Result.Empty)
        emit(watchLaterRepository.deleteAll())
    }
}
