/*
 * Renders the wallet's empty state as a top-aligned, horizontally centred column: a fixed gap, an
 * icon, a notice that no transactions exist, and a green button leading to the crowns-earning
 * screen. The navigation controller is nullable so the preview can render the screen without any
 * navigation set up.
 */
package com.galsavik.jiogamestv.compose.arena.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.navigation.NavHostController
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.compose.rewards.RedeemGreenButton

/**
 * When navController is null, the safe call in the button's click handler makes a press do
 * nothing.
 */
@Composable
fun EmptyWallet(navController: NavHostController?) {

    // TODO: Add suitable string resource.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With top arrangement, this fixed 80dp gap is what places the content below the top edge.
        Spacer(Modifier.height(80.dp))
        Image(
            painter = painterResource(R.drawable.ic_empty_rewards),
            contentDescription = "",
            modifier = Modifier.size(60.dp)
        )
        Spacer(Modifier.height(20.dp))
        // The colour is ARGB, so 0xC7 gives white at about 78% opacity.
        Text(
            "" + "You have not made any transactions! ", modifier = Modifier.align(
                Alignment.CenterHorizontally
            ), style = TextStyle(
                color = Color(0xC7FFFFFF),
                fontSize = 12.sp,
                fontWeight = FontWeight(500),
                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                textAlign = TextAlign.Center,
                lineHeight = 12.sp
            ),
        )
        Spacer(Modifier.height(24.dp))
        // The second argument is the click handler; the trailing lambda is the button's content,
        // laid out in a row scope.
        RedeemGreenButton(
            Modifier.width(90.dp).height(30.dp),
            { navController?.navigate(ArenaScreens.EarnCrownsScreen.route) }
        )
        {
            // Aligning vertically within the button's row keeps the 12dp-high label centred in the
            // 30dp button.
            Text(
                "" + "Earn Crowns",
                Modifier.height(12.dp).align(Alignment.CenterVertically),
                style = TextStyle(
                    fontSize = 9.sp,
                    fontWeight = FontWeight(175),
                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                    lineHeight = 12.sp
                )
            )
        }
    }

}

@Preview(device = "spec:width=960dp,height=540dp,dpi=320,orientation=landscape")
@Composable
fun PreviewEmptyWallet() {
    // Passing null lets the preview draw the layout without navigation.
    EmptyWallet(null)
}
