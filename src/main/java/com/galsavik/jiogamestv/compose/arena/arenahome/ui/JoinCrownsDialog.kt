/*
 * Shows a modal dialog that asks the user to confirm spending a given number of crowns to join a
 * tournament. A round game image sits at the top, overlapping a dark card below it. The card holds
 * the question and a single Confirm button. The button's focus state drives its border, fill and
 * label colours. A launched effect gives the button focus when the dialog opens, so a remote's OK
 * key can confirm at once. The isLoading flag swaps the label for a spinner, and yesClick and
 * onDismissRequest are the only ways out to the caller.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.BorderStroke
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.util.toDp

import app.games.model.appendAkaToken
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * The spendCrowns value appears in the question. yesClick runs on every Confirm press, even while
 * isLoading is true, because onClick does not check the flag. The Dialog calls onDismissRequest
 * when it is asked to close.
 */
@Composable
fun JoinCrownDialog(
    spendCrowns: Int,
    isLoading: Boolean = false,
    gameImage: String? = "",
    onDismissRequest: () -> Unit,
    yesClick: () -> Unit
) {


    var clicked by remember { mutableStateOf(false) }
    var isFocusedYes by remember { mutableStateOf(false) }
    var isFocusConfirm by remember { mutableStateOf(false) }

    var isFocusedNo by remember { mutableStateOf(false) }

    // This requester is attached to the Confirm button, which lets the launched effect inside the
    // row move focus to it.
    var requester = FocusRequester()
    // Turning off usePlatformDefaultWidth lets the inner Box set the dialog's width to its own
    // 416dp instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {

        // The padding comes before the size, so it sits outside the 416 by 200dp area that the
        // image and card share. The card is 165dp tall and pinned to the bottom, which makes its
        // top 35dp down. The 74dp image pinned to the top therefore reaches 39dp into the card.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .width(416.dp)
                .height(200.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // The horizontal padding is applied before the background, so the dark rounded card is
            // 416 minus 32, or 384dp, wide.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(165.dp)
                    .padding(start = 16.dp, end = 16.dp)
                    .background(Color(0xFF141414), RoundedCornerShape(16.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image reaches 39dp into the card, so this 55dp gap leaves 16dp between the
                // bottom of the image and the text.
                Spacer(modifier = Modifier.height(55.dp))
                // The line break is part of the string. For example, a spendCrowns of 50 reads "Do
                // you want to spend 50 Crowns to" and then "join tournament?" on the next line.
                Text(
                    text = "Do you want to spend " + spendCrowns + " Crowns to \njoin tournament?",
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(450),
                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        lineHeight = 16.sp,
                        textAlign = TextAlign.Center
                    ),
                )

                Spacer(modifier = Modifier.height(24.dp))


                Row(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .height(30.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {


                    Spacer(modifier = Modifier.width(12.toDp()))

                    // The border is drawn first, then the clip to a 25dp pill. The background
                    // comes after the clip, so the green focus fill takes the rounded shape.
                    Button(
                        onClick = yesClick,
                        modifier = Modifier
                            .width(133.dp)
                            .height(30.dp)
                            .focusRequester(requester)
                            .onFocusChanged {
                                // When focused, the button has a green fill, a transparent border
                                // and a black label. When not focused, it has a grey border, no
                                // fill and a green label.
                                isFocusConfirm = it.isFocused
                            }
                            .border(
                                BorderStroke(
                                    1.dp,
                                    if (isFocusConfirm) Color.Transparent
                                    else Color(0xFF5A5A5A)
                                ), shape = RoundedCornerShape(25.dp)
                            )
                            .clip(shape = RoundedCornerShape(25.dp))
                            .background(
                                if (isFocusConfirm) Color(0xFF28B028)
                                else Color.Transparent
                            ),
                        colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                        contentPadding = PaddingValues(0.dp)
                    ) {

                        // The spinner sits in a column of the button's own size, 133 by 30dp, so
                        // it stays centred and the button keeps its size while loading.
                        if (isLoading) {
                            Column(
                                modifier = Modifier
                                    .width(133.dp)
                                    .height(30.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(15.dp),
                                    color = Color.White,
                                    strokeWidth = 2.dp
                                )
                            }
                        } else {

                            Text(
                                text = "Confirm",
                                modifier = Modifier.fillMaxWidth(),
                                color = if (isFocusConfirm) Color.Black
                                else Color(0xFF28B028),
                                fontSize = 8.sp,
                                textAlign = TextAlign.Center,

                                )


                        }
                    }


                    // Move focus to the confirm button once the dialog is shown
                    LaunchedEffect(key1 = Unit) {
                        // The effect is keyed on Unit, so it runs once when the row enters
                        // composition. Later recompositions, such as isLoading changing, do not
                        // run it again.
                        requester.requestFocus()
                    }


                }
            }


            // The same appendAkaToken result is used as the request data and as both the memory
            // and disk cache keys. The placeholder shows while loading, and spend_crown shows if
            // the load fails. The 200dp corner radius on a 74dp box turns the background and clip
            // into a full circle.
            AsyncImage(
                model =
                ImageRequest.Builder(LocalContext.current)
                    .data(gameImage?.appendAkaToken(LocalContext.current))
                    .placeholder(R.drawable.default_card_bg)
                    .memoryCacheKey(gameImage?.appendAkaToken(LocalContext.current))
                    .diskCacheKey(gameImage?.appendAkaToken(LocalContext.current))
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .crossfade(true).build(),
                contentDescription = "image description",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .width(74.dp)
                    .height(74.dp)
                    .background(Color(0xFF06371F), RoundedCornerShape(200.dp))
                    .clip(
                        RoundedCornerShape(200.dp)
                    ),
                contentScale = ContentScale.FillBounds,
                error = painterResource(id = R.drawable.spend_crown)
            )
        }


    }
}


/**
 * The preview function has an empty body, so it renders nothing.
 */
@Composable
@Preview
fun testdialog1() {
}
