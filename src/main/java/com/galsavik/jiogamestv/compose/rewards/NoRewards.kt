/*
 * Shows the empty state of the rewards screen: a full-size column with an icon, a bold title, a
 * dimmer subtitle and a "Redeem Now" button whose click calls the supplied navigateToRedeem
 * callback. A FocusRequester remembered for the composable's lifetime is attached to the button,
 * and an effect keyed on Unit uses it once to move focus there. A landscape 960 by 540 dp preview
 * renders the screen with a no-op callback.
 */
package com.galsavik.jiogamestv.compose.rewards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import kotlinx.coroutines.delay

@Composable
fun NoRewards(
    navigateToRedeem: () -> Unit
) {

    // remember keeps one FocusRequester across recompositions, so the instance attached to the
    // button modifier is the same one the effect below calls.
    val buttonFocusRequester = remember {
        FocusRequester()
    }
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The row holds only a width-only spacer, so it adds about 56 dp of height (28 dp padding
        // above and below) before the icon.
        Row(
            modifier = Modifier.padding(horizontal = 50.dp, vertical = 28.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(70.dp))
        }
        // Together with the row above, this places the icon roughly 166 dp (56 + 110) below the
        // top of the column.
        Spacer(modifier = Modifier.height(110.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_empty_rewards),
            contentDescription = "",
            modifier = Modifier.size(60.dp)
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = "No Reward found",
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight(900),
                fontFamily = FontFamily(
                    Font(R.font.jiotype_bold)
                ),
                textAlign = TextAlign.Center,
                lineHeight = 14.sp
            )
        )

        Spacer(modifier = Modifier.height(10.dp))
        // 0xC7FFFFFF is ARGB white with alpha 0xC7 (199 of 255, about 78% opacity), so the
        // subtitle reads dimmer than the title.
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = "You have not earned any Reward yet",
            style = TextStyle(
                color = Color(0xC7FFFFFF),
                fontSize = 9.sp,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(
                    Font(R.font.jiotype_medium)
                ),
                textAlign = TextAlign.Center,
                lineHeight = 12.sp
            )
        )


        Spacer(modifier = Modifier.height(24.dp))
        // The focusRequester modifier links this button to buttonFocusRequester, which is what
        // lets requestFocus in the effect target it.
        RedeemGreenButton(
            modifier = Modifier
                .width(90.dp)
                .height(30.dp)
                .focusRequester(buttonFocusRequester),
            onClick = { navigateToRedeem.invoke() }
        ) {
            Text(text = "Redeem Now")
        }

    }
    // Move focus to the redeem button shortly after the first composition.
    LaunchedEffect(key1 = Unit) {
        // The delay suspends inside the effect's coroutine, so it doesn't block composition; if
        // the screen leaves composition first, the coroutine is cancelled and focus is never
        // requested.
        delay(100)
        buttonFocusRequester.requestFocus()
    }
}


@Composable
@Preview(
    device = "spec:width=960dp,height=540dp," + "dpi=320,orientation=landscape"
)
fun PreviewVertialGrid() {
    // The empty lambda means clicking the button in the preview does nothing.
    NoRewards(navigateToRedeem = {})
}
