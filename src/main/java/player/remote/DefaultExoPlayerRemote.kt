/*
 * Implements the player's remote operations by forwarding each one to a single VideoApi method and
 * returning that call's outcome as a Result. Every method has the same shape: it hands the
 * application context and a lambda containing the API call to executeApiCall. How a call becomes a
 * Result is therefore decided by executeApiCall, not by the methods here. The class holds no
 * mutable state; the context and API are fixed at construction.
 */
package player.remote

import android.content.Context
import api2.VideoApi
import app.network3.RemoteDataSource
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
import com.example.jiolivsample.ui.shared.com.example.jiolivsample.model.WatchLaterRequest
import com.example.jiolivsample.ui.shared.com.example.jiolivsample.player_view.model.WatchLaterStatusModel
import com.example.jiolivsample.util.network.DefaultResponseModel

/**
 * The context is only ever passed along to executeApiCall; no method here reads it directly.
 */
class DefaultExoPlayerRemote (
    private val applicationContext: Context,
    private val api: VideoApi,
) : ExoPlayerRemote, RemoteDataSource {

    override suspend fun getVideoClaim(request: ResolveRequest): Result<VideoClaimModel> =
        executeApiCall(applicationContext) {
            api.resolveClaims(request)
        }


    override suspend fun registerViewCount(jsonBody: RegisterViewCountRequestBody): Result<RegisterViewCountResponseBody> =
        executeApiCall(applicationContext) {
            api.registerViewCount(jsonBody)
        }

    /**
     * Takes the same body type as addToWatchLater; which endpoint is hit depends only on which
     * method is called.
     */
    override suspend fun removeFromWatchLater(jsonBody: WatchLaterRequestBody): Result<WatchLaterResponseBody> =
        executeApiCall(applicationContext) {
            api.removeFromWatchLater(jsonBody)
        }

    /**
     * The three strings go to addReport positionally and in the same order, so reordering the
     * arguments here would send values in the wrong fields.
     */
    override suspend fun postReport(
        claim_id: String,
        report_type: String,
        report_entity: String
    ): Result<DefaultResponseModel> =
        executeApiCall(applicationContext) {
            api.addReport(claim_id, report_type, report_entity)
        }

    override suspend fun getRelatedContent(claim_id: String): Result<RelatedContentModel> =
        executeApiCall(applicationContext) {
            api.getRelatedContent(claim_id)
        }

    override suspend fun addToWatchLater(jsonBody: WatchLaterRequestBody): Result<WatchLaterResponseBody> =
        executeApiCall(applicationContext) {
            api.addToWatchLater(jsonBody)
        }

    override suspend fun subscribeChannel(
        claim_id: String,
        isSubscribed: Boolean,
        type: String
    ): Result<DefaultResponseModel> =
        if (isSubscribed) {
            // isSubscribed names the wanted result: true calls addSubscription and false calls
            // removeSubscription, both with the same claim id and type.
            executeApiCall(applicationContext) {
                api.addSubscription(claim_id, type)
            }
        }else{
            executeApiCall(applicationContext) {
                api.removeSubscription(claim_id, type)
            }
        }

    override suspend fun checkIsVideoLiked(jsonBody: CheckIsVideoLikedRequestBody): Result<VideoLikeResponse> =
        executeApiCall(applicationContext) {
            api.checkVideoLiked(jsonBody)
        }

    override suspend fun likeVideo(jsonBody: VideoLikeRequestBody): Result<VideoLikeResponse> =
        executeApiCall(applicationContext) {
            api.likeVideo(jsonBody)
        }

    /**
     * Unlike the other methods, this one builds its request body itself by wrapping the bare claim
     * id in a WatchLaterRequest.
     */
    override suspend fun checkWatchLater(claim_id: String) : Result<WatchLaterStatusModel> =
        executeApiCall(applicationContext) {
            api.checkWatchLaterStatus(WatchLaterRequest(claim_id))
        }
}
