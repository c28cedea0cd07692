/*
 * Stores a newly created ad view into shared Compose state. Composables that read the state
 * recompose, and NativeAdClick finds the ad view through it later.
 */
package com.galsavik.jiogamestv.compose.search.ui

import androidx.compose.runtime.MutableState
import com.galsavik.jioads.adinterfaces.JioAdView

class SetAdsView(private val adsView: MutableState<JioAdView?>) : (JioAdView) -> Unit {
    override fun invoke(it: JioAdView) {
        adsView.value = it
    }
}
