/*
 * Declares the suspending remote calls behind the video player screen. Each wraps its response
 * model in Result, so callers handle success and failure through one type. Calls that send data
 * take a prebuilt request body, while simpler ones take a claim id and plain strings.
 */
package app.playerview

import app.network3.Result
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
import com.example.jiolivsample.ui.shared.com.example.jiolivsample.player_view.model.WatchLaterStatusModel
import com.example.jiolivsample.util.network.DefaultResponseModel

interface PlayerViewRemoteRepository {

    suspend fun resolve(urls: ResolveRequest): Result<VideoClaimModel>

    suspend fun registerViewCount(jsonBody: RegisterViewCountRequestBody): Result<RegisterViewCountResponseBody>

    /**
     * Adding and removing share WatchLaterRequestBody and WatchLaterResponseBody, so one body type
     * serves both directions.
     */
    suspend fun addToWatchLater(jsonBody: WatchLaterRequestBody): Result<WatchLaterResponseBody>

    suspend fun reportVideo(
        claim_id: String,
        report_type: String,
        report_entity: String
    ): Result<DefaultResponseModel>

    suspend fun fetchRelatedContent(claim_id: String): Result<RelatedContentModel>

    suspend fun removeFromWatchLater(jsonBody: WatchLaterRequestBody): Result<WatchLaterResponseBody>

    /**
     * isSubscribed and type are passed through as given, so the caller decides whether this
     * subscribes or unsubscribes.
     */
    suspend fun updateSubscription(claim_id: String, isSubscribed: Boolean, type: String): Result<DefaultResponseModel>

    /**
     * Checking and liking both answer with VideoLikeResponse, so one handler can read either
     * reply.
     */
    suspend fun checkVideoLiked(jsonBody: CheckIsVideoLikedRequestBody): Result<VideoLikeResponse>

    suspend fun likeVideo(jsonBody: VideoLikeRequestBody): Result<VideoLikeResponse>

    /**
     * Status is read by claim id alone, separately from the add and remove calls.
     */
    suspend fun getWatchLaterStatus(claim_id: String): Result<WatchLaterStatusModel>
}
