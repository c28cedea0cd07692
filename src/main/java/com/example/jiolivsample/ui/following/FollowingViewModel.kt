package com.example.jiolivsample.ui.following

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Result
import app.repository.SubscriptionsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import following.FollowingItemGrid
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class FollowingViewModel(
    private val subscriptionsRepository: SubscriptionsRepository
) : ViewModel() {

    private val tag = "FollowingPageVM"

    private val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // here can be some logger you use
                exception.localizedMessage?.let { Log.e(tag, it) }
                // Runs for an uncaught failure in either coroutine launched by getData, replacing
                // the shown state with Failure.
                uiState.value = Result.Error(exception as? Exception ?: Exception(exception))
            }
        }


    // single source of truth for ui state
    private val uiState = MutableStateFlow<Result<FollowingItemGrid>>(Result.Loading)

    //  used to observe data displayed to the users
    val stateFlow: StateFlow<Result<FollowingItemGrid>> = uiState


    // backing data source for whether if items are downloaded
    private val loadingState = MutableStateFlow(false)

    /**
     * Every fetch in getData uses this id.
     */
    private var selectedId: String = "0"


    private val combinedFlow = combine(
        subscriptionsRepository.getChannels(),
        subscriptionsRepository.getCategories(),
        subscriptionsRepository.getVODSubscriptions(),
        subscriptionsRepository.getLiveSubscriptions(),
        loadingState
    ) { channels, categories, videos, livestreams, isAllDownloaded ->
        if (isAllDownloaded) {
            // The grid is built only while the flag is true; until then every source update maps
            // to Loading.
            Result.Success(FollowingItemGrid(channels, categories, videos, livestreams))
        } else Result.Loading
    }

    // the single collector of combinedFlow started by getData
    private var collectJob: Job? = null

    init {
        getData()
    }

    fun getData() {
        viewModelScope.launch(exceptionHandler) {
            // Reset before clearing so a repeated getData() shows Loading again, not the emptied
            // tables, until this round of five jobs has finished.
            loadingState.value = false
            // The clearing child finishes before the fetch children start; these run concurrently
            // in the parent's scope, so the parent finishes only after all of them have.
            val jobs = listOf(
                launch {
                    subscriptionsRepository.clearSubscriptions()
                }.also { it.join() },
                launch {
                    subscriptionsRepository.fetchChannelSubscriptions(selectedId)
                },
                launch {
                    subscriptionsRepository.fetchCategorySubscriptions(selectedId)
                },
                launch {
                    subscriptionsRepository.fetchVODsOfSubscriptions(selectedId)
                },
                launch {
                    subscriptionsRepository.fetchLivestreamsOfSubscriptions(selectedId)
                }
            )
            jobs.joinAll()
            // Reached only after all five jobs complete; a failing child cancels the parent, so
            // this line is skipped and the handler reports Failure instead.
            loadingState.value = true
        }

        collectJob?.cancel()
        collectJob = viewModelScope.launch(exceptionHandler) {
            combinedFlow.collect {
                uiState.value = it
            }
        }
    }
}
