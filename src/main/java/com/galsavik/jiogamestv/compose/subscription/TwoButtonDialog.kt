/*
 * Shows a modal confirmation dialog for the TV UI: a centered title and subtitle above two
 * pill-shaped buttons, where "Yes" calls yesClick and "No" calls onDismissRequest. Each button
 * keeps its own remembered focus flag, written by onFocusChanged and read by that button's border,
 * fill and label color, so the green highlight follows D-pad focus. Once the dialog enters
 * composition, a LaunchedEffect moves focus to "No", so the initial highlight is on "No" rather
 * than "Yes". While isLoading is true, the "Yes" label becomes a spinner, but its onClick still
 * calls yesClick.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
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
fun TwoButtonDialog(
    title: String = "",
    subTitle: String = "",
    isLoading: Boolean = false,
    onDismissRequest: () -> Unit,
    yesClick: () -> Unit
) {
    var isClicked by remember {
        mutableStateOf(false)
    }
    var isClicked2 by remember {
        mutableStateOf(false)
    }
    // A remembered MutableState read through .value rather than by delegation. It survives
    // recomposition, and each write from onFocusChanged recomposes the Yes button's border, fill
    // and text color.
    var isFocusConfirm = remember {
        mutableStateOf(false)
    }
    var isFocusChangeMyMind = remember {
        mutableStateOf(false)
    }

    // Attached to the No button via focusRequester and used by the LaunchedEffect at the end of
    // the Row to give that button initial focus.
    var fRequest = FocusRequester()
    // usePlatformDefaultWidth = false lets the Box's own fixed width size the dialog instead of
    // the platform dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Column and Row both sit in this fixed-height Box, with the Column at the top and the Row
        // pinned to the bottom. If the text is long enough to reach the buttons, they overlap
        // instead of pushing each other.
        Box(
            modifier = Modifier
                .padding(32.toDp())
                .width(856.toDp())
                .height(300.toDp())
                .background(Color(0xFF2B2B2B), shape = RoundedCornerShape(16.dp))
            ,
            contentAlignment = Alignment.TopStart
        ) {
            Column(modifier = Modifier
                .padding(16.dp,36.dp,16.dp,0.dp)
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    title,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center
                )
                Text(
                    subTitle,
                    modifier = Modifier.padding(top = 10.toDp(),bottom = 10.dp).fillMaxWidth(),
                    color =Color(0xC7FFFFFF),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center
                )
            }
            // Row is aligned to BottomCenter of the Box, so the buttons stay 20.dp above the
            // bottom edge regardless of how tall the title and subtitle are.
            Row(modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 20.dp)
                .height(30.dp)                ,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically){
                // Modifier order matters here: clip comes before background, so the green fill
                // follows the 25.dp rounded shape. containerColor is transparent, so the button's
                // own container does not cover that fill.
                Button(modifier = Modifier
                    .width(120.dp)
                    .height(30.dp)
                    .onFocusChanged {
                        isFocusConfirm.value = it.isFocused
                    }
                    .border(
                        border = BorderStroke(
                            1.dp, if (!isFocusConfirm.value) Color(0xFF5A5A5A) else Color.Transparent
                        ), shape = RoundedCornerShape(25.dp)
                    )
                    .clip(RoundedCornerShape(25.dp))
                    .background(
                        if (isFocusConfirm.value) Color(0xFF28B028) else Color.Transparent
                    )
                    ,
                    onClick = {yesClick()},
                    colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp)
                ){
                    // Only the content changes while loading. The spinner is wrapped in a Column
                    // of the button's full 120×30 size so it sits centered.
                    if (isLoading){
                        Column(modifier = Modifier.width(120.dp).height(30.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(15.dp),
                                color = Color.White,
                                strokeWidth = 2.dp
                            )

                        }
                    }else{
                        // Colors invert with focus: the label is green on a transparent background
                        // when unfocused and black on the green fill when focused, keeping the
                        // text readable either way.
                        Text("Yes",
                            modifier = Modifier.fillMaxWidth(),
                            color = if (!isFocusConfirm.value) Color(0xFF28B028) else Color.Black,
                            fontSize = 8.sp,
                            textAlign = TextAlign.Center)
                    }
                }
                Spacer(Modifier.width(12.toDp()))
                // Styled and sized the same as the Yes button, but with its own focus flag and
                // with fRequest attached, which makes it the target of the initial focus request.
                Button(modifier = Modifier
                    .width(120.dp)
                    .height(30.dp)
                    .focusRequester(fRequest)
                    .onFocusChanged { isFocusChangeMyMind.value = it.isFocused }
                    .border(
                        border = BorderStroke(
                            1.dp, if (!isFocusChangeMyMind.value) Color(0xFF5A5A5A) else Color.Transparent
                        ), shape = RoundedCornerShape(25.dp)
                    )
                    .clip(RoundedCornerShape(25.dp))
                    .background(
                        if (isFocusChangeMyMind.value) Color(0xFF28B028) else Color.Transparent
                    )
                    ,
                    onClick = onDismissRequest,
                    colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp)
                ){
                    Text("No",
                        modifier = Modifier.fillMaxWidth(),                        color = if (!isFocusChangeMyMind.value) Color(0xFF28B028) else Color.Black,
                        fontSize = 8.sp,
                        textAlign = TextAlign.Center)
                }
                // Keyed on Unit, so it runs once when the dialog enters composition, not on
                // recomposition. Focus is requested from this effect rather than during
                // composition because a FocusRequester throws if used before its focusRequester
                // modifier is attached.
                LaunchedEffect(Unit) {
                    fRequest.requestFocus()
                }
            }
        }
    }
}

/**
 * Renders the dialog in the IDE preview with isLoading false and both callbacks doing nothing, so
 * clicks and dismissals have no effect there.
 */
@Composable
@Preview
fun testdialog(){
    TwoButtonDialog(
        title = "hhhhhh",
        subTitle = "hhhhhhhhhh",
        isLoading = false, onDismissRequest = {
        }, yesClick = {

        })
}
