package com.galsavik.jiogamestv.compose.settings.subpages

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import com.galsavik.jiogamestv.compose.videoPlayer.VideoPlayerScreen
import dagger.hilt.android.AndroidEntryPoint

/**
 * Plays the how-to-connect video of Help & Support full screen; the extra "urlString" is the
 * video's address. Back closes it.
 */
@AndroidEntryPoint
class VideoPlayComposeActivity : Hilt_VideoPlayComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val urlString = intent.getStringExtra("urlString") ?: ""
        setContent {
            VideoPlayerScreen(Uri.parse(urlString)) { finish() }
        }
    }
}
