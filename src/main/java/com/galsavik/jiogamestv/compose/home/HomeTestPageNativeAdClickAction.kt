/*
 * Click action that forwards to handleNativeAdClick, and does nothing when the state or its ad
 * view is null.
 */
package com.galsavik.jiogamestv.compose.home

internal class HomeTestPageNativeAdClickAction(
    val adsView: androidx.compose.runtime.MutableState<com.galsavik.jioads.adinterfaces.JioAdView?>?
) : () -> Unit {
    override fun invoke() {
        adsView?.value?.handleNativeAdClick()
    }
}
