package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.Constructor
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.a1_2
import kotlinx.coroutines.android.HandlerContext

@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class,
    InternalCoroutinesApi::class
)
object MainDispatchers {
    /**
     * Null when creating the main-looper handler throws, since runCatching discards the exception.
     */
    val mainDispatcher: MainDispatcher? =
        runCatching { HandlerContext(createHandler(Looper.getMainLooper(), shouldBeAsync = true)) }.getOrNull()

    internal fun asDispatcher(handler: Handler, name: String?): MainDispatcher =
        HandlerContext(handler, name)

    fun awaitNextFrame(continuation: CancellableContinuation<Long>) {
        scheduleFrame(continuation)
    }

    @Volatile
    private var choreographer: Choreographer? = null

    @VisibleForTesting
    internal fun createHandler(looper: Looper, shouldBeAsync: Boolean): Handler = if (shouldBeAsync) {
        // Handler.createAsync exists only from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            // Handler.createAsync is looked up and invoked reflectively
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            // Below API 28, try the hidden (Looper, Callback, boolean) constructor to get an async Handler.
            val constructor: Constructor<Handler>? = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.java
                )
            } catch (e: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-reflective API.
                null
            }

            // If we made it this far, the related hidden constructor is available to be called.
            constructor?.newInstance(looper, null, true)
                ?: Handler(looper) // Fallback to a normal Handler for safety.
        }
    } else {
        Handler(looper)
    }


    private fun postFrame(choreographer: Choreographer, cont: CancellableContinuation<Long>) {
        choreographer.postFrameCallback {
            resumeOnFrame(cont, it)
        }
    }

    private fun resumeOnFrame(cont: CancellableContinuation<Long>, frameTimeNanos: Long) {
        // Resumes undispatched, so the continuation runs inside the frame callback instead of
        // being posted again.
        with(cont) { a1_2.c().resumeUndispatched(frameTimeNanos) }
    }

    /**
     * Resumes [cont] with the frame time of the next Choreographer frame.
     */
    private fun scheduleFrame(cont: CancellableContinuation<Long>) {
        // Choreographer.getInstance is per thread and needs a Looper, so the instance is always
        // obtained on the main thread.
        if (Looper.myLooper() !== Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { scheduleFrame(cont) }
            return
        }
        val localChoreographer = choreographer ?: Choreographer.getInstance()
            .also { choreographer = it }

        postFrame(localChoreographer, cont)
    }
}
