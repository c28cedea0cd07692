/*
 * Collects results from the following view model and, on success, rebuilds the view's
 * qualityLabels list from each followed channel's claim_id. If the current video's channelId is in
 * that list, the follow button switches to the following text and background. Loading and error
 * results leave the view unchanged.
 */
package com.example.jiolivsample.player_view

import androidx.core.content.ContextCompat
import app.common.Result
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Channel
import following.FollowingItemGrid
import kotlinx.coroutines.flow.FlowCollector

class FollowingListEmitter(private val view: ExoPlayerView) : FlowCollector<Any> {
    // Collects the followed channel ids and marks the current video's channel as followed.
    override suspend fun emit(value: Any) {
        when (val followingItGrid = value) {
            is Result.Success<*> -> {
                // A fresh list on each success keeps ids from earlier emissions from lingering.
                view.qualityLabels = ArrayList()
                // This cast throws if success data is not a FollowingItemGrid.
                val data = (followingItGrid.data as FollowingItemGrid)
                data.channels?.forEach { channel: Channel ->
                    view.qualityLabels?.add(channel.claim_id)
                }
                // Comparing with true also covers a null list.
                if (view.qualityLabels?.contains(view.videoDetails.channelId) == true) {
                    view.binding.playerControls.channelInfo.followButton.text = view.getString(R.string.following)
                    view.binding.playerControls.channelInfo.followButton.background = ContextCompat.getDrawable(
                        view,
                        R.drawable.bg_following
                    )
                }
            }
            is Result.Loading -> {

            }
            is Result.Error -> {

            }
        }
    }
}
