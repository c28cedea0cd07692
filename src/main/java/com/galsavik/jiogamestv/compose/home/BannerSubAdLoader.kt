/*
 * Callback that builds and caches one card per ad spot and index when an ad view arrives, keeping
 * it in a snapshot map so Compose observes new entries.
 */
package com.galsavik.jiogamestv.compose.home

import android.content.Context
import android.util.Log
import androidx.cardview.widget.CardView
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jiogamestv.compose.adutils.loadJIOAd
import kotlin.jvm.internal.Lambda

internal class BannerSubAdLoader(
    private val subAds: SnapshotStateMap<String, Pair<JioAdView, CardView>>,
    private val context: Context
) : Lambda<Unit>(3), Function3<JioAdView?, String, Int, Unit> {
    override fun invoke(view: JioAdView?, adspot_key: String, i: Int) {
        Log.d("TAG", "HomePage: adspot_key $adspot_key $i")
        view?.let {
            // The key joins the spot key and index, so "spot" with 2 becomes "spot2"; an existing
            // entry blocks a second load, and a null view changes nothing.
            if (subAds[adspot_key + i] == null) {
                val adView = CardView(context)
                loadJIOAd(it, adView)
                subAds[adspot_key + i] = Pair(it, adView)
            }
        }
    }
}
