/*
 * Shows a focusable home-grid card for a recently played game. The card holds a static image until
 * it gains focus, then shows an inline video preview if the item has a video URL. Remembered state
 * tracks focus and whether the preview has ended, and the player's end callback switches the card
 * back to the image. Clicking either the video or the image opens game details with a platform
 * code taken from gamePlatform.
 */
package com.galsavik.jiogamestv.compose.home

import android.util.Log
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.category.GridViewImage
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import kotlinx.coroutines.launch

/**
 * With no size given, the card is 200 by 112 dp.
 */
@Composable
fun GridVideoImage(
    mRecentlyPlayed: RecentlyPlayed,
    mItemCardSize : ItemCardSize = ItemCardSize(
        width = 200,
        height = 112,
 )
) {

    val trackerViewModel = hiltViewModel<TrackerViewModel>()
    // The player's callback sets this to true when playback ends, which hides the video until
    // focus changes again.
    var videoEnded = remember { mutableStateOf(false) }
    var context = LocalContext.current
    var isFocused = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Determine which URL to load
    val videoUrl =
        when {
            // A null or empty URL becomes an empty string, which the check below treats as having
            // no video.
            !mRecentlyPlayed.videoUrl.isNullOrEmpty() -> mRecentlyPlayed.videoUrl!!

            else -> ""
        }
    // FocusRequester to handle Android focus
    val focusRequester = remember { FocusRequester() }

    // The 2 dp border is always drawn and only its colour changes with focus, so the card keeps
    // the same size.
    Box(
        modifier = Modifier
            .width(mItemCardSize.width.dp)
            .height(mItemCardSize.height.dp)
            .border(2.dp, if (isFocused.value) Color.Green else Color.Transparent, RoundedCornerShape(15.dp))
            .clip(RoundedCornerShape(15.dp))
            .onFocusChanged {
                coroutineScope.launch {
                    // hasFocus also counts focus held by a child, so the card stays marked as
                    // focused while the inner player or image holds focus. Clearing videoEnded on
                    // every focus change lets the preview play again on the next focus.
                    isFocused.value = it.isFocused || it.hasFocus
                    videoEnded.value = false
                }
                if (isFocused.value) {
                    Log.d("ExoPlayerWithThumbnail", "CardVideoImage: "+videoUrl)
                }
            }
            .focusable(),

        contentAlignment = Alignment.TopStart
    ) {
        // The video needs focus, a URL and no finished playback. For example, a focused card whose
        // preview has ended shows the image until its focus changes again.
        if (isFocused.value && videoUrl.isNotEmpty() && !videoEnded.value) {
            if (isFocused.value) {
                CustomVideoPlayer(
                    isFocused = isFocused.value,
                    videoUrl = videoUrl,
                    videoEnded = remember(videoEnded) {
                        { videoEnded.value = it }
                    },
                    onClick =
                        {
                            val platform =
                                mRecentlyPlayed.gamePlatform?.let {
                                    // Any casing of "CLOUD" gives "ccd" and any other value gives
                                    // "gcd". A null gamePlatform leaves platform null, which pid
                                    // then defaults to "gcd".
                                    if (it.equals("CLOUD", ignoreCase = true)) "ccd" else "gcd"
                                }

                            mRecentlyPlayed.id?.let {
                                // Navigation runs only when the item has an id, though the whole
                                // item is passed rather than the id.
                                SwitchScreens.navigateToGameDetailsActivity(
                                    context = context,
                                    item = mRecentlyPlayed,
                                    pid = platform ?: "gcd",
                                    trackerViewModel = trackerViewModel,
                                )
                            }
                        }
                )
            }
        } else {
            // Show the image while not focused, without a video, or after the video ended
            GridViewImage(
                focusRequester = focusRequester,
                mResults = mRecentlyPlayed,
                onClick = { recentlyPlayed ->
                    val platform =
                        recentlyPlayed.gamePlatform?.let {
                            // This uses the same platform mapping as the video click, applied to
                            // the item that GridViewImage passes back.
                            if (it.equals("CLOUD", ignoreCase = true)) "ccd" else "gcd"
                        }
                    recentlyPlayed.id?.let {
                        SwitchScreens.navigateToGameDetailsActivity(
                            context = context,
                            item = recentlyPlayed,
                            pid = platform ?: "gcd",
                            trackerViewModel = trackerViewModel,
                        )
                    }
                }
            )
        }
    }
}
