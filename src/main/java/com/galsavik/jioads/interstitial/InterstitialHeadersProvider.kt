/*
 * Callable that reads the controller's headers afresh on each call, returned untyped.
 */
package com.galsavik.jioads.interstitial

class InterstitialHeadersProvider(val controller: InterstitialAdController) : () -> Any? {
    override fun invoke(): Any? = controller.headers
}
