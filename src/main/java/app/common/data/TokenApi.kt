/*
 * Posts a JgValidate token body and parses the reply into the same type.
 */
package app.common.data

import app.games.model.JgValidate
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TokenApi {
    @POST("jg/validate")
    suspend fun validate(@Body token: JgValidate): Response<JgValidate>
}
