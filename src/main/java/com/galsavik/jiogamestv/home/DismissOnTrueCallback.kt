/*
 * Refreshes the fragment's home page data from its view model when the boolean result is true, and
 * always reports the result handled.
 */
package com.galsavik.jiogamestv.home

import com.galsavik.jiogamestv.util.ResultCallback

class DismissOnTrueCallback internal constructor(
    private val fragment: GamesHomeFragment,
) : ResultCallback<Any?> {
    override fun onResult(result: Any?) = handleResult(result as Boolean)

    fun handleResult(value: Boolean): Boolean {
        if (value) {
            fragment.gamesViewModel.fetchHomePageData()
        }
        return true
    }
}
