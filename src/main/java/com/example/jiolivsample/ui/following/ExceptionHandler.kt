/*
 * Coroutine exception handler for FollowingViewAllModel: it logs the failure under the model's tag
 * and publishes it as Result.Error on the model's state.
 */
package com.example.jiolivsample.ui.following

import android.util.Log
import app.common.Result
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandler(
  key: CoroutineExceptionHandler.Key,
  private val model: FollowingViewAllModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    // Nothing is logged when the throwable has no message.
    exception.localizedMessage?.let { Log.e(model.tag, it) }
    // Throwables that are not Exceptions are wrapped so Result.Error always gets an Exception.
    model.mutableState.value =
      Result.Error(exception as? Exception ?: Exception(exception))
  }
}
