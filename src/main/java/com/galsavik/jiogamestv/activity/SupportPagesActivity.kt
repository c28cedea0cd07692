/*
 * Shows a support page in a WebView, after first fetching its URL with Volley to find out whether
 * the page can be reached. onCreate reads the URL, fallback HTML and the check flag from the
 * intent, then calls requestPage. On success the WebView loads the URL itself; on any failure it
 * loads the intent's HTML instead. Network-type Volley errors and main-frame WebView errors both
 * end in showNoNetworkScreen. That screen fills a ComposeView whose Retry button hides the view
 * and calls requestPage again with the same URL and flag.
 */
package com.galsavik.jiogamestv.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.AuthFailureError
import com.android.volley.ClientError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.ErrorShimmer
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.util.ConnectivityReceiver
import com.galsavik.jiogamestv.util.FormatUtils

class SupportPagesActivity : AppCompatActivity(), ConnectivityReceiver.ConnectivityListener {

    /**
     * Read from the "CHECK" extra, false when absent, and passed to every requestPage call,
     * including retries, so it picks the same queue each time.
     */
    var check: Boolean = false
        private set
    var htmlUrl: String? = null
        private set
    private var webView: WebView? = null
    /**
     * HTML from the "html_str" extra, loaded into the WebView whenever the Volley request fails.
     */
    private var htmlString: String? = null
    var noNetworkView: ComposeView? = null
        private set
    /**
     * Created only on the first request where check is true, and reused on later retries;
     * onDestroy stops it and sets it back to null.
     */
    private var requestQueue: RequestQueue? = null

    companion object {
        private val TAG: String = SupportPagesActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_support_pages)

        val intent = intent
        val title = intent.getStringExtra("title")
        htmlUrl = intent.getStringExtra("html_URL")
        htmlString = intent.getStringExtra("html_str")
        val type = intent.getStringExtra("type")
        check = intent.getBooleanExtra("CHECK", false)

        webView = findViewById(R.id.webView_tnc)
        noNetworkView = findViewById(R.id.no_network)

        // The WebView settings and client are applied after this call returns. Volley hands
        // responses to the main thread, so they are in place before the response callback runs.
        requestPage(htmlUrl, check);

        webView?.setVerticalScrollBarEnabled(true)
        webView?.setHorizontalScrollBarEnabled(true)
        webView?.getSettings()?.setJavaScriptEnabled(true)
        webView?.getSettings()?.setJavaScriptCanOpenWindowsAutomatically(true)
        webView?.setWebViewClient(PageWebViewClient(this))
    }

    /**
     * Issues a GET whose success path hands off to onPageLoaded and whose error path hands off to
     * onPageError.
     */
    private fun requestPage(url: String?, check: Boolean) {

        val tncRequest = StringRequest(
            Request.Method.GET, url,
            { response ->
                onPageLoaded(url, response)
            },
            { error -> onPageError(error) })

        // A queue owned by this activity is used when requested, otherwise the shared application queue
        if (check) {
            // The null test keeps one queue per activity, so a Retry adds to the existing queue
            // rather than building another.
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(applicationContext)
            requestQueue?.add(tncRequest)
        } else {
            ApplicationController.getInstance().addToRequestQueue(tncRequest as Request<*>)
        }
    }

    /**
     * The response body is discarded; the request only shows that the URL answered, and the
     * WebView fetches the page again on its own.
     */
    private fun onPageLoaded(url: String?, response: String) {
        webView!!.loadUrl(url!!)
    }

    /**
     * Examples: a TimeoutError only logs and loads the fallback HTML, while a NoConnectionError
     * also shows the no-network screen first.
     */
    private fun onPageError(error: VolleyError) {

        // Only NetworkError and NoConnectionError show the no-network screen; every error still logs and
        // falls back to the intent HTML.
        if (error is NetworkError) {
            showNoNetworkScreen("check network")
        } else if (error is ClientError) {
        } else if (error is ServerError) {
        } else if (error is AuthFailureError) {
        } else if (error is NoConnectionError) {
            showNoNetworkScreen("check network")
        } else if (error is TimeoutError) {
        }
        Log.e(TAG, "onErrorResponse: "+error)
        // Fall back to the HTML passed in the intent
        webView!!.loadData(htmlString!!, "text/html", null);
    }

    /**
     * Codes missing from getErrorMessage give null, and showNoNetworkScreen ignores null, so such
     * errors show no screen.
     */
    private fun showErrorCode(errorCode: Int) {
        val message: String? = getErrorMessage(errorCode)

        showNoNetworkScreen(message)
    }

    inner class PageWebViewClient(private val context: Context) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Each link opens at the top of the page. Returning false lets the WebView load the
            // link in place, so the back history in onBackPressed builds up.
            view.scrollTo(0, 0)
            return false
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            Log.e(TAG, "onReceivedError: " + error);
            // On newer platforms this overload also runs for failed subresources, so only
            // main-frame failures show the error screen.
            if (request.isForMainFrame) {
                showErrorCode(error.errorCode)
            }
        }
    }

    /**
     * Maps WebViewClient error constants to user text. For example, ERROR_TIMEOUT yields the
     * "taking too much time" message; any unlisted code leaves errorDesc null.
     */
    private fun getErrorMessage(errorCode: Int): String? {
        var errorDesc: String? = null
        when (errorCode) {
            WebViewClient.ERROR_AUTHENTICATION -> errorDesc = "User authentication failed on server"
            WebViewClient.ERROR_BAD_URL -> errorDesc = "Check entered URL.."
            WebViewClient.ERROR_CONNECT -> errorDesc = "Failed to connect to the server"
            WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> errorDesc = "Failed to perform SSL handshake"
            WebViewClient.ERROR_FILE -> errorDesc = "Generic file error"
            WebViewClient.ERROR_FILE_NOT_FOUND -> errorDesc = "File not found"
            WebViewClient.ERROR_HOST_LOOKUP -> errorDesc = "Server or proxy hostname lookup failed"
            WebViewClient.ERROR_IO -> errorDesc = "The server failed to communicate. Try again later."
            WebViewClient.ERROR_PROXY_AUTHENTICATION -> errorDesc = "User authentication failed on proxy"
            WebViewClient.ERROR_REDIRECT_LOOP -> errorDesc = "Too many redirects"
            WebViewClient.ERROR_TIMEOUT -> errorDesc = "The server is taking too much time to communicate. Try again later."
            WebViewClient.ERROR_TOO_MANY_REQUESTS -> errorDesc = "Too many requests during this load"
            WebViewClient.ERROR_UNKNOWN -> errorDesc = "Generic error"
            WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> errorDesc = "Unsupported authentication scheme (not basic or digest)"
            WebViewClient.ERROR_UNSUPPORTED_SCHEME -> errorDesc = "Unsupported URI scheme"
        }
        return errorDesc
    }

    /**
     * A null description does nothing. Otherwise each call makes the view visible and replaces its
     * whole Compose content.
     */
    fun showNoNetworkScreen(errorDesc: String?) {
        if (errorDesc != null) {

            noNetworkView?.setVisibility(View.VISIBLE)
            noNetworkView?.requestFocus()

            noNetworkView?.setContent {

                // Holds the view's visibility as Compose state, so a change made by the Retry
                // button restarts the LaunchedEffect below.
                val visibility = remember {
                    mutableStateOf(noNetworkView?.visibility)
                }


                var title = "ERROR"
                var submessage = errorDesc
                var iconRes: Painter? = null

                // Whatever description was passed, an offline device gets the no-internet title,
                // icon and text. Online, only a description containing "check network" gets them.
                // Any other description shows under the plain "ERROR" title with no icon.
                if (!FormatUtils.isInternetConnected()) {
                    title = "No Internet Connection"
                    iconRes = painterResource(id = R.drawable.error_category_list)
                    submessage = "Check your internet connection and try again."
                } else if (errorDesc != null && errorDesc.contains("check network")) {
                    title = "No Internet Connection";
                    iconRes = painterResource(id = R.drawable.error_category_list);
                    submessage = "Check your internet connection and try again.";
                }


                val focusRequester = remember { FocusRequester() }

                ErrorShimmer(
                    title = title,
                    description = submessage,
                    painter = iconRes,
                    buttontext = "Retry",
                    toShowButton = true,
                    focusRequester = focusRequester,
                    onButtonClick = {
                        noNetworkView?.setVisibility(View.GONE)
                        visibility.value = noNetworkView?.visibility
                        requestPage(htmlUrl, check);
                    })

                // The value 0 is View.VISIBLE, so focus moves to the error content only while the
                // view is shown. After Retry sets GONE, the effect reruns without requesting
                // focus.
                LaunchedEffect(key1 = visibility.value) {
                    if (visibility.value == 0) {
                        focusRequester.requestFocus()
                    }
                }


            }
        }
    }

    /**
     * Back steps through the WebView's own history first and closes the activity only when no
     * earlier page remains.
     */
    override fun onBackPressed() {
        if (webView!!.canGoBack()) {
            webView!!.goBack()
        } else {
           finish()
        }
    }

    override fun onResume() {
        super.onResume();
        // Runs on every resume, so this activity is the registered analytics callback whenever it
        // returns to the foreground.
        ApplicationController.getInstance().setAnalyticsCallback(this)
    }

    override fun onDestroy() {
        // Only the activity's own queue is stopped here; requests added to the shared application
        // queue are left as they are.
        requestQueue?.stop()
        requestQueue = null
        super.onDestroy()
    }
}
