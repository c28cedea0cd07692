/*
 * Runs browser-chrome callbacks for an InAppWebView, refusing every geolocation request and
 * mirroring page-load progress onto the view's progress bar when one exists.
 */
package com.galsavik.jioads.webviewhandler

import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class InAppWebChromeClient(private val webView: InAppWebView) :
    WebChromeClient() {
    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        val allow = false
        val retain = true
        super.onGeolocationPermissionsShowPrompt(origin, callback)
        // Answers with a refusal and retain set to true, so the WebView keeps the denial for that
        // origin instead of asking again.
        callback.invoke(origin, allow, retain)
    }

    override fun onProgressChanged(view: WebView, progress: Int) {
        super.onProgressChanged(view, progress)
        webView.progressBar?.let {
            it.setProgress(progress)
        }
    }
}
