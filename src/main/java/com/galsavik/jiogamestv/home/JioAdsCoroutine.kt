/*
 * Passes a copy of the fragment's jioads banner entries to loadAds.
 */
package com.galsavik.jiogamestv.home

class JioAdsCoroutine(
    private val fragment: GamesHomeFragment
) {
    suspend fun invoke() {
        val nativeAdModels = fragment.bannerItems.filter { it.source == "jioads" }
        fragment.loadAds(ArrayList(nativeAdModels))
    }
}
