/*
 * Wraps a sink so that IO failures in write, flush or close go to a callback instead of being
 * thrown. After the first failure, later writes drop their bytes, while flush and close still
 * reach the delegate.
 */
package app.cache

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class ErrorReportingSink(
        delegate: Sink,
        private val onException: (exception: IOException) -> Unit
) : ForwardingSink(delegate) {
    private var failed = false

    override fun close() {
        try {
            super.close()
        } catch (exception: IOException) {
            failed = true
            onException(exception)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (exception: IOException) {
            failed = true
            onException(exception)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        // Skipping still removes byteCount bytes from source, so the caller sees its buffer
        // drained as if the write succeeded.
        if (failed) {
            // Skip the write if we've already encountered a failure.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (exception: IOException) {
            failed = true
            onException(exception)
        }
    }
}
