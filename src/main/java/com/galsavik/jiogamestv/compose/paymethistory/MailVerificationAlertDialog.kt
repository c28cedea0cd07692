/*
 * Shows a fixed-size modal dialog telling the user that an email id must be linked to their
 * profile to receive an invoice, with a Cancel button and an Add Email Id button laid out for TV
 * remote navigation. The dialog never closes itself. Cancel and any outside dismissal both call
 * onDismissRequest, while the second button calls onClick, so the caller decides what happens
 * next. Each button keeps its own remembered focus flag, and that flag picks its border, fill and
 * text colors. A launched effect then moves the initial focus onto Cancel once the dialog content
 * is composed.
 */
package com.galsavik.jiogamestv.compose.paymethistory

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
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
fun MailVerificationAlertDialog(onDismissRequest: () -> Unit, onClick: () -> Unit) {

    // Each flag mirrors whether its button holds focus right now. Both start false, so neither
    // button is drawn highlighted until focus actually arrives.
    val isFocusCancel: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isFocusAddEmailId: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Only the Cancel button carries this requester, and the LaunchedEffect at the end of the
    // dialog content uses it to give Cancel the first focus.
    val requester = remember { FocusRequester() }
    Log.d("TAG", "MailVerificationAlertDialog: ")
    // With usePlatformDefaultWidth set to false, the Box's own 428dp width is used instead of the
    // platform's default dialog width. A back press or an outside dismissal routes to the same
    // onDismissRequest that Cancel uses.
    Dialog(
        onDismissRequest = {
            onDismissRequest.invoke()
        },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // A Box stacks its children, so the text Column is laid out from the top while the button
        // Row is pinned separately to the bottom. Both sit inside the fixed 428 by 150dp dark
        // rounded panel.
        Box(
            modifier = Modifier
                .width(428.dp)
                .height(150.dp)
                .background(
                    color = Color(0xFF111111),
                    shape = RoundedCornerShape(16.dp)
                ),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Link email id",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = jioboldfont,

                    textAlign = TextAlign.Center
                )
                Text(
                    text = "You must have email id linked to your profile to receive invoice",
                    modifier = Modifier.padding(top = 16.toDp(), bottom = 16.dp),
                    color = Color(0xC7FFFFFF),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            Spacer(modifier = Modifier.height(16.dp))
            // The Row is aligned to BottomCenter with 20dp of bottom padding, so the buttons sit
            // near the bottom edge of the 150dp panel. Its 30dp height matches the buttons.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp)
                    .height(30.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When unfocused, the button shows a grey 1dp border, a transparent fill and green
                // text. When focused, the border turns transparent, the fill becomes green and the
                // text turns black. The clip comes before the background, so the green fill is
                // rounded to the 25dp shape. A transparent containerColor keeps the Button's own
                // container from painting over it.
                Button(
                    onClick = { onDismissRequest.invoke() },
                    modifier = Modifier
                        .width(150.dp)
                        .height(30.dp)
                        .focusRequester(requester)
                        .onFocusChanged { isFocusCancel.value = it.isFocused }
                        .border(
                            border = BorderStroke(
                                1.dp,
                                color = if (!isFocusCancel.value) Color(0xFF5A5A5A) else Color.Transparent
                            ),
                            shape = RoundedCornerShape(25.dp),
                        )
                        .clip(RoundedCornerShape(25.dp))
                        .background(
                            color = if (isFocusCancel.value) Color(0xFF28B028) else Color.Transparent
                        ),
                    colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(
                        text = "Cancel",
                        modifier = Modifier.fillMaxWidth(),
                        color = if (!isFocusCancel.value) Color(0xFF28B028) else Color.Black,
                        fontSize = 8.sp,
                        textAlign = TextAlign.Center
                    )
                }
                Spacer(modifier = Modifier.width(6.dp))

                // This button is styled the same way as Cancel but is driven by isFocusAddEmailId.
                // It has no FocusRequester, so it starts unfocused and only lights up when focus
                // moves onto it.
                Button(
                    onClick = { onClick.invoke() },
                    modifier = Modifier
                        .width(150.dp)
                        .height(30.dp)
                        .onFocusChanged { isFocusAddEmailId.value = it.isFocused }
                        .border(
                            border = BorderStroke(
                                1.dp,
                                color = if (!isFocusAddEmailId.value) Color(0xFF5A5A5A) else Color.Transparent
                            ),
                            shape = RoundedCornerShape(25.dp),
                        )
                        .clip(RoundedCornerShape(25.dp))
                        .background(
                            color = if (isFocusAddEmailId.value) Color(0xFF28B028) else Color.Transparent
                        ),
                    colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(
                        text = "Add Email Id",
                        modifier = Modifier.fillMaxWidth(),
                        color = if (!isFocusAddEmailId.value) Color(0xFF28B028) else Color.Black,
                        fontSize = 8.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // Keyed on Unit, this runs once each time the dialog content enters composition. It sits
        // inside the Dialog content, so the Cancel button holding the requester is already
        // composed when requestFocus runs.
        LaunchedEffect(Unit) {
            requester.requestFocus()
        }
    }
}
