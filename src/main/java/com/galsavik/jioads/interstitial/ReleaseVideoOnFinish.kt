/*
 * Releases the activity's video player if one is set, ignoring any exception from release.
 */
package com.galsavik.jioads.interstitial

class ReleaseVideoOnFinish(val activity: InterstitialActivity) : () -> Unit {
    override fun invoke() {
        // Reads the player once, so the instance checked for null is the one released.
        activity.videoPlayer?.let { videoPlayer ->
            try {
                videoPlayer.release()
            } catch (e: Exception) {
                // Do nothing
            }
        }
    }
}
