/*
 * Loads one kind of followed content, chosen by the element_type saved-state argument, and exposes
 * it as a StateFlow of Result. Creation starts a fetch at offset "0" and a collector that copies
 * every emission of the matching repository flow into state; updateData fetches again at a new
 * offset and starts one extra collector only when none is running. Failures in any of these
 * coroutines reach ExceptionHandler, which turns them into Result.Error.
 */
package com.example.jiolivsample.ui.following

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Result
import app.repository.SubscriptionsRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FollowingViewAllModel(
  private val subscriptionsRepository: SubscriptionsRepository,
  private val savedStateHandle: SavedStateHandle
) : ViewModel() {
  internal val tag = "FollowingViewAllPageVM"

  /**
   * Any uncaught failure in this model's coroutines is logged and turned into Result.Error.
   */
  private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler, this)

  /**
   * Null when the argument was not passed.
   */
  private val elementType: String? = savedStateHandle["element_type"]

  private var offset: String = "0"

  private var updateCollectJob: Job? = null

  /**
   * Starts as an empty success, so observers get an empty list before the first emission.
   */
  internal val mutableState: MutableStateFlow<Result<List<Any>>> = MutableStateFlow(Result.Success(emptyList()))
  val state: StateFlow<Result<List<Any>>> = mutableState

  /**
   * A missing or unrecognised type falls through to live subscriptions.
   */
  private val dataFlow: Flow<List<Any>> = when {
    elementType == "Video" -> subscriptionsRepository.getVODSubscriptions()
    elementType == "Channel" -> subscriptionsRepository.getChannels()
    elementType == "Category" -> subscriptionsRepository.getCategories()
    else -> subscriptionsRepository.getLiveSubscriptions()
  }

  init {
    viewModelScope.launch(exceptionHandler) {
      // With no element type, no fetch is made here, though the live-subscriptions flow is still
      // collected.
      if (elementType != null) {
        when {
          elementType == "Video" -> subscriptionsRepository.fetchVODsOfSubscriptions(offset)
          elementType == "Channel" -> subscriptionsRepository.fetchChannelSubscriptions(offset)
          elementType == "Category" -> subscriptionsRepository.fetchCategorySubscriptions(offset)
          else -> subscriptionsRepository.fetchLivestreamsOfSubscriptions(offset)
        }
      }
    }

    viewModelScope.launch(exceptionHandler) {
      dataFlow.collect(InitialDataCollector(this@FollowingViewAllModel))
    }
  }

  fun updateData(offset: String) {
    // The launched fetch uses the parameter; the stored field only records the latest offset
    // requested.
    this.offset = offset
    viewModelScope.launch(exceptionHandler) {
      if (elementType != null) {
        when {
          elementType == "Video" -> subscriptionsRepository.fetchVODsOfSubscriptions(offset)
          elementType == "Channel" -> subscriptionsRepository.fetchChannelSubscriptions(offset)
          elementType == "Category" -> subscriptionsRepository.fetchCategorySubscriptions(offset)
          else -> subscriptionsRepository.fetchLivestreamsOfSubscriptions(offset)
        }
      }
    }

    // isActive != true covers both a job that was never started and one that has finished, so
    // repeated calls add no collectors while one runs; the init collector keeps running too, and
    // both write to state.
    if (updateCollectJob?.isActive != true) {
      updateCollectJob = viewModelScope.launch(exceptionHandler) {
        dataFlow.collect(UpdateDataCollector(this@FollowingViewAllModel))
      }
    }
  }
}
