/*
 * Network callback that only writes debug logs of the tag and URL, adding the headers on failure;
 * the response body and error code are ignored.
 */
package com.galsavik.retarget

import log.Logger

import network.ResponseCallback

class UrlCallback(private val tag: String, private val url: String) : ResponseCallback {

    override fun onSuccess(response: String?, headers: Map<String, String>?) {
        Logger.Companion.debug("$tag URL Success $url")
    }

    override fun onFailure(errorCode: Int, headers: Any?) {
        Logger.Companion.debug("$tag URL Failure $url $headers")
    }

}
