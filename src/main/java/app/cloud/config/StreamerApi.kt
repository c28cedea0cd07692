package app.cloud.config

import retrofit2.Response
import yc.f_2
import yc.y_2

/**
 * Response<Any?> leaves the body untyped, so callers must inspect or cast it.
 */
interface StreamerApi {
    @f_2
    suspend fun fetchStreamerUrl(
        @y_2 streamerUrl: String
    ): Response<Any?>
}
