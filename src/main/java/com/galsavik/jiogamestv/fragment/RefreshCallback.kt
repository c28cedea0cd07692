/*
 * When the result is true, asks the fragment to fetch favourite ids again, and always returns
 * null.
 */
package com.galsavik.jiogamestv.fragment

import com.galsavik.jiogamestv.util.ResultCallback

internal class RefreshCallback(private val fragment: MainFragment) : ResultCallback<Boolean> {
    override fun onResult(k: Boolean?): Boolean? {
        if (k!!) fragment.fetchFavIds()
        return null
    }
}
