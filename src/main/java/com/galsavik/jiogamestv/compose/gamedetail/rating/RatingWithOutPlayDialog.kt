/*
 * Shows a notice asking the user to play a game before rating it. The parameterless overload draws
 * only the card: a thumbs-up icon, a title and a hint, centred in a dark rounded box. The overload
 * that takes onDismissRequest hosts that card in a Compose Dialog and passes the dismiss callback
 * through.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.toDp
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun RatingWithOutPlayDialog(
) {
    // Padding comes before width and height, so the 32 padding sits outside the 544 by 300 box.
    // The outer size is 608 by 364 in toDp units, and only the inner area gets the background.
    Box(
        modifier = Modifier
            .padding(32.toDp())
            .width(544.toDp())
            .height(300.toDp())
            .background(color = Color(0xFF2B2B2B), shape = RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {

        // This inner padding uses dp while the box above uses toDp, so the two spacings are in
        // different units.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.lb_ic_thumb_up),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = "Ready to drop a rating?",
                color = Color.White,
                modifier = Modifier
                    .fillMaxWidth(),
                fontSize = 12.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The 10.toDp() top padding adds to the 10.dp spacer above, giving a wider gap before
            // the hint. The 0xC7 alpha dims the hint against the title.
            Text(
                text = "Give the game a shot first and then \u2028share your thoughts.",
                modifier = Modifier
                    .padding(top = 10.toDp(), bottom = 10.dp)
                    .fillMaxWidth(),
                color = Color(0xC7FFFFFF),
                fontSize = 9.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun RatingWithOutPlayDialog( onDismissRequest: () -> Unit) {
    // usePlatformDefaultWidth = false stops the platform default dialog width from applying, so
    // the card's own fixed width sets the size.
    Dialog(onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)){
        // With no arguments, this call resolves to the card overload, not to this function, so it
        // does not recurse.
        RatingWithOutPlayDialog()
    }
}

@Preview
@Composable
fun RatingWithOutPlayDialogPreview() {

}
