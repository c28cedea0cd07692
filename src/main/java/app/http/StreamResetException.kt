package app.http

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

/** Thrown when a stream was reset; carries the reset's error code. */
class StreamResetException(
    @JvmField val errorCode: ErrorCode
) : IOException("stream was reset: $errorCode")
