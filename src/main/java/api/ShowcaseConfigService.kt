/*
 * Fetches the showcase configuration, with store and group fixed in the request URL.
 */
package api

import com.example.jiolivsample.model.showcaseConfig.ShowcaseResponse
import retrofit2.http.GET

interface ShowcaseConfigService {

    @GET("config/active?store=stb&group=open")
    suspend fun getShowcaseConfig(): ShowcaseResponse

}
