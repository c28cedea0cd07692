/*
 * Retrofit interface for fetching a user's subscriptions: channels, live videos, on-demand videos
 * and categories. Each suspend call takes an offset as a string and a limit that defaults to 20,
 * and returns a list.
 */
package subscription.api

import com.example.jiolivsample.data.remote.subscriptions.ChannelSubscriptionResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SubscriptionApi {

  @GET("subscription/list")
  suspend fun getChannelSubscriptions(
    @Query("offset") offset: String,
    @Query("limit") limit: Int = 20
  ): List<ChannelSubscriptionResponse>

  /**
   * The live and on-demand calls use the same path and differ only in the fixed type query value.
   */
  @GET("subscription/videos?type=live")
  suspend fun getLiveFromSubscriptions(
    @Query("offset") offset: String,
    @Query("limit") limit: Int = 20
  ): List<String>

  @GET("subscription/videos?type=vod")
  suspend fun getVODsFromSubscriptions(
    @Query("offset") offset: String,
    @Query("limit") limit: Int = 20
  ): List<String>

  @GET("subscription/categoryList")
  suspend fun getCategorySubscriptions(
    @Query("offset") offset: String,
    @Query("limit") limit: Int = 20
  ): List<String>

}
