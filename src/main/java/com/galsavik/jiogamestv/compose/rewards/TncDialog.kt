/*
 * Shows a web page in a fixed-size dialog that can be driven by a TV remote. A WebView embedded
 * through AndroidView loads the url with JavaScript on. D-pad up and down presses are caught on
 * the wrapping modifier and turned into 25-pixel scrolls of a Compose scroll state. Focus is
 * requested once so those keys arrive at all. A WebViewClient tracks whether the WebView has
 * history, and only then does back step back inside the page; otherwise back is left to the
 * dialog, which by default calls onDismissRequest.
 */
package com.galsavik.jiogamestv.compose.rewards

import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.launch

@Composable
fun TncDialog(url: String, modifier: Modifier, onDismissRequest: () -> Unit) {
    // Turning off the platform default width lets the fixed 800dp width below take effect.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        var backEnabled by remember { mutableStateOf(false) }
        // This is not remembered, so it is reassigned by the factory and update blocks for the
        // back handler to use.
        var webView: WebView? = null
        val scrollState = rememberScrollState()
        var offsetY by remember { mutableStateOf(0.dp) }
        val coroutineScope = rememberCoroutineScope()
        val focusRequester = remember{ FocusRequester() }
        // Focus is attached before the key handler so this node can receive key events, and the
        // scroll modifier comes last.
        val  modifier = Modifier.width(800.dp).height(473.dp)
            .focusRequester(focusRequester)
            .focusable()
            // D-pad up/down scrolls the page content
            .onPreviewKeyEvent {
                // The delta is in pixels for scrollBy, so Down gives scrollBy(25f); any other key
                // gives 0 and is not consumed.
                val delta = when {
                    it.key == Key.DirectionUp -> -25
                    it.key == Key.DirectionDown -> 25
                    else -> 0
                }
                if (it.key == Key.DirectionUp || it.key == Key.DirectionDown) {
                    offsetY = offsetY.plus(delta.dp)
                    // scrollBy suspends, so it runs in a coroutine from the composition scope.
                    coroutineScope.launch {
                        scrollState.scrollBy(delta.toFloat())
                    }
                    // Returning true consumes the press, so focus does not move off the dialog.
                    true
                } else false
            }.clickable {  }
            .verticalScroll(scrollState)
        AndroidView(factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(
                        view: WebView,
                        url: String?,
                        favicon: Bitmap?
                    ) {
                        // This is checked as each page starts; on the first load it is false, so
                        // back closes the dialog.
                        if (view.canGoBack()) {

                            backEnabled = true
                        } else {

                            backEnabled = false
                        }
                    }
                }
                // JavaScript is enabled before loadUrl so the first page runs with it.
                settings.javaScriptEnabled = true
                loadUrl(url)
                webView = this
            }

        },
            modifier = modifier, update = {
                webView = it
            })
        // The Unit key makes this run only once, when the dialog first enters composition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        BackHandler(enabled = backEnabled) {
           webView?.goBack()
        }

    }
}
