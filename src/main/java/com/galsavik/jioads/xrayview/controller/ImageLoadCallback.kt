/*
 * Receives the result map from ImageLoader once loading finishes and discards it, because onLoaded
 * has an empty body.
 */
package com.galsavik.jioads.xrayview.controller

import y5.ImageLoader

internal class ImageLoadCallback : ImageLoader.Callback {
    override fun onLoaded(result: MutableMap<String?, ImageLoader.Result?>?) {

    }
}
