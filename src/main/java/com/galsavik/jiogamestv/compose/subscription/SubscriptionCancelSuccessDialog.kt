/*
 * Shows a modal "Subscription Cancelled successfully" confirmation for the TV app, with a close
 * icon in the top-right corner and a Done button at the bottom. Both controls, and the dialog's
 * own dismiss request, call the same onDismissRequest callback, so the caller decides what closing
 * means. Focus state held in remembered flags recolors each control as the D-pad moves between
 * them. When the dialog content first appears, the Done button is given focus.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.galsavik.jiogamestv.util.toDp

@Composable
fun SubscriptionCancelSuccessDialog(onDismissRequest: () -> Unit) {
    // Focus flag for the close icon; it switches the icon tint between white and black against the
    // near-black card.
    val isCancelImageFocus = remember {
        mutableStateOf(false)
    }
    val isDoneClick = remember {
        mutableStateOf(false)
    }
    // Focus flag for the Done button; it drives the button's border, fill and text colors
    // together.
    val isFocusDone = remember {
        mutableStateOf(false)
    }
    // Handle attached to the Done button so the effect at the end of the dialog content can give
    // that button the first focus.
    val focusRequester = FocusRequester()
    // The platform default width is turned off, so the Box's fixed width and height set the
    // dialog's size.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Children without their own align call sit at the top-start corner; the icon and the
        // button row each align themselves.
        Box(
            modifier = Modifier
                .padding(32.toDp())
                .width(856.toDp())
                .height(400.toDp())
                .background(Color(0xFF111111), RoundedCornerShape(16.dp)), contentAlignment = Alignment.TopStart
        ) {
            // The clickable comes after onFocusChanged in the chain, so the callback observes the
            // focus target that clickable adds to the icon.
            Icon(painter = painterResource(id = R.drawable.baseline_clear_24), contentDescription = "",
                modifier = Modifier.onFocusChanged {
                    isCancelImageFocus.value = it.isFocused
                }.size(36.dp).padding(5.dp).clickable {
                    onDismissRequest()
                }.align(Alignment.TopEnd), tint = if (isCancelImageFocus.value) Color.White else Color.Black)

            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 36.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top

            ) {
                // The text fills the Column and is centered, so the message sits centered across
                // the card below the 36dp top padding.
                Text(
                    "Subscription Cancelled successfully",
                    modifier = Modifier.fillMaxSize(),
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    fontFamily = jioboldfont,
                )



            }
            // The Row is pinned to the bottom center of the card, 20dp above its lower edge.
            Row(modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 20.dp)
                .height(30.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {


                // The container color is transparent, so the modifier background shows instead,
                // and the clip before that background rounds the fill to the same 25dp corners as
                // the border.
                Button(
                    onClick = {
                        onDismissRequest()
                    },
                    modifier = Modifier
                        .width(120.dp)
                        .height(30.dp)
                        .onFocusChanged {
                            // Placed ahead of focusRequester and the Button's own focus target, so
                            // it reports the Button's focus.
                            isFocusDone.value = it.isFocused
                        }
                        .focusRequester(focusRequester)
                        .border(
                            width = 1.dp,
                            color = if (isFocusDone.value) Color.Transparent else Color.LightGray,
                            shape = RoundedCornerShape(25.dp),
                        )
                        .clip(RoundedCornerShape(25.dp))
                        .background(Color(if (isFocusDone.value) 0xFF28B028 else 0xFF2B2B2B)),
                    colors = ButtonDefaults.colors(
                        containerColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // The colors invert with focus: black text on a green fill when focused, and
                    // green text on dark gray otherwise.
                    Text(
                        "Done",
                        color = if (isFocusDone.value) Color.Black else Color(0xFF28B028),
                        fontSize = 8.sp,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center
                    )
                }

            }
        }
        // LaunchedEffect(Unit) runs once, when the dialog content first enters composition and
        // after the modifiers are attached, so requestFocus finds the Done button and the D-pad
        // starts there rather than on the close icon.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()

        }
    }
}
