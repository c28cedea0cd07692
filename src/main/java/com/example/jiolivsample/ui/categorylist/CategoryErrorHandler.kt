/*
 * Serves as the coroutine exception handler for category loading: an uncaught failure is logged
 * under the view model's tag and published into its state as an error.
 */
package com.example.jiolivsample.ui.categorylist

import android.util.Log
import app.common.Result
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CategoryErrorHandler(
    private val model: CategoryListViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.localizedMessage?.let { Log.e(model.tag, it) }
        // A Throwable that is not an Exception is wrapped first.
        model.mutableState.value = Result.Error(exception as? Exception ?: Exception(exception))
    }
}
