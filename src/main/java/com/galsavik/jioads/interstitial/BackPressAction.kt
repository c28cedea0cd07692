/*
 * Function object whose every call runs the activity's back-press handling.
 */
package com.galsavik.jioads.interstitial

internal class BackPressAction(private val activity: InterstitialActivity): () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
