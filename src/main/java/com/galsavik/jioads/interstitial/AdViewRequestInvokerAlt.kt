/*
 * Each invocation hands url, data and the constructor headers to AdController.handleRequest and
 * returns its Boolean, exactly as AdViewRequestInvoker does; the controller must be non-null.
 */
package com.galsavik.jioads.interstitial

import com.galsavik.jioads.controller.AdController

internal class AdViewRequestInvokerAlt (
    private val adController: InterstitialAdController?,
    private val headers: Map<String,String>
) :
    (String, String) -> Boolean {
    override fun invoke(url: String, data: String): Boolean {
        val adViewUrlController = (adController!!.iJioAdViewController as AdController)
        val isCached = adViewUrlController.handleRequest(url,data,headers)
        return isCached
    }
}
