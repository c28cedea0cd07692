/*
 * Shows a confirmation card after a rating is submitted, plus a preview of its icon. The dialog
 * keeps no state, so the caller shows and hides it, and must stop composing it when
 * onDismissRequest runs. That callback is the only exit: both the Dialog and a tap on the card
 * call it.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.toDp

@Composable
fun RatingSuccessDialog(onDismissRequest: () -> Unit) {

    // Turning off the platform default width lets the fixed card width below set the dialog size.
    Dialog(onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // Modifier order matters here. The padding comes first, so it sits outside the 544 by 300
        // card and stays transparent. The clickable and background that follow apply only to the
        // card, so any tap on it dismisses the dialog.
        Box(modifier = Modifier
            .padding(32.toDp())
            .width(544.toDp())
            .height(300.toDp())

                .clickable { onDismissRequest() }

            .background(
                Color(0xFF141414),
                RoundedCornerShape(16.dp)
            ),
            contentAlignment = Alignment.TopStart) {

                // The texts use fillMaxWidth, which stretches the column to the card width minus
                // its 16 dp padding. Their centering is therefore relative to the whole card.
                Column(
                    modifier = Modifier
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The background is drawn before the 4 dp padding, so the green circle fills
                    // the full 24 dp and the icon is inset to 16 dp (24 minus 2 times 4).
                    Image(
                        painter = painterResource(R.drawable.ic_thumb),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .background(Color(0xFF06371F), shape = CircleShape)
                            .padding(4.dp)
                    )

                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = "Thank you for sharing!",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontFamily = jioboldfont,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // The explicit newline forces a break after "under". The top padding adds to
                    // the 12 dp spacer above it.
                    Text(
                        text = "Thank you for your review! Your review is under \nconsideration and will reflect soon",
                        modifier = Modifier
                            .padding(top = 10.toDp(), bottom = 10.dp)
                            .fillMaxWidth(),
                        color = Color(0xC7FFFFFF),
                        fontSize = 9.sp,
                        fontFamily = jiomediumfont,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

    }
/**
 * Renders only the thumb icon, with the dialog's modifiers copied by hand. Changes to the dialog
 * icon must be repeated here to keep the two matching.
 */
@Preview
@Composable
fun RatingSuccessDialogPreview() {
    Image(
        painter = painterResource(R.drawable.ic_thumb),
        contentDescription = "",
        modifier = Modifier
            .size(24.dp)
            .background(Color(0xFF06371F), shape = CircleShape)
            .padding(4.dp)
    )
}
