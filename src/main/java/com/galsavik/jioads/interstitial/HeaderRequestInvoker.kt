/*
 * Forwards each (url, data) call to the activity's view controller with the activity's headers
 * read at call time; a null controller yields false.
 */
package com.galsavik.jioads.interstitial

import com.galsavik.jioads.controller.AdController

internal class HeaderRequestInvoker(
    private val activity: InterstitialActivity
) :
    (String, String) -> Boolean {
    override fun invoke(url: String, data: String): Boolean {
        val isCached: Boolean? = (activity.jioAdViewController as AdController?)?.handleRequest(url, data, activity.headers)
        return isCached ?: false
    }
}
