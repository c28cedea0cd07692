/*
 * Function object that passes each (url, data) call to the controller's iJioAdViewController, cast
 * to AdController, with the headers fixed at construction, and returns handleRequest's result; a
 * null controller throws at !!.
 */
package com.galsavik.jioads.interstitial

import com.galsavik.jioads.controller.AdController

internal class AdViewRequestInvoker (
    private val adController: InterstitialAdController?,
    private val headers: Map<String,String>
) :
    (String, String) -> Boolean {
    override fun invoke(url: String, data: String): Boolean {
        val adViewController = (adController!!.iJioAdViewController as AdController)
        val responseTracker = adViewController.handleRequest(url, data, headers)
        return responseTracker
    }
}
