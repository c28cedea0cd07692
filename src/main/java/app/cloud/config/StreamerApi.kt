/*
 * Retrofit interface with a suspending GET on a caller-given URL, returning an untyped body.
 */
package app.cloud.config

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface StreamerApi {
    @GET
    suspend fun fetchStreamerUrl(
        @Url streamerUrl: String
    ): Response<Any?>
}
