/*
 * Declares Retrofit suspend calls for the subscription endpoints, each returning a Retrofit
 * Response so callers can inspect the HTTP status as well as the parsed body. The plan list,
 * cancel and status calls each map to one endpoint path.
 */
package subscription

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.models.sub.CancelSubscription
import com.galsavik.jiogamestv.models.sub.SubscriptionModel
import com.galsavik.jiogamestv.models.sub.SubscriptionStatus
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SubscriptionApi {

    @GET("/api/v1/subscription/viewall/")
    suspend fun getSubscriptionList(): Response<SubscriptionModel>

    /**
     * The JsonObject is sent as the request body exactly as the caller built it.
     */
    @POST("/api/v1/subscription/cancelsubscription/")
    suspend fun cancelSubscription(
        @Body jsonObject: JsonObject
    ): Response<CancelSubscription>

    @GET("/api/v1/subscription/status")
    suspend fun getSubscriptionStatus(): Response<SubscriptionStatus>

    /**
     * Uses the same path as getSubscriptionList but adds a game_id query parameter, so gameId "42"
     * requests viewall/?game_id=42.
     */
    @GET("/api/v1/subscription/viewall/")
    suspend fun getSubscriptionPlans(
        @Query("game_id") gameId: String
    ): Response<SubscriptionModel>
}
