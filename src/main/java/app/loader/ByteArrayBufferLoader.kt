package app.loader

import coil.request.Options as LoadOptions
import java.nio.ByteBuffer

/**
 * Wraps a [ByteArray] in a [ByteBuffer].
 */
class ByteArrayBufferLoader : ModelLoader<ByteArray, ByteBuffer> {

    override fun load(data: ByteArray, options: LoadOptions): ByteBuffer {
        // The buffer shares the array, so later writes to data show through.
        return ByteBuffer.wrap(data)
    }
}
