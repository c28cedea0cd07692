/*
 * Smoothly moves the banner pager to bannerPosition, only while the fragment is attached.
 */
package com.galsavik.jiogamestv.home

internal class ViewPagerScroller(
    private val fragment: GamesHomeFragment,
) {
    fun scroll() {
        if (fragment.isAdded && fragment.activity != null) {
            fragment.homeFragmentBinding?.viewPager?.setCurrentItem(fragment.bannerPosition, true)
        }
    }
}
