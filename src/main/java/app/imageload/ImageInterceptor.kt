/*
 * Declares a suspending image interceptor that receives a chain exposing a Coil ImageRequest and
 * target Size.
 */
package app.imageload

import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Size

interface ImageInterceptor {
    suspend fun intercept(chain: Chain): ImageResult

    interface Chain {
        val request: ImageRequest
        val size: Size
    }
}
