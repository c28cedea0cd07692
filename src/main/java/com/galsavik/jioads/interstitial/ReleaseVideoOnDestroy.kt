/*
 * Releases the activity's video player if there is one; any exception thrown by release is caught
 * and dropped, so the caller carries on.
 */
package com.galsavik.jioads.interstitial

class ReleaseVideoOnDestroy(val activity: InterstitialActivity) : () -> Unit {
    override fun invoke() {
        try {
            activity.videoPlayer?.release()
        } catch (e: Exception) {
        }
    }
}
