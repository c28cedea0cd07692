/*
 * Declares Retrofit calls that post a ResolveRequest and decode the reply as a map from string
 * keys to model objects.
 */
package api

import com.example.jiolivsample.model.Category
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.ResolveRequest
import com.example.jiolivsample.model.Video
import retrofit2.http.Body
import retrofit2.http.POST

interface ClaimsResolver {

    /**
     * All three calls share this path, and only the declared value type of the returned map
     * differs.
     */
    @POST("resolve/claims/v2")
    suspend fun resolveVideos(@Body urls: ResolveRequest): Map<String, Video>

    @POST("resolve/claims/v2")
    suspend fun resolveChannels(@Body urls: ResolveRequest): Map<String, Channel>

    @POST("resolve/claims/v2")
    suspend fun resolveCategories(@Body urls: ResolveRequest): Map<String, Category>
}
