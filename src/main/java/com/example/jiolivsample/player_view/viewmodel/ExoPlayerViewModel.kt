/*
 * Exposes the player screen's server calls as LiveData streams, with one method per call. Each
 * method wraps a single repository call in a liveData builder that first emits Result.Empty and
 * then the Result the repository returns. All calls go to PlayerViewRemoteRepository except adding
 * to history, which goes to HistoryApi. The class keeps no results or mutable state, so each call
 * returns a new LiveData whose request runs only once that LiveData gains an active observer.
 */
package com.example.jiolivsample.player_view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network3.Result
import app.playerview.PlayerViewRemoteRepository
import com.example.jiolivsample.history.model.AddToHistoryRequestModel
import com.example.jiolivsample.history.model.AddToHistoryResponseModel
import com.example.jiolivsample.model.ResolveRequest
import com.example.jiolivsample.player_view.model.CheckIsVideoLikedRequestBody
import com.example.jiolivsample.player_view.model.RegisterViewCountRequestBody
import com.example.jiolivsample.player_view.model.RegisterViewCountResponseBody
import com.example.jiolivsample.player_view.model.RelatedContentModel
import com.example.jiolivsample.player_view.model.VideoClaimModel
import com.example.jiolivsample.player_view.model.VideoLikeRequestBody
import com.example.jiolivsample.player_view.model.VideoLikeResponse
import com.example.jiolivsample.player_view.model.WatchLaterRequestBody
import com.example.jiolivsample.player_view.model.WatchLaterResponseBody
import com.example.jiolivsample.ui.shared.com.example.jiolivsample.history.model.AddToHistoryJsonData
import com.example.jiolivsample.ui.shared.com.example.jiolivsample.player_view.model.WatchLaterStatusModel
import com.example.jiolivsample.util.network.DefaultResponseModel
import history.data.HistoryApi

/**
 * Nothing is cached or shared between calls: calling a method twice builds two LiveData objects
 * and sends the request twice.
 */
class ExoPlayerViewModel(
    private val exoPlayerRepository: PlayerViewRemoteRepository,
    private val historyRepository : HistoryApi
) : ViewModel() {

    private val className: String = ExoPlayerViewModel::class.java.simpleName


    /**
     * Result.Empty goes out before the suspending resolve call, so an observer gets a value right
     * away and can show a waiting state until the real Result replaces it.
     */
    fun getVideoClain(urls: ResolveRequest): LiveData<Result<VideoClaimModel>> = liveData {
        emit(Result.Empty)
        // The builder suspends here, so the second emit happens only after the repository returns,
        // whether that Result is a success or an error.
        val response = exoPlayerRepository.resolve(urls)
        emit(response)
    }

    fun getRelatedContent(claim_id: String): LiveData<Result<RelatedContentModel>> = liveData {
        emit(Result.Empty)
        val response = exoPlayerRepository.fetchRelatedContent(claim_id)
        emit(response)
    }

    fun checkWatchLater(claim_id: String):LiveData<Result<WatchLaterStatusModel>> = liveData {
        emit(Result.Empty)
        val response = exoPlayerRepository.getWatchLaterStatus(claim_id)
        emit(response)
    }

    fun checkIsVideoLiked(claim_id: String): LiveData<Result<VideoLikeResponse>> = liveData {
        emit(Result.Empty)
        // The repository takes a request body rather than a bare id, so the claim id is wrapped in
        // CheckIsVideoLikedRequestBody first.
        val likeRequest = CheckIsVideoLikedRequestBody(claim_id = claim_id)
        val response = exoPlayerRepository.checkVideoLiked(likeRequest)
        emit(response)
    }

    fun registerViewCount(body: RegisterViewCountRequestBody): LiveData<Result<RegisterViewCountResponseBody>> = liveData {
        emit(Result.Empty)
        // The caller builds the body, and it is passed on unchanged.
        val viewCountResponse = exoPlayerRepository.registerViewCount(body)
        emit(viewCountResponse)
    }

    fun subscribeChannel(claim_id: String, subscribe:Boolean,type:String): LiveData<Result<DefaultResponseModel>> = liveData {
        emit(Result.Empty)
        // The three arguments are passed straight through in the same order, so their meaning is
        // set by updateSubscription.
        val subscribeResponse = exoPlayerRepository.updateSubscription(claim_id, subscribe,type)
        emit(subscribeResponse)
    }


    fun likeTheVideo(claim_id: String, claim_name: String, like:Boolean) : LiveData<Result<VideoLikeResponse>> = liveData {
        emit(Result.Empty)
        // The like argument becomes the body's liked field, together with the claim id and name.
        val body = VideoLikeRequestBody(claim_id=claim_id, claim_name = claim_name, liked = like)
        val likeResponse = exoPlayerRepository.likeVideo(body)
        emit(likeResponse)
    }

    fun postReport(
        claim_id: String,
        report_type: String,
        report_entity: String
    ): LiveData<Result<DefaultResponseModel>> = liveData {
        emit(Result.Empty)
        // The report type and entity strings are passed through without checks, so the caller must
        // supply values the repository accepts.
        val reportResponse = exoPlayerRepository.reportVideo(claim_id,report_type, report_entity)
        emit(reportResponse)
    }

    fun addVideoToHistory(claim_id: String, claim_name:String, addToHistoryJsonData: List<AddToHistoryJsonData>): LiveData<Result<AddToHistoryResponseModel>> = liveData {
        emit(Result.Empty)
        // The caller's list becomes the viewTime field of the request, and the claim id and name
        // map to claimId and claimName.
        val model = AddToHistoryRequestModel(claimId = claim_id, claimName = claim_name, viewTime = addToHistoryJsonData)
        // This is the only method that uses historyRepository instead of the player repository.
        val historyResult = historyRepository.addToHistory(model)
        emit(historyResult)
    }

    fun addToWatchLater(playlist_name: String, claim_id: String): LiveData<Result<WatchLaterResponseBody>> = liveData {
        emit(Result.Empty)
        // This body is built the same way as in removeFromWatchLater. The two methods differ only
        // in which repository call they make.
        val body = WatchLaterRequestBody(name = playlist_name, claim_id = claim_id)
        emit(exoPlayerRepository.addToWatchLater(body))
    }

    fun removeFromWatchLater(playlist_name: String, claim_id: String): LiveData<Result<WatchLaterResponseBody>> = liveData {
        emit(Result.Empty)
        val body = WatchLaterRequestBody(name = playlist_name, claim_id = claim_id)
        emit(exoPlayerRepository.removeFromWatchLater(body))
    }


}
