/*
 * Retrofit interface with one suspending POST that sends a JSON body to a URL the caller supplies.
 * It passes the session and game IDs as headers and returns the raw JSON response.
 */
package app.cloud.config

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface SessionApi {
    @POST
    suspend fun startSession(
        @Url sessionStart: String,
        @Body apiBody: JsonObject,
        @Header("X-AUTH-SESSION-ID") sessionId: String,
        @Header("JIO-GAME-ID") gameId: String,
    ): Response<JsonObject>
}
