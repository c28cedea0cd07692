/*
 * Passes a click on a native ad to the ad view that is currently held in shared state. If the
 * state holder or its value is null, the click does nothing.
 */
package com.galsavik.jiogamestv.compose.search.ui

import androidx.compose.runtime.MutableState
import com.galsavik.jioads.adinterfaces.JioAdView

class NativeAdClick(private val adsView: MutableState<JioAdView?>?) : () -> Unit {
    override fun invoke() {
        adsView?.value?.handleNativeAdClick()
    }
}
