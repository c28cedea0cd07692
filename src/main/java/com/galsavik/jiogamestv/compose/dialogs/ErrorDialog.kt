/*
 * Shows a modal error dialog built for D-pad navigation, with a title, a description and a single
 * Ok button on a fixed-width dark rounded card. One remembered flag, isFocusConfirm, is written by
 * the button's focus callback and read by its border, fill and label colours, so the focused
 * button looks inverted. A FocusRequester attached to the button is asked for focus once the
 * content is composed, so the user starts on Ok. Back or outside dismissal calls onDismissRequest
 * and Ok calls yesClick; neither hides the dialog here, so the caller must stop composing it.
 */
package com.galsavik.jiogamestv.compose.dialogs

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

/**
 * Both callbacks are required. Title and description default to empty strings, and their Text
 * nodes and padding are still laid out when empty.
 */
@Composable
fun ErrorDialog(
    title: String = "",
    description: String = "",
    onDismissRequest: () -> Unit,
    yesClick: () -> Unit,
) {
    // Starts false and is remembered for as long as the dialog stays composed, so the first frame
    // shows the unfocused look until the focus request lands.
    var isFocusConfirm by remember { mutableStateOf(false) }
    // The same instance is attached through the button's modifier and later requested. Requesting
    // focus before the modifier is attached fails, so the request is deferred to a LaunchedEffect,
    // which runs after composition is applied.
    val focusRequester = remember { FocusRequester() }
    // Setting usePlatformDefaultWidth to false lets the card's own 500dp width apply instead of
    // the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Modifier order matters here. The padding comes first, so it forms an unpainted outer
        // margin. The width and background then apply only to the 500dp inner card.
        Box(
            modifier = Modifier
                .padding(toDp(32))
                .width(500.dp)
                .background(color = Color(0xFF111111), shape = RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Bottom padding is zero because the button Row supplies its own 20dp bottom spacing.
            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 36.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    fontSize = 12.sp,
                    fontFamily = jioboldfont
                )
                // The 0xC7 alpha is 199 of 255, about 78% opacity, which dims the description
                // against the full-white title.
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 20.dp, bottom = 10.dp),
                    color = Color(0xC7FFFFFF),
                    textAlign = TextAlign.Center,
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont
                )
                // The Row height matches the button's 30dp, so vertical centring has no slack.
                Row(
                    modifier = Modifier
                        .padding(top = 30.dp, bottom = 20.dp)
                        .height(30.dp), horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onFocusChanged sits before the button's own focus target, so it tracks it. The
                    // border is drawn before clip, so the grey outline is not clipped. The clip
                    // then rounds the green fill. The container colour is transparent, so that
                    // modifier fill is the only background.
                    Button(
                        modifier = Modifier
                            .width(120.dp)
                            .height(30.dp)
                            .onFocusChanged { focusState ->
                                isFocusConfirm = focusState.isFocused
                            }
                            .border(
                                border = BorderStroke(
                                    width = 1.dp,
                                    color = if(isFocusConfirm) Color.Transparent else Color(0xFF5A5A5A)
                                ),
                                shape = RoundedCornerShape(25.dp)
                            )
                            .clip(RoundedCornerShape(25.dp))
                            .focusRequester(focusRequester)
                            .background(
                                if (isFocusConfirm) Color(0xFF28B028) else Color.Transparent
                            )
                        ,
                        onClick = { yesClick() },
                        colors = ButtonDefaults.colors(
                            containerColor = Color.Transparent
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // Because contentPadding is zero, fillMaxWidth together with centred
                        // alignment centres the label across the full 120dp button.
                        Text(
                            text = "Ok",
                            modifier = Modifier.fillMaxWidth(),
                            color = if (isFocusConfirm) Color.Black else Color(0xFF28B028),
                            textAlign = TextAlign.Center,
                            fontSize = 8.sp
                        )
                    }
                }
            }
        }
        // Move focus to the Ok button when the dialog opens
        LaunchedEffect(Unit) {
            // Runs once per entry into composition because the key is Unit. It does not rerun on
            // recomposition.
            focusRequester.requestFocus()
        }
    }
}

@Composable
@Preview
fun ErrorDialogPrev() {
    // The callbacks are no-ops, so in the preview pressing Ok or dismissing leaves the dialog
    // showing.
    ErrorDialog(title = "Payment not Supported", description = "Purchase and Upgrade of subscription plan is currently not supported for accounts logged in through mobile numbers, you may purchase and upgrade your plan from PlayHub Android mobile App or cloud.example", onDismissRequest = {}, yesClick = {})
}
