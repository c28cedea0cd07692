/*
 * Exposes a channel page to the UI as a StateFlow of Result, built by combining four repository
 * flows keyed by the claim id from saved state. Separate launches ask the repository to fetch
 * streams or videos, chosen by the type string. If the combined channel is still null, the channel
 * URI is resolved and collection restarts. Uncaught coroutine failures go through one shared
 * handler that logs them and replaces the state with an Error. Subscription changes are sent
 * through the player repository and returned as LiveData.
 */
package com.example.jiolivsample.ui.channelpage

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.common.Result
import app.network3.Result as NetworkResult
import app.playerview.PlayerViewRemoteRepository
import app.repository.ChannelPageRepository
import com.example.jiolivsample.model.ChannelPageData
import com.example.jiolivsample.util.network.DefaultResponseModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ChannelPageViewModel(
    private val exoPlayerRepository: PlayerViewRemoteRepository,
    private val channelPageRepository: ChannelPageRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val tag = "ChannelPageVM"

    /**
     * Handles only uncaught failures from coroutines launched with it; a Throwable that is not an
     * Exception is wrapped so Result.Error always receives an Exception.
     */
    inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.localizedMessage?.let { Log.e(tag, it) }
            this@ChannelPageViewModel.mutableState.value =
                Result.Error(exception as? Exception ?: Exception(exception))
        }
    }

    private val exceptionHandler = ExceptionHandler()

    private val claimId = savedStateHandle.get<String>("claim_id")
    private val channelUri = savedStateHandle.get<String>("channel_uri")
    private var offset = "0"

    /**
     * Starts empty, so the first getData call falls into the else branch and fetches all three
     * lists.
     */
    private var type: String = ""

    private var updateJob: Job? = null

    /**
     * The starting value is a Success with empty data, so the UI sees an empty page rather than an
     * error or loading state.
     */
    private val mutableState = MutableStateFlow<Result<ChannelPageData>>(Result.Success(
        ChannelPageData()
    ))

    val uiState: StateFlow<Result<ChannelPageData>> = mutableState

    /**
     * combine emits only after all four flows have emitted at least once, and then again whenever
     * any of them changes.
     */
    private val combinedFlow: Flow<Result.Success<ChannelPageData>> = combine(
        channelPageRepository.getChannel(claimId ?: ""),
        channelPageRepository.getChannelTopLive(claimId ?: ""),
        channelPageRepository.getChannelVod(claimId ?: ""),
        channelPageRepository.getChannelLive(claimId ?: "")
    ) { channel, topLive, vod, live ->
        Result.Success(ChannelPageData(channel, topLive, vod, live))
    }

    init {
        // Without a claim id nothing is fetched or collected, and uiState keeps its empty starting
        // value.
        if (claimId != null) {
            getData()
            updateState()
        }
    }

    private fun getData() {

        viewModelScope.launch(exceptionHandler) {
            // "0" and "1" fetch live streams with different second arguments, and "2" fetches
            // videos; any other value runs all three fetches one after another in the same
            // coroutine.
            when(type){
                "0"-> channelPageRepository.fetchChannelLiveStreams(claimId ?: "","pp")
                "1"-> channelPageRepository.fetchChannelLiveStreams(claimId ?: "","mr")
                "2"-> channelPageRepository.fetchChannelVideos(claimId ?: "")
                else ->{
                    channelPageRepository.fetchChannelLiveStreams(claimId ?: "","mr")
                    channelPageRepository.fetchChannelLiveStreams(claimId ?: "","pp")
                    channelPageRepository.fetchChannelVideos(claimId ?: "")
                }

            }

        }
    }

    private fun updateState() {
        // Cancelling first keeps a single collector running; when the collector calls this itself,
        // it cancels its own coroutine and starts a fresh collection.
        updateJob?.cancel()
        updateJob = viewModelScope.launch(exceptionHandler) {
            combinedFlow.collect {
                if (it.data.channel != null) {
                    mutableState.value = it
                } else {
                    // Channel not cached yet: resolve the URI and collect again once something was resolved
                    channelPageRepository.resolveUri(listOf(channelUri ?: "")).takeIf { it.isNotEmpty() }?.let {
                        updateState()
                    }
                }
            }
        }
    }

    /**
     * Only stores and forwards the offset; unlike updateOffset, it does not refetch or restart
     * collection.
     */
    fun setOffset(offset : String){
        this.offset = offset
        channelPageRepository.setOffset(offset)
    }

    /**
     * Takes effect on the next getData call only.
     */
    fun setType(type : String){
        this.type = type
    }

    fun subscribeChannel(claim_id : String,subscribe : Boolean,type : String): LiveData<NetworkResult<DefaultResponseModel>> = liveData {
        // Empty is emitted first so observers see a pending value before the network result
        // arrives.
        emit(NetworkResult.Empty)
        emit(exoPlayerRepository.updateSubscription(claim_id,subscribe,type))
    }

    fun updateOffset(offset : String){
        this.offset = offset
        channelPageRepository.setOffset(offset)
        if (claimId != null) {
            getData()
            updateState()
        }
    }

    /**
     * Launched with the shared handler, so a failure here also replaces the page state with an
     * Error.
     */
    fun updateSubsCount(subsCount : Long,claimid: String){
        viewModelScope.launch(exceptionHandler) {
            channelPageRepository.removeClaimAsync(subsCount,claimid)
        }
    }
}
