/*
 * Endpoints for token validation and the home showcase. validate here uses the same path and body
 * as TokenApi.validate.
 */
package app.common.data

import app.games.model.ArenaResponse
import app.games.model.JgValidate
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface HomeApi {
    // --- Auth / token validate ---
    @POST("jg/validate")
    suspend fun validate(@Body token: JgValidate): Response<JgValidate>

    /**
     * tid has a default value, so callers may leave out the template_id header.
     */
    @GET("v2/showcase")
    suspend fun getArenaHome(
        @Header("Authorization") bearerEspToken: String,
        @Header("template_id") tid:String ="2"
    ): Response<ArenaResponse>
}
