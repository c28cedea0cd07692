/*
 * Declares a Retrofit call that fetches a Relayer with a bare GET.
 */
package api

import com.example.jiolivsample.model.Relayer
import retrofit2.http.GET

interface RelayerService {

    @GET("node/relayer")
    suspend fun getRelayer(): Relayer

}
