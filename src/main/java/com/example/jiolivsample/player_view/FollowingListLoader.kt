/*
 * Suspends while feeding the view model's state flow into a FollowingListEmitter bound to the
 * view.
 */
package com.example.jiolivsample.player_view

suspend fun loadFollowingList(view: ExoPlayerView) {
    view.followingViewModel.stateFlow.collect(FollowingListEmitter(view))
}
