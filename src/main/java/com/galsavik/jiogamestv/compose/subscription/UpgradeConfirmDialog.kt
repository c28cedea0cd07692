/*
 * Shows a fixed-size modal dialog that asks the user to confirm a plan upgrade. It has a close
 * icon in the top corner, a centred title and warning text, and an Upgrade button at the bottom.
 * Two remembered focus flags drive the colours of the icon and the button. A FocusRequester moves
 * D-pad focus onto the button once the dialog first appears. The dialog never hides itself: the
 * caller decides that through the two callbacks.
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Button
import androidx.tv.material3.Icon
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.toDp

/**
 * onDismissRequest is used both for the dialog's own dismissal (back or outside touch) and for the
 * close icon. onClick is handed unchanged to the Upgrade button.
 */
@Composable
fun UpgradeConfirmDialog(onDismissRequest: () -> Unit,onClick:()->Unit) {

    // Set only by the icon's focus listener and read by its tint, which turns green while the icon
    // is focused.
    var isCancelImageFocus by remember { mutableStateOf(false) }

    // Drives the button's border, fill and text colour together. The remembered requester stays
    // the same instance across recompositions, so the effect below targets the attached button.
    var isButtonFocus by remember { mutableStateOf(false) }
    val upgradeButtonFocusRequester = remember { FocusRequester() }

    // Turning off the platform default width lets the Box's fixed 428dp width apply, instead of
    // the width the platform would impose.
    Dialog(onDismissRequest =onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)){

        // Children are overlaid rather than stacked. The icon sits at TopEnd, and the button at
        // BottomCenter over the text column.
        Box(modifier = Modifier
            .width(428.dp)
            .height(150.dp).background(color = Color(0xFF141414),shape = RoundedCornerShape(16.dp)), contentAlignment = Alignment.TopStart) {
            // onFocusChanged comes before clickable because it observes the focus target that
            // clickable adds further down the chain. The click area is only the 24dp icon, since
            // clickable follows the 10dp padding.
            Icon(painter = painterResource(id = R.drawable.baseline_clear_24), contentDescription = "", modifier = Modifier.onFocusChanged { isCancelImageFocus = it.isFocused }
                .padding(10.dp)
                .size(24.dp).clickable { onDismissRequest() }
                .align(Alignment.TopEnd),
                tint = if(isCancelImageFocus) {Color(0xFF14B866)} else {Color.White})
            // The 40dp top padding starts the text below the close icon row, which is 10 + 24dp
            // from the top edge.
            Column(modifier = Modifier.padding(top=40.dp,start = 20.dp, end=20.dp, bottom = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally) {

                Text(text = "Upgrade Plan",
                    modifier = Modifier,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center
                )

                Text(text = "Are you sure you wish to upgrade to New Plan? On activating this plan your previous plan will get lapsed and no-refund will be provided.",
                    modifier = Modifier.padding(top=10.toDp(), bottom = 10.dp),
                    color = Color(0xC7FFFFFF),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The container colour is transparent, so only the modifier background shows. Focused,
            // the button has a green fill and no visible border. Unfocused, it has a light gray
            // outline and an empty fill. The fill is clipped to the same 25dp rounded shape as the
            // border.
            Button(onClick = onClick,
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .width(100.dp)
                    .height(30.dp)
                    .align(Alignment.BottomCenter)
                    .onFocusChanged { isButtonFocus = it.isFocused }
                    .focusRequester(upgradeButtonFocusRequester)
                    .border(
                        BorderStroke(
                            1.dp,
                            if (!isButtonFocus) Color.LightGray else Color.Transparent
                        ), RoundedCornerShape(25.dp)
                    )
                    .clip(RoundedCornerShape(25.dp))
                    .background(
                        if (isButtonFocus) Color(0xFF28B028) else {
                            Color.Transparent
                        }
                    )
                ,
                colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp)) {

                // Black on the green focused fill, white on the dark dialog background otherwise.
                val textColor = if (isButtonFocus) Color.Black else Color.White
                Text(
                    text = "Upgrade", modifier = Modifier
                        .fillMaxWidth(),
                    color = textColor,
                    fontSize = 8.sp,
                    textAlign = TextAlign.Center
                )
            }

            // Keyed on Unit, this runs once per time the dialog enters composition. Effects run
            // after the composition is applied, so the requester is already attached to the
            // button.
            LaunchedEffect(Unit) {
                upgradeButtonFocusRequester.requestFocus()
            }
        }
    }
}
