/*
 * Lists tournaments by posting a typed UserTournamentRequest to the same path that
 * ArenaApi.postTournaments uses with an untyped JsonObject.
 */
package app.common.data

import app.games.model.Tournaments
import app.games.model.UserTournamentRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface TournamentApi {
    @POST("arena/tournaments")
    suspend fun listTournaments(
        @Header("Authorization") bearerEspToken: String,
        @Body utr:UserTournamentRequest

    ): Response<List<Tournaments>>
}
