/*
 * Shows a full-screen-capable dialog with a close icon, a message and a single Yes button, meant
 * for D-pad focus navigation on TV. Focus state drives the colours: each focusable element writes
 * its focus flag into remembered state, and recomposition swaps tints, borders and fills from
 * those flags. On first display an effect moves focus to the Yes button. The caller's callbacks
 * receive all outcomes: the close icon and system dismiss call onDismissRequest, and Yes calls
 * yesClick.
 */
package com.galsavik.jiogamestv.compose.dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.toDp

@Composable
fun InstallFailDialog(onDismissRequest: () -> Unit, yesClick: () -> Unit) {
    // Remembered across recompositions and false until the icon gains focus; read through value,
    // unlike the delegated flag below.
    val isCancelImageFocus = remember { mutableStateOf(false) }
    var isFocusConfirm by remember { mutableStateOf(false) }

    // Attached to the Yes button and used by the effect at the end to give that button initial
    // focus.
    val focusRequester = FocusRequester()
    // Turning off the platform default width lets the Box's own fixed width apply instead of the
    // system dialog width.
    Dialog(
        onDismissRequest = onDismissRequest, properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Padding comes before background, so the dark rounded fill covers only the sized area
        // inside the 32 outer padding.
        Box(
            modifier = Modifier
                .padding(toDp(32))
                .width(toDp(856))
                .height(toDp(300))
                .background(
                    Color(0xFF111111),
                    RoundedCornerShape(16.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Size is applied before padding, so the glyph and its clickable area sit inside the
            // 32dp box minus the top and end padding.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_compose),
                contentDescription = "",
                modifier = Modifier
                    .onFocusChanged {
                        // Reports the focus of the focusable that clickable adds later in this
                        // chain, so the tint turns green while the icon is focused.
                        isCancelImageFocus.value = it.isFocused
                    }
                    .size(32.dp)
                    .padding(start = 0.dp, top = 16.dp, bottom = 0.dp, end = 8.dp)
                    .clickable {
                        onDismissRequest()
                    }
                    .align(Alignment.TopEnd),
                tint = if (isCancelImageFocus.value) Color(0xFF14B866) else Color.White
            )
            // The 36dp top padding keeps the text below the close icon pinned to the top end.
            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 36.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center,
                )

                Text(
                    "Game is already installed in external memory,Please collect external memory",
                    modifier = Modifier.padding(top = toDp(10), bottom = 10.dp),
                    color = Color(0xC7FFFFFF), fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center
                )
            }
            // Aligned to the Box bottom on its own rather than inside the Column, so the button
            // stays pinned at the bottom however long the message is.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp)
                    .height(30.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The grey outline shows only while unfocused; when focused it turns transparent
                // because the green fill marks the button instead.
                val str = BorderStroke(
                    1.dp,
                    if (!isFocusConfirm) (Color(0xFF5A5A5A)) else Color.Transparent
                )
                // Container colour is transparent, so the background modifier supplies the colour.
                // Clip comes before background, so the green fill takes the pill shape drawn by
                // the border.
                Button(
                    onClick = {
                        yesClick()
                    },
                    modifier = Modifier
                        .width(120.dp)
                        .height(30.dp)
                        .onFocusChanged { isFocusConfirm = it.isFocused }
                        .border(
                            str,
                            shape = RoundedCornerShape(25.dp)
                        )
                        .clip(RoundedCornerShape(25.dp))
                        .focusRequester(focusRequester)
                        .background(if (isFocusConfirm) Color(0xFF28B028) else Color.Transparent),
                    colors = ButtonDefaults.colors(
                        containerColor = Color.Transparent,
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // Colours swap with focus: green text on a clear button, then black text on
                    // the green fill, which keeps the label readable in both states.
                    Text(
                        text = "Yes",
                        modifier = Modifier.fillMaxWidth(),
                        color = if (!isFocusConfirm) Color(0xFF28B028) else Color.Black,
                        textAlign = TextAlign.Center,
                        fontSize = 8.sp
                    )
                }
                // Keyed on Unit, so it runs once when the Row enters composition. Effects run
                // after composition is applied, so the requester is already attached when it
                // requests focus.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
        }
    }
}
