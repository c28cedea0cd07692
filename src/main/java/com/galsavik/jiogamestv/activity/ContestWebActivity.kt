/*
 * Shows a contest web page in a WebView and adds a CDN token to the page address when one can be
 * found in shared singleton data or in preferences. onCreate checks connectivity, resolves the
 * token, loads the page and sets up JavaScript, caching and ContestWebViewClient. That client
 * keeps every navigation inside the same WebView and closes the screen when a main-frame load
 * fails. Back presses go through the WebView history before the screen closes, and the search key
 * is forwarded to the IndexListener, which is the activity itself.
 */
package com.galsavik.jiogamestv.activity

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import com.galsavik.jiogamestv.IndexListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.CDNTokenModel
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.ConnectivityReceiver

@StabilityInferred(parameters = 0)
class ContestWebActivity : AppCompatActivity(), ConnectivityReceiver.ConnectivityListener,
    IndexListener {
    companion object {
        /**
         * Simple class name, used as the log tag.
         */
        private val TAG = ContestWebActivity::class.java.simpleName
    }

    lateinit var webView: WebView
    /**
     * Assigned to this activity in onCreate, so search key presses reach this class's own
     * onPositionChanged.
     */
    lateinit var listener: IndexListener
    @SuppressWarnings("deprecation")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the key-down of the search key is consumed and forwarded. Its key-up and every
        // other key go to the default dispatch.
        if (event.keyCode == KeyEvent.KEYCODE_SEARCH) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (listener != null) {
                    listener.onPositionChanged(event.keyCode)
                }
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /*
 Method cal when Back button is pressed
  */
    override fun onBackPressed() {
        Log.d(TAG, "onBackPressed Called: " + webView.canGoBack())
        // If the page history has an earlier entry, Back moves to it. The activity finishes only
        // when no history is left.
        if (webView.canGoBack()) {
            webView.goBack() // return web page history.
        } else {
            finish()
        }
    }

    override fun onPositionChanged(position: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_pages)

        Log.d(TAG, TAG + "Activity Started")

        listener = this;

        webView = findViewById(R.id.webView_tnc)

        if (!ConnectivityReceiver.isInternetConnected()) {
            Common.showConnectionError(this)
            finish()
        }

        try {

            // The token is read from preferences only when the singleton has none yet. The result
            // is then stored in the singleton, so later passes skip this read.
            if (SingletonData.getInstance().cdnToken == null) {
                val cdnToken = MyPreferenceManager.getInstance(
                    ApplicationController.appContext
                ).getString("cdn_token")
                val expiry = MyPreferenceManager.getInstance(
                    ApplicationController.appContext
                ).getString("cdn_token_expiry")

                // If the stored expiry is not a valid integer, toInt throws and the catch below
                // loads the page without a token. For example, "3600" parses to 3600.
                val exp = expiry.toInt()

                SingletonData.getInstance().cdnToken = CDNTokenModel(exp, cdnToken)
            }

            Log.d(
                TAG,
                "onCreate: ${SingletonData.getInstance().cdnToken != null && SingletonData.getInstance().cdnToken.cdn_token != null}"
            )

            // If there is no token model, or its cdn_token is null, this block loads no page.
            if (SingletonData.getInstance().cdnToken != null && SingletonData.getInstance().cdnToken.cdn_token != null) {
                webView.loadUrl("https://contest-cdn.example/contest/index.html?AkaToken=${SingletonData.getInstance().cdnToken.cdn_token}")
            }
        } catch (e: Exception) {
            // Any exception while the token is being resolved falls back to the page address
            // without the token query parameter.
            webView.loadUrl("https://contest-cdn.example/contest/index.html")
        }

        /**
         * set web views variables
         */
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = true


        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Sends navigation and load errors through the inner client defined below.
        webView.webViewClient = ContestWebViewClient(this)

        /**
         * disable cache
         */
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE

    }

    inner class ContestWebViewClient(private val context: Context) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)


        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {


            super.onReceivedError(view, request, error)

            // A load error in the main frame shows the connection error and closes the screen.
            if (request?.isForMainFrame == true) {
                Common.showConnectionError(this@ContestWebActivity)
                finish()
            }
        }

        /**
         * function to load every requested url inside this web view
         *
         * @param view View
         * @param request WebResourceRequest
         * @return boolean
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            view?.scrollTo(0, 0)
            // Loads the requested URL in this same WebView, after first scrolling the view to the
            // top. It returns true so that WebView does not go on with the original load itself.
            view?.loadUrl(request?.url.toString())
            Log.d(TAG, "url :" + request + "?.url.toString()")
            return true
        }
    }

    /*
      Method call to add Listener
     */
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the activity registers itself again as the analytics
        // callback each time it comes back to the foreground.
        ApplicationController.instance.setAnalyticsCallback(this)

    }
}
