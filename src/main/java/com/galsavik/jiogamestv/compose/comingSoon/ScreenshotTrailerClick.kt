/*
 * A no-argument click callback whose only effect is writing a debug log line under the tag "TAG".
 */
package com.galsavik.jiogamestv.compose.comingSoon

import android.util.Log

private object ScreenshotTrailerClick : () -> Unit {
    override fun invoke() {
        Log.d("TAG", "ScreenshotTrailerItem: clicked")
    }
}
