package com.galsavik.jiogamestv.compose.category

import com.galsavik.jiogamestv.compose.models.GameListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/*
  Fetches a game list from the given full URL
 */
interface CategoryApiService {
    @GET
    suspend fun getData(
        @Url fullUrl:String
    ) : Response<GameListResponse>
}
