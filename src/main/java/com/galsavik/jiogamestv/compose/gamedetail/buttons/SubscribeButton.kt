/*
 * Shows a rounded "Subscribe to" button labelled with the user's subscription level name, and
 * passes the whole GameDetail to subscriptionClick when pressed. A remembered FocusRequester is
 * attached to the button and used once, when the button enters composition, to take focus.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.RoundedCornerText
import com.galsavik.jiogamestv.compose.models.GameDetail

@Composable
fun SubscribeButton(
    gameDetails: GameDetail,
    subscriptionClick: (GameDetail) -> Unit
) {
    // Remembered so that the instance attached through the modifier is the same one the effect
    // later asks for focus.
    val subscribeFocusRequester = remember { FocusRequester() }
    RoundedCornerText(
        text =  "Subscribe to " +  gameDetails.userSubscription?.levelName,
        textColor = colorResource(R.color.compose_button_text_light),
        backgroundColor = colorResource(R.color.compose_button_green),
        borderColor = colorResource(R.color.compose_button_text_dark),
        cornerRadius = 125.dp,
        horizontalTextPadding = 16.dp,
        verticalTextPadding = 8.dp,
        isClickable = true,
        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
        onClick = {
            subscriptionClick.invoke(gameDetails)
        },
        modifier = Modifier.focusRequester(subscribeFocusRequester)
    )

    // The button appears once the page's button state is known, which may be after the buttons
    // row asked for focus, so it takes the focus itself when it enters composition.
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once when the button enters composition and not on later
        // recompositions. It starts after that composition is applied, so the requester is already
        // attached.
        subscribeFocusRequester.requestFocus()
    }
}
