package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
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

/**
 * The dialog never closes itself, so the caller must hide it in onDismissRequest, and usually
 * after cancelPlan too, or it stays on screen.
 */
@Composable
fun SubscriptionCancelDialog(
    onDismissRequest: () -> Unit,
    cancelPlan:() ->Unit,
    onClick:()->Unit
){
    // Each of these flags is written only by an onFocusChanged callback and read in the colour
    // expressions, so a focus move recomposes just the styling that depends on it.
    val isCancelImageFocus = remember {
        mutableStateOf(false)
    }
  val isFocusUnused = remember {
        mutableStateOf(false)
    }
   val isFocusConfirm = remember {
        mutableStateOf(false)
    }
   val isFocusChangeMyMind = remember {
        mutableStateOf(false)
    }
    val requester = remember { FocusRequester() }


    // With usePlatformDefaultWidth set to false, the platform's default dialog width limit is not
    // applied, so the Box's explicit width can take effect.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        // TopStart is the default alignment for the Box's children; the icon and the button row
        // override it with their own align modifiers.
        Box(
            modifier = Modifier
                .padding((32).toDp())
                .width((856).toDp())
                .height((300).toDp())
                .background(Color(0xFF141414), RoundedCornerShape(16.dp)),
            Alignment.TopStart,
            ) {


            // The empty contentDescription gives the icon no spoken label; clickable makes it
            // focusable, so D-pad users can reach it and it can take part in focus changes.
            Icon(painter = painterResource(
                id = R.drawable.ic_close_compose),
                contentDescription = "",
                modifier =Modifier.onFocusChanged {
                    // Inside apply, this is the Boolean isFocused, so the flag mirrors focus, and
                    // the tint below turns green only while the icon holds focus.
                    it.isFocused.apply {
                        isCancelImageFocus.value = this
                    }
                }.size(32.dp)
                    .padding(top = 16.dp, end = 8.dp, )
                    .clickable {
                    onDismissRequest()
                }.align(Alignment.TopEnd),
                tint = if (isCancelImageFocus.value)Color(0xFF14B866)else Color.White
            )


            // The third positional padding argument is end, giving 16dp side margins; the 36dp top
            // keeps the title clear of the close icon.
            Column(modifier = Modifier.padding(start=16.dp, top = 36.dp,16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Confirm Cancellation",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center

                )


                // The text colour's 0xC7 alpha makes the white body text partly transparent so it
                // reads dimmer than the title.
                Text(
                    modifier = Modifier.padding(top = (10).toDp(), bottom = 10.dp),
                    text = "If you cancel with time left in your billing period, you can still use the service until the plan cancels automatically at the end of the billing period.",
                    color = Color(0xC7FFFFFF),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont ,
                    textAlign = TextAlign.Center,
                    )


            }



            // Pinned to the bottom centre over the Column, so a long paragraph could overlap the
            // buttons rather than push them down.
            Row(
                modifier =Modifier.align(Alignment.BottomCenter).padding(bottom = 20.dp).height(30.dp),


                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The Button's own container is transparent, and the border, clip and background
                // modifiers draw the pill instead: grey outline when idle, solid green when
                // focused.
                Button(
                    contentPadding =  PaddingValues(0.dp),
                    colors = ButtonDefaults.colors(containerColor = Color.Transparent) ,

                    modifier = Modifier.width(120.dp).height(30.dp)
                        .onFocusChanged {
                        // Clearing this flag on blur brings back the grey border and green text;
                        // without it the button would look focused forever.
                        it.isFocused.let {
                                isFocusConfirm.value = it

                        }
                    }.border(BorderStroke(1.dp, if (!isFocusConfirm.value)Color(0xFF5A5A5A)else Color.Transparent),
                        shape =  RoundedCornerShape(25.dp)).clip(
                        RoundedCornerShape(25.dp) // Adjust the radius as needed
                    ).background(color = if (isFocusConfirm.value) Color(0xFF28B028) else Color.Transparent),
                    onClick = {cancelPlan()
                    }
                ){
                    // The text colour flips against the fill, for example green on transparent
                    // when idle and black on green when focused, so the label always contrasts.
                    Text(
                        text = "Confirm",
                        modifier = Modifier.fillMaxWidth(),
                        color = if (!isFocusConfirm.value) Color(0xFF28B028) else Color.Black,
                        fontSize = 8.sp,
                        textAlign = TextAlign.Center

                    )
                }



                // Gap between the two buttons, sized through the same toDp helper as the Box
                // dimensions.
                Spacer(
                    modifier =Modifier.width((12).toDp())
                )

                // Styled the same way as Confirm, but it also carries the focus requester, and its
                // click only dismisses.
                Button(
                    contentPadding =  PaddingValues(0.dp),
                    colors = ButtonDefaults.colors(containerColor = Color.Transparent) ,
                    modifier = Modifier
                        .width(120.dp).height(30.dp)
                        .focusRequester(requester)
                        .onFocusChanged {
                        // Same focus mirroring as Confirm, driving this button's border, fill and
                        // label colours.
                        it.isFocused.let {
                            isFocusChangeMyMind.value = it
                        }
                    }
                        .border(BorderStroke(1.dp, if (!isFocusChangeMyMind.value)Color(0xFF5A5A5A)else Color.Transparent), shape =  RoundedCornerShape(25.dp))
                        .clip(
                            RoundedCornerShape(25.dp) // Adjust the radius as needed
                        ).background(color = if (isFocusChangeMyMind.value) Color(0xFF28B028) else Color.Transparent
                        ),
                    onClick = {onDismissRequest()}
                ) {

                    // Uses the same colour inversion as the Confirm label, keyed to this button's
                    // own focus flag.
                    Text(
                        text = "I changed my mind",
                        modifier = Modifier.fillMaxWidth(),
                        color = if (!isFocusChangeMyMind.value) Color(0xFF28B028) else Color.Black,
                        fontSize = 8.sp,
                        textAlign = TextAlign.Center

                    )
                }

            }








            // Keyed on Unit, it runs once when the dialog content enters composition, not on each
            // recomposition, so focus is not pulled back after the user moves it.
            LaunchedEffect(key1 = Unit){
                requester.requestFocus()
            }
        }
    }
}

/**
 * Preview passes no-op lambdas, so clicks do nothing and only the layout and initial focus styling
 * can be checked.
 */
@Preview
@Composable
fun SubscriptionCancelDialogPreview() {
    SubscriptionCancelDialog(
        onDismissRequest = {},
        cancelPlan = {},
        onClick = {}
    )
}
