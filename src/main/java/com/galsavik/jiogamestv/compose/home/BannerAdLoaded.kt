/*
 * Callback that stores a freshly loaded banner ad view in Compose state so composables reading it
 * recompose; the spot key and index are ignored.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.runtime.MutableState
import com.galsavik.jioads.adinterfaces.JioAdView
import kotlin.jvm.internal.Lambda

internal class BannerAdLoaded(private val adsView: MutableState<JioAdView?>) : Lambda<Unit>(3),
    Function3<JioAdView?, String, Int, Unit> {
    override fun invoke(view: JioAdView?, adspot_key: String, i: Int) {
        adsView.value = view
    }
}
