/*
 * Hides the game's loading overlay once the page shows, four seconds after loading finishes, or on
 * an error, and keeps links inside this WebView.
 */
package com.galsavik.jiogamestv.activity

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import com.galsavik.jiogamestv.util.hide

  class GameWebViewClient(private val layout: RelativeLayout, private val loadingView: ComposeView) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
      super.onPageFinished(view, url)
      // The 4000 ms delay keeps the loading view up after the page finishes loading before both
      // views are hidden.
      view?.postDelayed({
        hideLoading(layout, loadingView)
      }, 4000)

    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
      super.onPageStarted(view, url, favicon)
      Log.d(GameViewActivity.TAG, "onPageStarted: ")
    }


    /**
     * Loading the URL here and returning true keeps navigation inside this WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
      Log.d(GameViewActivity.TAG, "shouldOverrideUrlLoading: ")
      view.loadUrl(url)
      return true
    }

    /**
     * Hides only the layout; the loading view stays until the delayed hide or an error.
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
      super.onPageCommitVisible(view, url)
      layout.visibility = View.GONE
      Log.d(GameViewActivity.TAG, "onPageCommitVisible: ")
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
      Log.d(GameViewActivity.TAG, "onReceivedError: ")
      layout.visibility = View.GONE
      loadingView.hide()
    }

    override fun onLoadResource(view: WebView?, url: String?) {
      super.onLoadResource(view, url)
      Log.d(GameViewActivity.TAG, "onLoadResource: ")
    }

    private fun hideLoading(layout: RelativeLayout, loadingView: ComposeView) {
      Log.d(GameViewActivity.TAG, "onPageFinished: ")
      layout.visibility = View.GONE
      loadingView.hide()
    }
  }
