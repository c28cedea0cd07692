/*
 * Loads the videos for an element or tab taken from saved state and exposes them as uiState. Each
 * pageTrigger value becomes a list of video ids, then the repository's video flow. updateState
 * collects that chain into mutableState, and the custom exception handler turns any failure into
 * an error state. setOffset changes the offset and restarts collection.
 */
package com.example.jiolivsample.ui.videoslist

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Result
import app.repository.VideosListRepository
import com.example.jiolivsample.model.Video
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class VideosListViewModel(private val repository: VideosListRepository, private val savedState: SavedStateHandle) : ViewModel()
{
    private val TAG = "VideoListPageVM"
    /**
     * It is built with the CoroutineExceptionHandler key, so the coroutine context treats this
     * element as its exception handler.
     */
    private val exceptionHandler =  ExceptionHandler(CoroutineExceptionHandler)

    private val elementId: String? = savedState.get<String>("element_id")
    private val tabId: String? = savedState.get<String>("tab_id")
    private var offset: String? = "0"

    private val mutableState = MutableStateFlow<Result<List<Video>>>(Result.Loading)
    val uiState: StateFlow<Result<List<Video>>> = mutableState

    private inner class ExceptionHandler(key: CoroutineContext.Key<*>): AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.localizedMessage?.let { Log.e(TAG, it) }
            // Throwables that are not Exceptions are wrapped, so Result.Error always gets an
            // Exception.
            mutableState.value = Result.Error(exception as? Exception ?: Exception(exception))
        }
    }
    val pageTrigger = MutableStateFlow("pp")

    /**
     * mapLatest drops an id lookup still running when pageTrigger changes. elementId wins over
     * tabId, and with neither set the !! throws into the handler. offset is read at fetch time,
     * and null means "0".
     */
    private val videos: Flow<List<Video>> = pageTrigger.mapLatest() {
        val listOfIds = if (elementId != null) {
            repository.getVideoIdsForElemet(elementId, it, offset ?: "0")
        } else {
            repository.getVideoIdsForTab(tabId!!, it, offset ?: "0")
        }
        listOfIds
    }.transformLatest {
        emitAll(repository.getVideos(it))
    }

    init {
        updateState()
    }

    fun setOffset(offset: String) {
        this.offset = offset
        updateState()
    }

    private var collectJob: Job? = null

    private fun updateState()
    {
        // Cancelling first keeps a single collector writing state. The state is not reset to
        // Loading, so the last result stays until new data arrives.
        collectJob?.cancel()
        collectJob = viewModelScope.launch(exceptionHandler) {
            videos.collect {
                mutableState.value = Result.Success(it)
            }
        }
    }

}
