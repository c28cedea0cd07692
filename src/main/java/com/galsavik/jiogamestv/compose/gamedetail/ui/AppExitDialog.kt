/*
 * Shows a modal dialog with a title, a description and one "Close PlayZone" button, styled for
 * focus-driven TV navigation. The button's focus state, kept in isFocusConfirm, sets its border,
 * fill and text colours. A LaunchedEffect moves focus onto the button when the dialog first
 * composes. Pressing it calls yesClick, and dismissal by back or an outside tap goes to
 * onDismissRequest.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.toDp

@Composable
fun AppExitDialog(
    title: String = "",
    description: String = "Memory is critically low in your system," +
            " kindly clear system memory to continue using PlayZone application.",
    onDismissRequest: () -> Unit,
    yesClick: () -> Unit
) {

    // Remembered so the focus flag survives recompositions. onFocusChanged writes it, and the
    // border, background and text colour read it, so each focus change recolours the button.
    var isFocusConfirm by remember { mutableStateOf(false) }
    // Attached to the button through the focusRequester modifier and used by the LaunchedEffect
    // below. requestFocus only works once the button carrying this requester is in the
    // composition.
    val focusRequester = FocusRequester()

    // usePlatformDefaultWidth = false stops the platform's default dialog width from applying, so
    // the Box's 500dp width sets the dialog size.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {

        // Modifier order matters: the padding comes before width and background, so the outer
        // margin lies outside the dark rounded card rather than inside it.
        Box(
            modifier = Modifier
                .padding(32.toDp())
                .width(500.dp)
                .background(color = Color(0xFF111111), RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The bottom padding is zero because the space below the content comes from the button
            // Row's 20dp bottom padding.
            Column(
                modifier = Modifier.padding(16.dp, 36.dp, 16.dp, 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(top = 20.dp, bottom = 10.dp),
                    color = Color(0xC7FFFFFF),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center
                )

                Row(
                    modifier = Modifier
                        .padding(top = 30.dp, bottom = 20.dp)
                        .height(30.dp),
                   horizontalArrangement = Arrangement.Center,
                   verticalAlignment = Alignment.CenterVertically
                ) {

                    // The colours follow focus. Unfocused gives a grey 1dp border, a transparent
                    // fill and green text. Focused gives a transparent border, a green fill
                    // clipped to the 25dp rounded shape, and black text. containerColor is
                    // transparent so the Button's own container does not paint over the
                    // focus-driven background.
                    Button(
                        onClick = { yesClick() },
                        modifier = Modifier
                            .width(120.dp)
                            .height(30.dp)
                            .onFocusChanged { isFocusConfirm = it.isFocused }
                            .border(
                                border = BorderStroke(
                                    width = 1.dp,
                                    color = if (isFocusConfirm.not()) Color(0xFF5A5A5A) else Color.Transparent
                                ),
                                shape = RoundedCornerShape(25.dp)
                            )
                            .clip(RoundedCornerShape(25.dp))
                            .focusRequester(focusRequester)
                            .background(
                                color =
                                if (isFocusConfirm) Color(0xFF28B028)
                                else Color.Transparent,
                            ),
                        colors = ButtonDefaults.colors(
                            containerColor = Color.Transparent,
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // The text colour is the inverse of the button fill, green on transparent
                        // or black on green, so the label stays readable in both focus states.
                        Text(
                            text = "Close PlayZone",
                            modifier = Modifier.fillMaxWidth(),
                            color = if (isFocusConfirm.not()) Color(0xFF28B028)
                            else Color.Black,
                            fontSize = 8.sp,
                            textAlign = TextAlign.Center,
                        )
                    }

                    // With the constant Unit key, this runs once when it enters the composition
                    // and not on later recompositions. Effects run after composition is applied,
                    // so the Button and its requester are already attached when requestFocus is
                    // called.
                    LaunchedEffect(Unit) {
                        focusRequester.requestFocus()
                    }

                }

            }
        }
    }
}

@Preview
@Composable
fun ErrorDialogPrev() {
}
