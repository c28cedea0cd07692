/*
 * Draws a fixed-size card telling the player they lack crowns, with a message, a pill-shaped
 * focusable button and a round thumbnail overlapping the card's top edge. One remembered focus
 * flag ties the parts together: the button's focus callback writes it, and the colors and border
 * are derived from it on each recomposition.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jiomediumfont

@Composable
fun CrownPaidTournament(msg: String = "Uuh! You don't have enough crowns to play",
                        buttonText: String = "Earn Crowns"){

    // Holds the button's focus across recompositions; only the onFocusChanged callback below
    // writes it, and every style value that follows reads it.
    var isButtonFocused = remember {
        mutableStateOf(false)
    }
    // createRefs returns a factory, and destructuring takes its first requester, which is attached
    // to the button's modifier chain.
    val (buttonDefault ) = remember{
        FocusRequester.createRefs()
    }


    // The button background switches on focus: green while focused, a dark fill otherwise.
    val bgColor = if (isButtonFocused.value){
        Color(0xFF28B028)
    }else{
        Color(0xFFFA151515)
    }
    val buttonColor = if (isButtonFocused.value){
        Color.White
    }else{
        Color.Gray
    }
    val buttonTextColor = if (isButtonFocused.value){
        Color.White
    }else{
        Color(0xFF5ACD94)
    }
    // An unfocused button gets a faint 1dp gray outline at 30% alpha; a focused one gets a
    // zero-width transparent stroke, so the green fill alone marks focus.
    val borderColor = if (!isButtonFocused.value){
        BorderStroke(1.dp, Color.Gray.copy(alpha=0.3f))
    } else if (isButtonFocused.value) {
        BorderStroke(0.dp, Color.Transparent)
    } else {
        BorderStroke(1.dp, Color.Gray)
    }




    // The outer box is 177dp tall and the card inside is 142dp anchored to the bottom, leaving
    // 35dp above it. The 70dp image at top center therefore hangs 35dp into the card, half its
    // height.
    Box(modifier = Modifier
        .background(Color.Transparent)
        .width(272.dp)
        .height(177.dp),
        contentAlignment = Alignment.TopStart){

        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(142.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF141414)),
            contentAlignment = Alignment.TopStart) {
            // The message is centered in the card and held to 188dp wide, so longer text wraps
            // into centered lines.
            Text(
                text = msg,
                color = Color.White,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(188.dp),
                style = TextStyle(
                    color = Color(0xFFFFFFFF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(450),
                    fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                    lineHeight = 14.sp,
                ))

            // Zero content padding lets the 9sp label fit inside the 28dp height. focusRequester
            // and onFocusChanged come before focusable, so they attach to this focus target. The
            // button is pinned 20dp above the card's bottom edge.
            Button(
                onClick = {},
                colors = ButtonDefaults.buttonColors(
                    containerColor = bgColor,
                    contentColor = buttonColor,
                ),
                shape = RoundedCornerShape(50.dp),
                border = borderColor,
                contentPadding = PaddingValues(0.dp),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom=20.dp)
                    .focusRequester(buttonDefault)
                    .onFocusChanged {
                        // Writing the state triggers recomposition, which recomputes the four
                        // style values above.
                        isButtonFocused.value = it.isFocused
                    }
                    .focusable()
                    .width(82.dp)
                    .height(28.dp) ){

                // The label color also tracks focus: white when focused, green otherwise.
                Text(
                    text = buttonText,
                    textAlign = TextAlign.Center,
                    fontSize = 9.sp,
                    color = buttonTextColor,
                    fontFamily = jiomediumfont
                )

            }
        }

        // Coil loads the thumbnail from a fixed URL and shows the default card drawable until it
        // arrives. The 125dp corner radius exceeds half of 70dp, so the clip is a full circle, and
        // FillBounds stretches the image into that square.
        AsyncImage(
            model =  ImageRequest.Builder(context = LocalContext.current)
                .data("https://images.example/tournaments/thumbnails/5434a5e3_1a76a849.png")
                .placeholder(R.drawable.default_card_bg)
                .build(),
            contentDescription = "image description",
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(70.dp)
                .clip(RoundedCornerShape(125.dp)),
            placeholder = painterResource(id = R.drawable.default_card_bg)
        )

    }

}
