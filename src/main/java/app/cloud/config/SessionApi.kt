package app.cloud.config

import com.google.gson.JsonObject
import retrofit2.Response
import yc.a_2
import yc.i
import yc.o_2
import yc.y_2

/**
 * Returns the raw Response, so callers can check the status as well as the JSON body.
 */
interface SessionApi {
    @o_2
    suspend fun startSession(
        @y_2 sessionStart: String,
        @a_2 apiBody: JsonObject,
        @i("X-AUTH-SESSION-ID") sessionId: String,
        @i("JIO-GAME-ID") gameId: String,
    ): Response<JsonObject>
}
