/*
 * Draws a full-screen launch screen for a challenge task from one Box whose children overlap, with
 * later children painted over earlier ones. The game's landscape thumbnail fills the screen under
 * a stretched background drawable. Three panels are then pinned by alignment: a notice banner at
 * top centre, and a game card and a "Launching..." panel in the bottom-right corner. The card
 * shows the game name, square thumbnail, task target and prize from the Task2 passed in, and the
 * challengeType string picks which prize row appears.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.galsavik.jiogamestv.R
import app.games.model.Task2

/**
 * challengeType is compared exactly against "Crowns", so any other value, including a different
 * capitalisation, shows the sponsor prize row. Missing game or prize fields become empty text
 * through safe calls and elvis.
 */
@Composable
fun NewChallengeLaunchScreen(task: Task2,challengeType: String){
    val backgroundGradient1 = listOf(
        Color.Black,
        Color.Black,
        Color.Black
    )
    val backgroundGradient2 = listOf(
        0.0f,
        .8f,
        1.0f
    )

    val context = LocalContext.current
    val imageUrl = task.taskGame?.landscapeThumbnail ?: ""
    val request =
        ImageRequest.Builder(context)
            .data(imageUrl)
            .placeholder(R.drawable.default_card_bg)
            .build()

    // The order of the children sets the drawing order, so the banner and panels must come after
    // the two full-screen images to stay visible.
    Box(modifier = Modifier
        .fillMaxSize()) {
        // Shows the landscape thumbnail, or the placeholder drawable while it loads; it is drawn
        // first so the overlay below covers it.
        AsyncImage(
            request,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            placeholder = painterResource(id = R.drawable.default_card_bg),
        )
        // ContentScale.FillBounds stretches the overlay to the exact screen size whatever its
        // aspect ratio, so it always covers the whole thumbnail beneath it.
        Image(painter = painterResource(id = R.drawable.launch_new_challenge_background),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds)



        // Modifier order matters here: the 56dp top padding comes before the size and background,
        // so it moves the banner down from the top edge instead of enlarging the dark box. The
        // trailing padding insets the contents 8dp on start, top and bottom, but not on end.
        androidx.compose.foundation.layout.Row(
            modifier =Modifier
                .padding(top = 56.dp)
                .shadow(elevation = 8.dp, ambientColor = Color(0X14000000), spotColor = Color(0X14000000))
                .width(272.dp)
                .height(56.dp)
                .background(Color(0XCC141414), shape = RoundedCornerShape(12.dp))
                .padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
                .align(Alignment.TopCenter),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_light),
                    contentDescription = "image description",
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .size(16.dp)
                )
                Spacer(modifier = Modifier
                    .width(8.dp))
                // The hard line break splits the notice into two lines. At a 12sp line height they
                // take 24sp, which fits in the 40dp left after the 8dp top and bottom insets of
                // the 56dp banner.
                Text(text = "This tournament is about to end, scores submitted after \ntournament ends will not be considered",
                    style = TextStyle(
                        fontSize = 9.sp,
                        lineHeight = 12.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_light)),
                        fontWeight = FontWeight(250),
                        color = Color(0XC7FFFFFF),),
                ) }


        // Placed from the bottom-right corner: its lower edge sits 108dp above the screen bottom
        // and 56dp in from the right, which leaves room beneath it for the launching panel.
        androidx.compose.foundation.layout.Row(
            modifier = Modifier
                .padding(end = 56.dp, bottom = 108.dp)
                .align(alignment = Alignment.BottomEnd)
                .width(272.dp)
                .height(128.dp)
                .background(Color(0X80595959), shape = RoundedCornerShape(12.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
                // Shadows the outer request inside this Row, so the card uses the square thumbnail
                // rather than the landscape one.
                val request =
                    ImageRequest.Builder(context)
                        .data(task.taskGame?.squareThumbnail ?: "")
                        .placeholder(R.drawable.default_card_bg)
                        .build()

                // 104dp plus 12dp padding on each side gives 128dp, exactly the card height. The
                // remaining 272 - 128 = 144dp of width goes to the Box that follows.
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(12.dp)
                        .width(104.dp)
                        .height(104.dp),
                    placeholder = painterResource(id = R.drawable.default_card_bg),
                    contentScale = ContentScale.FillBounds
                )

            // Inside this Box the three text rows overlap and are spaced only by their top
            // paddings. The name sits at 12dp, the score at 40dp and the prize chip at 62dp from
            // the card's top.
            Box(modifier = Modifier.fillMaxSize()) {
                // With fillMaxWidth and 12dp padding on both sides, the name gets 144 - 24 =
                // 120dp, and longer names are cut to one line with an ellipsis.
                Text(
                    text = task.taskGame?.gameName ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp, top = 12.dp, end = 12.dp),
                    style = TextStyle(
                        fontSize = 16.sp,
                        lineHeight = 16.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        fontWeight = FontWeight(450),
                        color = Color(0XFFFFFFFF),),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,

                )


                // This Row has no modifier, so it starts at the Box's top-left. Its vertical
                // position comes only from the 40dp top padding that each Text carries.
                androidx.compose.foundation.layout.Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) { Text(text = "Score: ",
                    modifier = Modifier
                        .padding(start = 12.dp, top = 40.dp, end = 4.dp),
                    style = TextStyle(
                        fontSize = 9.sp,
                        lineHeight = 12.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        fontWeight = FontWeight(250),
                        color = Color(0XC7FFFFFF),),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,)

                // Takes the rest of the row's width after the "Score: " label and stops 12dp short
                // of the card edge.
                Text(text = "${task.target} Points",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding( top = 40.dp, end = 12.dp),
                    style = TextStyle(
                        fontSize = 9.sp,
                        lineHeight = 12.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        fontWeight = FontWeight(250),
                        color = Color(0XFF95DFBA),),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,)
                }
            // The outer padding places the chip 12dp in and 62dp down. The 16dp height and the
            // dark background then apply, and the inner 3dp top and bottom padding leaves 10dp of
            // height for the chip's contents.
            androidx.compose.foundation.layout.Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .align(alignment = Alignment.TopStart)
                    .padding(start = 12.dp, top = 62.dp, end = 12.dp)
                    .height(16.dp)
                    .background(Color(0XCC141414), shape = RoundedCornerShape(2.dp))
                    .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 3.dp)
            ) { if (challengeType == "Crowns") {
                // If prize is null, the safe call yields null and the elvis turns it into an empty
                // string.
                Text(text = "Get: ${task.prize?.value ?: ""}",
                style = TextStyle(
                    fontSize = 9.sp,
                    lineHeight = 12.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                    fontWeight = FontWeight(350),
                    color =  Color(0XFFFFFFFF),
                    textAlign = TextAlign.Start),)
                Spacer(modifier = Modifier.width(2.dp))
                Image(
                    painter = painterResource(id = R.drawable.crown1),
                    contentDescription = "image description",
                    modifier = Modifier
                        .size(16.dp)
                )
                }
                // The two conditions are exact opposites, so exactly one prize branch is drawn for
                // any challengeType.
                if (challengeType != "Crowns") {
                Text(text = "Get:",
                    style = TextStyle(
                        fontSize = 9.sp,
                        lineHeight = 12.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        fontWeight = FontWeight(350),
                        color =  Color(0XFFFFFFFF),
                        textAlign = TextAlign.Start),)
                Spacer(modifier = Modifier.width(2.dp))
                Image(
                    painter = painterResource(id = R.drawable.giftbox),
                    contentDescription = "image description",
                    modifier = Modifier
                        .size(16.dp)
                )
                Spacer(modifier = Modifier.width(2.dp))
                // Empty when prize, its currencyMetadata or the sponsorer value is null.
                Text(text = "${task.prize?.currencyMetadata?.sponsorer ?: ""}",
                    style = TextStyle(
                        fontSize = 9.sp,
                        lineHeight = 12.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        fontWeight = FontWeight(350),
                        color =  Color(0XFFFFFFFF),
                        textAlign = TextAlign.Start),)
                }
            }
            }
        }

        // The panel's bottom edge is 40dp above the screen bottom and its top edge is at 40 + 48 =
        // 88dp. That leaves a 20dp gap below the card, whose bottom is at 108dp. Because the Row
        // is aligned to the bottom, the top padding only adds space above the panel and does not
        // move it.
        androidx.compose.foundation.layout.Row(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(top = 20.dp, end = 56.dp, bottom = 40.dp)
                .width(186.dp)
                .height(48.dp)
                .background(Color(0X80595959), shape = RoundedCornerShape(12.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
        // The gamepad animation loads through its own ImageLoader, which carries a GIF-capable
        // decoder chosen by API level below.
        val gamepadContext = LocalContext.current
        // Animated GIF decoding: ImageDecoder on API 28+, GifDecoder before that
        val imageLoader = ImageLoader.Builder(gamepadContext)
            .components {
                if (Build.VERSION.SDK_INT >= 28) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
       val imagesId = R.drawable.arena_gamepad_gif
        // Size.ORIGINAL decodes the image at its own pixel size rather than the target size, and
        // the Image then stretches it to 60 by 48dp. The with block configures the builder and
        // returns the built request.
        val Request = with(ImageRequest.Builder(gamepadContext).data(imagesId), { size(Size.ORIGINAL); build() })
        // The painter loads through the custom loader, so the GIF decoder applies to this image
        // only.
        val painter = rememberAsyncImagePainter(
            model = Request,
            imageLoader = imageLoader
        )

            Image(
                painter =painter ,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .width(60.dp)
                    .height(48.dp),
                contentScale = ContentScale.FillBounds
            )
        // The Column gets what remains of the 186dp row after the 8dp inset, the 60dp image and
        // its own 12dp start padding, which is 106dp. It centres its two 16sp lines vertically in
        // the 48dp height.
        Column(
            modifier= Modifier
                .padding(start = 12.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text("Launching...",

                style = TextStyle(
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                    fontWeight = FontWeight(350),
                    color = Color(0XFFFFFFFF),
                ))
            Text(
                text = "Contest",
                style = TextStyle(
                    fontSize = 9.sp,
                    lineHeight = 16.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_light)),
                    fontWeight = FontWeight(350),
                    color = Color(0XFFFFFFFF),
                )
            )
        }
        }

    }





}


@Composable
@Preview
fun test(){

}
