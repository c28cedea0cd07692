/*
 * Defines the contract the player uses for its server operations: resolving a video claim,
 * counting views, managing watch later, reporting, fetching related content, subscriptions and
 * likes. Every operation is a suspend function returning a Result, so callers must invoke them
 * from a coroutine and read the outcome from the returned Result.
 */
package player.remote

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

interface ExoPlayerRemote {

    /**
     * The implementation names this parameter request, so named-argument calls made through this
     * interface must use urls.
     */
    suspend fun getVideoClaim(urls: ResolveRequest): Result<VideoClaimModel>
    suspend fun registerViewCount(jsonBody: RegisterViewCountRequestBody): Result<RegisterViewCountResponseBody>
    suspend fun removeFromWatchLater(jsonBody: WatchLaterRequestBody): Result<WatchLaterResponseBody>
    suspend fun postReport(
        claim_id: String,
        report_type: String,
        report_entity: String
    ): Result<DefaultResponseModel>

    suspend fun getRelatedContent(claim_id: String): Result<RelatedContentModel>
    suspend fun addToWatchLater(jsonBody: WatchLaterRequestBody): Result<WatchLaterResponseBody>
    /**
     * In DefaultExoPlayerRemote, true adds a subscription and false removes it.
     */
    suspend fun subscribeChannel(
        claim_id: String,
        isSubscribed: Boolean,
        type: String
    ): Result<DefaultResponseModel>

    suspend fun checkIsVideoLiked(jsonBody: CheckIsVideoLikedRequestBody): Result<VideoLikeResponse>
    suspend fun likeVideo(jsonBody: VideoLikeRequestBody): Result<VideoLikeResponse>
    /**
     * Takes only the claim id; the implementation builds the request body.
     */
    suspend fun checkWatchLater(claim_id: String): Result<WatchLaterStatusModel>
}
