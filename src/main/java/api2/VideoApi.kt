/*
 * Declares the video-related HTTP endpoints as Retrofit suspend functions, each returning its
 * parsed response model. All calls but one are POSTs. Some send a serialized object as the request
 * body and declare a JSON Content-Type, while the subscription and report calls send form-encoded
 * fields. The two paths that begin with a slash resolve against the host root rather than the base
 * URL's path.
 */
package api2

import com.example.jiolivsample.model.ResolveRequest
import com.example.jiolivsample.player_view.model.CheckIsVideoLikedRequestBody
import com.example.jiolivsample.player_view.model.RegisterViewCountRequestBody
import com.example.jiolivsample.player_view.model.RegisterViewCountResponseBody
import com.example.jiolivsample.player_view.model.RelatedContentModel
import com.example.jiolivsample.player_view.model.VideoClaimModel
import com.example.jiolivsample.player_view.model.VideoLikeRequestBody
import com.example.jiolivsample.player_view.model.VideoLikeResponse
import com.example.jiolivsample.player_view.model.WatchLaterRequestBody
import com.example.jiolivsample.player_view.model.WatchLaterResponseBody
import com.example.jiolivsample.ui.shared.com.example.jiolivsample.model.WatchLaterRequest
import com.example.jiolivsample.ui.shared.com.example.jiolivsample.player_view.model.WatchLaterStatusModel
import com.example.jiolivsample.util.network.DefaultResponseModel
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface VideoApi {

    @Headers("Content-Type: application/json")
    @POST("resolve/claims/v2")
    suspend fun resolveClaims(@Body urls: ResolveRequest): VideoClaimModel

    @Headers("Content-Type: application/json")
    @POST("file/view_count")
    suspend fun registerViewCount(@Body body: RegisterViewCountRequestBody): RegisterViewCountResponseBody

    @Headers("Content-Type: application/json")
    @POST("playlist/add")
    suspend fun addToWatchLater(@Body body: WatchLaterRequestBody): WatchLaterResponseBody

    @Headers("Content-Type: application/json")
    @POST("playlist/remove")
    suspend fun removeFromWatchLater(@Body body: WatchLaterRequestBody): WatchLaterResponseBody


    /**
     * The parameter named channel is sent as the form field "type", not "channel".
     */
    @FormUrlEncoded
    @POST("subscription/add")
    suspend fun addSubscription(
        @Field("claim_id") claim_id: String,
        @Field("type") channel: String
    ): DefaultResponseModel

    @FormUrlEncoded
    @POST("subscription/delete")
    suspend fun removeSubscription(
        @Field("claim_id") claim_id: String,
        @Field("type") channel: String
    ): DefaultResponseModel


    /**
     * The leading slash makes this path replace any path segment of the base URL.
     */
    @FormUrlEncoded
    @POST("/api/report/add")
    suspend fun addReport(
        @Field("claim_id") claim_id: String,
        @Field("report_type") report_type: String,
        @Field("report_entity") report_entity: String
    ): DefaultResponseModel

    /**
     * No Content-Type header is declared here, so the body goes out with whatever type the
     * converter sets.
     */
    @POST("likes/like")
    suspend fun likeVideo(@Body body: VideoLikeRequestBody): VideoLikeResponse

    @POST("likes/check")
    suspend fun checkVideoLiked(@Body body: CheckIsVideoLikedRequestBody): VideoLikeResponse

    /**
     * Takes WatchLaterRequest, a different type from the WatchLaterRequestBody used by add and
     * remove.
     */
    @Headers("Content-Type: application/json")
    @POST("playlist/addedToWatchLater")
    suspend fun checkWatchLaterStatus(@Body body: WatchLaterRequest): WatchLaterStatusModel

    /**
     * The claim id travels in the query string as "claimId", and this call has no request body.
     */
    @GET("/api/file/related_content")
    @Headers("Content-Type: application/json")
    suspend fun getRelatedContent(@Query("claimId") claim_id : String): RelatedContentModel

}
