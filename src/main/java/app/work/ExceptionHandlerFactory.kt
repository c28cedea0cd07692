/*
 * Builds coroutine exception handlers that log each uncaught exception's localized message at
 * error level under the caller's tag; an exception whose localized message is null is not logged
 * at all.
 */
package app.work

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object ExceptionHandlerFactory {
    private class LoggingExceptionHandler(private val tag: String) :
        CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            exception.localizedMessage?.let { message ->
                Log.e(tag, message)
                message.contains("401")
            }
        }
    }

    /**
     * Returns a new handler on each call, holding the given tag.
     */
    fun create(tag: String): CoroutineExceptionHandler {
        return LoggingExceptionHandler(tag)
    }
}
