package app.imageload

import app.imageload.request.ImageRequest
import app.imageload.request.ImageResult
import app.imageload.size.Size

/**
 * Chain carries the request and the target size an interceptor resolves against.
 */
interface ImageInterceptor {
    suspend fun intercept(chain: Chain): ImageResult

    interface Chain {
        val request: ImageRequest
        val size: Size
    }
}
