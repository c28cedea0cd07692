/*
 * Implements the player screen's remote operations by forwarding each call to ExoPlayerRemote and
 * returning its Result unchanged. No caching, mapping or error handling is added, so failures
 * reach the caller exactly as the remote reports them. Several remote methods carry different
 * names from the interface, for example resolve calls getVideoClaim and reportVideo calls
 * postReport.
 */
package app.playerview

import android.content.Context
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
import player.remote.ExoPlayerRemote

class PlayerViewRepository(
    private val applicationContext: Context,
    val remote:ExoPlayerRemote
) : PlayerViewRemoteRepository {


    override suspend fun resolve(urls: ResolveRequest): Result<VideoClaimModel> {
        // The request is handed to getVideoClaim unchanged.
        return remote.getVideoClaim(urls)
    }

    override suspend fun registerViewCount(jsonBody: RegisterViewCountRequestBody): Result<RegisterViewCountResponseBody> {
        return remote.registerViewCount(jsonBody)
    }

    override suspend fun addToWatchLater(jsonBody: WatchLaterRequestBody): Result<WatchLaterResponseBody> {
        return remote.addToWatchLater(jsonBody)
    }

    override suspend fun reportVideo(
        claim_id: String,
        report_type: String,
        report_entity: String
    ): Result<DefaultResponseModel> {
        // Arguments keep their order: claim id, report type, then report entity.
        return remote.postReport(claim_id, report_type, report_entity)
    }

    override suspend fun fetchRelatedContent(claim_id: String): Result<RelatedContentModel> {
        return remote.getRelatedContent(claim_id)
    }

    override suspend fun removeFromWatchLater(jsonBody: WatchLaterRequestBody): Result<WatchLaterResponseBody> {
        return remote.removeFromWatchLater(jsonBody)
    }

    override suspend fun updateSubscription(
        claim_id: String,
        isSubscribed: Boolean,
        type: String
    ): Result<DefaultResponseModel> {
        // subscribeChannel receives isSubscribed and type as given; this layer does not choose
        // between subscribing and unsubscribing.
        return remote.subscribeChannel(claim_id,isSubscribed,type)
    }

    override suspend fun checkVideoLiked(jsonBody: CheckIsVideoLikedRequestBody): Result<VideoLikeResponse> {
        // The remote names this checkIsVideoLiked, and the same VideoLikeResponse type returned by
        // likeVideo comes back.
        return remote.checkIsVideoLiked(jsonBody)
    }

    override suspend fun likeVideo(jsonBody: VideoLikeRequestBody): Result<VideoLikeResponse> {
        return remote.likeVideo(jsonBody)
    }

    override suspend fun getWatchLaterStatus(claim_id: String): Result<WatchLaterStatusModel> {
        // Watch-later status comes from checkWatchLater, a call separate from the add and remove
        // ones.
        return remote.checkWatchLater(claim_id)
    }
}
