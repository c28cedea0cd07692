/*
 * Smoothly scrolls the banner pager to currentPage, but only while the fragment is attached.
 */
package com.galsavik.jiogamestv.jiogamesnow

private fun JioGamesNowFragment.viewPagerAnimationCoroutine() {
    if (isAdded && activity != null) {
        binding?.viewPager?.setCurrentItem(currentPage, true)
    }
}
