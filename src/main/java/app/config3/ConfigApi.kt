/*
 * Retrofit endpoint that loads the app configuration from the prod.json path.
 */
package app.config3

import com.example.jiolivsample.ui.shared.com.example.jiolivsample.appconfig.model.AppConfiguration
import retrofit2.http.GET

interface ConfigApi {
    @GET("prod.json")
    suspend fun fetchConfiguration(): AppConfiguration
}
