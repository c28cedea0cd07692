/*
 * Shows a modal card telling the player their crown balance is too low, with a single "Earn Crown"
 * button and a round game image that overlaps the card's top edge. The button's focus callback
 * writes a remembered MutableState through setFocusConfirmed. isFocusConfirmed reads that state
 * during composition to pick the border, fill and label colours, so each focus change recomposes
 * the button in its new look. A LaunchedEffect asks for focus on the button once, when the dialog
 * is first composed, so a D-pad starts on it. The image URL passes through appendAkaToken and is
 * loaded with Coil, using memory and network caching but no disk caching.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.galsavik.jiogamestv.R
import app.games.model.appendAkaToken
import com.galsavik.jiogamestv.util.toDp

/**
 * Draws the dialog and reports only through the two callbacks. The dialog itself handles back
 * presses and outside taps by calling onDismissRequest, following the DialogProperties defaults.
 * yesClick runs on every button click, and isLoading only changes what the button shows.
 */
@Composable
fun JoinNoCrownDialog(
    isLoading: Boolean = false,
    gameImage: String? = "",
    onDismissRequest: () ->Unit,
    yesClick: () -> Unit,
) {
    val focusedCancel = remember { mutableStateOf(false) }
    val showPlayNonMembers = remember { mutableStateOf(false) }

    // The button's onFocusChanged writes this state, and its modifiers read it during composition,
    // so gaining or losing focus recomposes the button with new colours.
    val isFocusConfirmed = remember { mutableStateOf(false) }  //confirm button focus

    var isFocusCancel = remember { mutableStateOf(false) }  // cancel button focus

    // Not remembered: a new requester is created on every recomposition
    val focusRequesterConfirm = FocusRequester()

    // With usePlatformDefaultWidth set to false, the fixed sizes below set the dialog's width
    // instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {

        // Padding comes before the size here, so the 416x200 dp content area has 16 dp of space on
        // every side. The image sits at TopCenter and the card sits at BottomCenter within this
        // area.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .width(416.dp)
                .height(200.dp),
            contentAlignment = Alignment.TopStart
        ) {


            // The card is 165 dp tall and aligned to the bottom of a 200 dp area, so its top edge
            // is 35 dp down. The 74 dp image therefore overlaps its first 39 dp. The horizontal
            // padding comes before the background, so the dark fill is drawn 16 dp in from each
            // side.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(165.dp)

                    .padding(start = 16.dp, end = 16.dp)
                    .background(
                        color = Color(0xFF141414),
                        shape = RoundedCornerShape(16.dp) // Rounded corners
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {


                // The card starts 35 dp from the top, and this spacer adds 55 dp, so the first
                // text begins 90 dp from the top, just below the image's 74 dp bottom edge.
                Spacer(modifier = Modifier.height(55.dp))
                Text(
                    text = "You have insufficient crown balance!",
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(450),
                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "Low on Crowns? Earn more",
                    style = TextStyle(
                        color = Color(0xC7FFFFFF),
                        fontSize = 9.sp,
                        fontWeight = FontWeight(250),
                        fontFamily = FontFamily(Font(R.font.jiotype_light)),
                        textAlign = TextAlign.Center,
                        lineHeight = 12.sp
                    )
                )


                Spacer(modifier = Modifier.height(24.dp))

                // The Row is 30 dp tall, the same height as the button, and centres its children
                // horizontally.
                Row(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .height(30.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Spacer(modifier = Modifier.width(12.toDp()))


                    // containerColor is transparent, so the focus-driven background and border
                    // modifiers below decide the button's look. Focused, it is filled green with
                    // no visible border. Unfocused, it is transparent with a grey 1 dp outline.
                    Button(
                        onClick = { yesClick.invoke()

                                  },

                        modifier = Modifier
                            .width(133.dp)

                            .height(30.dp)
                            .focusRequester(focusRequesterConfirm)
                            .onFocusChanged { setFocusConfirmed(isFocusConfirmed, it.isFocused) }
                            .border(
                                border = BorderStroke(
                                    width = 1.dp,
                                    color = if (isFocusConfirmed(isFocusConfirmed)) Color.Transparent else Color(0xFF5A5A5A),
                                ),
                                shape = RoundedCornerShape(25.dp)
                            )
                            .clip(RoundedCornerShape(25.dp))
                            .background(
                                if (isFocusConfirmed(isFocusConfirmed)) {
                                    Color(0xFF28B028)
                                } else {
                                    Color.Transparent
                                }
                            ),
                        colors = ButtonDefaults.colors(
                            containerColor = Color.Transparent,
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // While loading, a 15 dp spinner replaces the label in the same 133x30 dp
                        // space, so the button does not change size. When not loading, the label
                        // turns black on the green focused fill and green on the transparent
                        // unfocused background.
                        if (isLoading) {

                            Column(
                                modifier = Modifier
                                    .width(133.dp)
                                    .height(30.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Show a loading indicator if the state is true
                                CircularProgressIndicator(
                                    modifier = Modifier.size(15.dp),
                                    color = Color.White,

                                    strokeWidth = 2.dp
                                )

                            }

                        }
                        else {
                            Text(
                                "Earn Crown",
                                modifier = Modifier.fillMaxWidth(),
                                color = if (isFocusConfirmed(isFocusConfirmed))Color.Black else Color(0xFF28B028) ,
                                fontSize = 8.sp,
                                textAlign = TextAlign.Center, // Center align the text

                            )
                        }

                    }
                    // Keyed on Unit, this effect runs only when it first enters composition and is
                    // not restarted by later recompositions.
                    LaunchedEffect(Unit) {
                        focusRequesterConfirm.requestFocus() // Auto focus on Yes button
                    }
                }

            }
            val context = LocalContext.current
            // A null gameImage gives a null URL. Otherwise the string goes through the
            // appendAkaToken extension with the current context before it is handed to Coil.
            val gameImageUrl: String? = gameImage?.let { it.appendAkaToken(context) }


            // Caching is on for memory and network and off for disk, and crossfade animates the
            // change from placeholder to loaded image.
            val imageRequest = ImageRequest.Builder(context)

                .data(gameImageUrl)
                .placeholder(R.drawable.default_card_bg)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.DISABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .crossfade(true)
                .build()
            // This painter is passed to AsyncImage as its placeholder, in addition to the
            // placeholder drawable set on the request.
            val painter = painterResource(id =  R.drawable.spend_crown)

            // The 200 dp corner radius is larger than half of 74 dp, so the shape clamps to a
            // circle for both the green backdrop and the clip. FillBounds stretches the image to
            // exactly 74x74 dp without keeping its aspect ratio.
            AsyncImage(
                model = imageRequest,
                contentDescription = "image description",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .width(74.dp)
                    .height(74.dp)
                    .background(
                        Color(0xFF06371F),
                        shape = RoundedCornerShape(200.dp)
                    )
                    .clip(RoundedCornerShape(200.dp)),
                placeholder = painter,
                contentScale = ContentScale.FillBounds
            )


        }

    }
}


/**
 * Returns the current value of the given state. When called during composition, as in the button's
 * modifiers, this read makes the calling scope recompose whenever the value changes.
 */
private fun isFocusConfirmed(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writes the given value into the state, and any composition that read the old value then
 * recomposes. The button's onFocusChanged callback calls this with its current focus flag.
 */
private fun setFocusConfirmed(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
/**
 * Returns the current value of the given state, in the same way as isFocusConfirmed.
 */
private fun isFocusConfirmedState(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writes the given value into the state, in the same way as setFocusConfirmed.
 */
private fun setFocusConfirmedState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
