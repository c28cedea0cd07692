/*
 * Declares the Retrofit GET endpoint that searches games, returning the raw HTTP response for
 * callers to inspect.
 */
package com.galsavik.jiogamestv.compose.search.datasource

import com.galsavik.jiogamestv.compose.models.GameListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApiService {

    /**
     * Callers override only model and search, so make and store_id keep these defaults.
     */
    @GET("api/v2/games/gameMaster/")
    suspend fun search(
        @Query("model") model: String,
        @Query("make") make: String = "stb",
        @Query("search") searchQuery: String,
        @Query("store_id") store_id: String = "15",
    ): Response<GameListResponse>

}
