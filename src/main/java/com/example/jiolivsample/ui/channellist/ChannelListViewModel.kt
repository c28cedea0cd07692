/*
 * Loads the channel list for a category, a tab or an element, chosen from saved navigation
 * arguments, and publishes it as a state flow of results. Each pageTrigger value is mapped to
 * channel ids through one of two repositories, then to the channel stream for those ids, and a
 * newer value cancels work for the older one. updateState keeps a single collection job that
 * writes into mutableState via ChannelStateEmitter, while ChannelErrorHandler reports failures.
 */
package com.example.jiolivsample.ui.channellist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Result
import app.repository.CategoryPageRepository
import app.repository.ChannelListRepository
import com.example.jiolivsample.model.Channel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ChannelListViewModel(
    private val channelListRepository: ChannelListRepository,
    private val categoryPageRepository: CategoryPageRepository,
    savedStateHandle: SavedStateHandle,
): ViewModel() {

    internal val tag = "ChannelListPageVM"

    private val exceptionHandler = ChannelErrorHandler(this)

    private val elementId: String? = savedStateHandle["element_id"]
    private val categoryId: String? = savedStateHandle["cat_id"]
    private val tabId: String? = savedStateHandle["tab_id"]

    private var offset: String = "0"

    private var collectJob: Job? = null

    internal val mutableState = MutableStateFlow<Result<List<Channel>>>(Result.Success(emptyList()))
    /**
     * As a StateFlow it emits only when the value changes, so setting the same page string again
     * does not reload.
     */
    val pageTrigger = MutableStateFlow("pp")

    val state: StateFlow<Result<List<Channel>>> = mutableState

    private val channelsFlow = pageTrigger
        .mapLatest {
            // The category id is checked first, and that path does not use the offset. Next comes
            // the tab when there is no element id, and otherwise the element id.
            if(categoryId != null)
                categoryPageRepository.fetchCategoryStreamer(categoryId, it)
            else if (elementId == null && tabId != null)
                channelListRepository.getChannelIdsForTab(tabId, it, offset)
            else
                channelListRepository.getChannelIds(elementId!!, it, offset)
        }
        .transformLatest {
            emitAll(channelListRepository.getChannels(it))
        }


    /**
     * This block runs after channelsFlow is set, because initializers run in source order.
     */
    init {
        updateState()
    }

    fun resetOffset() {
        offset = "0"
    }

    fun updateOffset(offset: String) {
        this.offset = offset
        updateState()
    }

    private fun updateState() {
        collectJob?.cancel()
        collectJob = viewModelScope.launch(exceptionHandler) {
            channelsFlow.collect(ChannelStateEmitter(this@ChannelListViewModel))
        }
    }
}
