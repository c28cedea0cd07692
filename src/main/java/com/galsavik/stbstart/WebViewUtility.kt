package com.galsavik.stbstart

import android.content.res.Resources
import android.util.Log
import android.webkit.WebView
import androidx.annotation.Keep
import java.nio.charset.Charset

/**
 * @Keep is used to make sure proguard does not obfuscate the code here even if minify is enabled.
 */
@Keep
object WebViewUtility {
    /**
     * This function is to load the payment.js file contained in the assets folder of the App.
     * @param resources is app packages assets are included
     * @param webView is the web View Object into which the script is loaded
     */
    fun injectJS(resources: Resources, webView: WebView) {
        // Any failure yields null, so a missing or unreadable asset skips injection instead of
        // crashing.
        val js: String? = try {
            val inputStream = resources.assets.open("payment.js")
            inputStream.bufferedReader(Charset.forName("UTF-8")).use { it.readText() }
        } catch (e: Exception) {
            Log.e("PGSDK", "Exception while loading the payment.js", e)
            null
        }
        if (js != null) {
            // A "javascript:" URL runs in the page currently loaded, so call this after the page
            // has loaded.
            webView.loadUrl("javascript:$js")
        }
    }
}
