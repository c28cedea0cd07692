/*
 * Hosts the home screen in an activity, with a 44 dp dark strip on the left that holds a back
 * arrow. The layout sits inside a composition-local provider, so the strip and HomeScreen share
 * one focus holder. Left or right D-pad presses on the strip send focus to that holder's
 * homeFocusRequester. Selecting the arrow, or HomeScreen invoking its close callback, finishes the
 * activity.
 */
package com.galsavik.jiogamestv.compose.home

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.rememberFocusRequester
import com.galsavik.jiogamestv.compose.modifierutils.handleDPadKeyEvents
import com.galsavik.jiogamestv.compose.navigation.localLeftFocusHandler
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TemplateActivity : Hilt_TemplateActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Kept across recompositions and starts false, so the arrow circle stays grey until
            // the image first gains focus.
            val isBackbuttonFocused = remember { mutableStateOf(false) }
            // When the launching intent has no TID extra, 109 is used instead; the value is passed
            // unchanged to HomeScreen.
            val tid = intent.getIntExtra("TID", Integer.parseInt("109"))
            // Everything in this block that reads localLeftFocusHandler gets this same holder,
            // which lets the strip target a requester that the home content can also use.
            CompositionLocalProvider(localLeftFocusHandler provides rememberFocusRequester()) {
                val focusHandler = localLeftFocusHandler.current
                val focusRequester = focusHandler.homeFocusRequester
                // Captured here, outside the Row and Box lambdas with their scope receivers, where
                // this is still the activity, so both callbacks below can call finish on it.
                val context = this
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Box(
                        modifier = Modifier
                            .handleDPadKeyEvents(
                                onLeft = {
                                    try {
                                        // Any exception thrown by the request is swallowed, so a
                                        // press while the requester cannot take focus leaves focus
                                        // where it is instead of crashing.
                                        focusRequester.requestFocus()
                                    } catch (e: Exception) {
                                    }
                                },
                                onRight = {
                                    try {
                                        // Works the same as the left handler, so right also jumps
                                        // to the home requester.
                                        focusRequester.requestFocus()
                                    } catch (e: Exception) {
                                    }
                                }
                            )
                            .background(Color(0xFF111111))
                            .width(44.dp)
                            .fillMaxHeight(), contentAlignment = Alignment.TopStart
                    ) {
                        // Being clickable makes the image focusable, which is what lets the
                        // focus-change handler below run and switch the circle's colour.
                        Image(
                            painter = painterResource(id = R.drawable.back_arrow),
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(24.dp)
                                .background(
                                    if (isBackbuttonFocused.value) Color(0xFF14B866) else Color(
                                        0xFF59595980
                                    ),
                                    CircleShape
                                )
                                .onFocusChanged {
                                    // Placed before clickable so it sees this image's own focus;
                                    // it switches the circle from grey to green.
                                    isBackbuttonFocused.value = it.isFocused
                                }
                                .clickable(onClick = { context.finish() })
                        )
                    }
                    // The finish lambda lets HomeScreen close the activity the same way the arrow
                    // does, and the pager focus callback ignores its argument.
                    HomeScreen(tid, true, { context.finish() }, isFocusedToHorizontalPager = { _ -> })
                }
            }
        }
    }
}
