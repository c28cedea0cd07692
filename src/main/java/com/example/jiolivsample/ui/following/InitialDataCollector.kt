/*
 * Collector used at creation that writes each emitted list into the model's state as
 * Result.Success.
 */
package com.example.jiolivsample.ui.following

import app.common.Result
import kotlinx.coroutines.flow.FlowCollector

class InitialDataCollector(
  private val model: FollowingViewAllModel
) : FlowCollector<List<Any>> {
  override suspend fun emit(value: List<Any>) {
    model.mutableState.value =
      Result.Success(value)
  }
}
