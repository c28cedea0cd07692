package com.example.jiolivsample.ui.channellist

import app.common.Result
import com.example.jiolivsample.model.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Copies each emitted channel list into the view model's state as a success, which replaces any
 * earlier error.
 */
class ChannelStateEmitter(
    private val model: ChannelListViewModel
) : FlowCollector<List<Channel>> {
    override suspend fun emit(value: List<Channel>) {
        model.mutableState.value = Result.Success(value)
    }
}
