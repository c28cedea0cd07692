/*
 * Coroutine exception handler that acts only on API 26 and 27, where it passes the exception to
 * the uncaught-exception pre-handler returned by a static Thread method found by reflection. The
 * method lookup runs lazily and its result is cached in a volatile field, which starts out holding
 * the handler itself as a "not yet looked up" marker.
 */
package app.mainthread

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class MainExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    // Holds this instance until the lookup has run, then the found method or null
    @Volatile
    private var preHandler: Any? = this

    private fun lookupPreHandler(): Method? {
        preHandler.let {
            // Any value other than this instance means a lookup already ran; a cached null means
            // the method was absent, so reflection is not tried again.
            if (it !== this) return it as Method?
        }
        val method = try {
            Thread::class.java
                .getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf {
                    // Only a public static method is kept, because it is invoked with a null
                    // receiver.
                    Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
                }
        } catch (_: Throwable) {
            null
        }
        preHandler = method
        return method
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // O until P covers API 26 and 27 only; on every other level this handler does nothing with
        // the exception.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O until Build.VERSION_CODES.P) {
            val handler =
                (lookupPreHandler()?.invoke(null) as? Thread.UncaughtExceptionHandler)
            handler?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
