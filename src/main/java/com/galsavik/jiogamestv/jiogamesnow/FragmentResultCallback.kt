/*
 * Refetches home page data through the fragment's view model when given true; onResult returns
 * true either way.
 */
package com.galsavik.jiogamestv.jiogamesnow

import com.galsavik.jiogamestv.util.ResultCallback

class FragmentResultCallback(private val fragment: JioGamesNowFragment) :
    ResultCallback<Boolean> {
    override fun onResult(result: Boolean): Boolean {
        if (result) {
            fragment.gamesViewModel.fetchHomePageData()
        }
        return true
    }
}
