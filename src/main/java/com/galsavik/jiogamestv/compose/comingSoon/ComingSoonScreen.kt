/*
 * Builds fixed-content "coming soon" game cards in Jetpack Compose for a 960x540dp landscape
 * canvas. HorizantalCard and VerticalCard each stack a centered logo under a date sticker placed
 * near the top-right corner, and VerticalCard also lays a translucent title bar along its bottom.
 * ReminderCard is one wide row: a date badge above a thin vertical line, a thumbnail with a play
 * icon on top, then a column of badge, title, details, description and two icon buttons. Every
 * text, color and image comes from literals or resources, so the cards share no state and need no
 * call order.
 */
package com.galsavik.jiogamestv.compose.comingSoon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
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
import com.galsavik.jiogamestv.compose.common.GameDetailsRatingCtgContol
import com.galsavik.jiogamestv.compose.common.RoundedCornerTextPlayLeftIcon
import image.ImageComposable
import request.CacheMode
import request.ImageRequest

@Composable
fun ComingSoonGames(){

}

@Preview(device = "spec:width=960dp,height=540dp,dpi=320,orientation=landscape")
@Composable
private fun PreviewComingSoonGamesVertical() {
}

@Preview(device = "spec:width=960dp,height=540dp,dpi=320,orientation=landscape")
@Composable
private fun PreviewComingSoonGameshorizantal() {
}

@Preview(device = "spec:width=960dp,height=540dp,dpi=320,orientation=landscape")
@Composable
private fun PreviewComingSoonGamesreminderCard() {
}


/**
 * A 200x113dp banner card whose date sticker sits in the top-right area over the centered logo.
 */
@Composable
fun HorizantalCard(){

    // background runs before clip, so the red fill is drawn with its own 8dp corners and the 12dp
    // clip applies only to what the Box draws afterwards, the logo and the sticker.
    Box (modifier = Modifier
        .width(200.dp)
        .height(113.dp)
        .background(Color.Red, RoundedCornerShape(8.dp))
        .clip(RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart) {
        // As the Box's first child, the logo is drawn first, and the sticker Row declared after it
        // paints over it.
        Image(
            painter = painterResource(id = R.drawable.coca_cola_logo_white),
            contentDescription = "image description",
            contentScale = ContentScale.Crop,        // crop the image if it's not a square
            modifier = Modifier
                .align(Alignment.Center)
        )

        Row (verticalAlignment = Alignment.Top,horizontalArrangement = Arrangement.Start){
            // Pushes the sticker to x = 154dp; with the sticker's 33dp width its right edge lands
            // at 187dp, leaving 13dp to the card's 200dp edge.
            Spacer(Modifier.width(154.dp))
            // This Box has no size of its own, so it takes the size of its largest child, the
            // 33x25dp sticker, and the date text is centered inside that area.
            Box(contentAlignment = Alignment.TopStart){
                Image(
                    painter = painterResource(id = R.drawable.coming_sticky_date_hori),
                    contentDescription = "image description",
                    contentScale = ContentScale.Crop,        // crop the image if it's not a square
                    modifier = Modifier
                        .width(33.dp)
                        .height(25.dp)
                        .align(Alignment.Center)            // give image specific height and width
                )

                // Centering the Column puts the date text in the middle of the sticker image
                // rather than at its top-left.
                Column(
                    modifier = Modifier
                        .align(Alignment.Center),verticalArrangement = Arrangement.Top ,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The 12dp height matches the 12sp line height, so the single line of 8sp text
                    // fits without being cut. Justify only stretches lines that wrap, so this one
                    // line lines up as start-aligned text.
                    Text(
                        modifier = Modifier
                            .height(12.dp)
                            .align(Alignment.CenterHorizontally),text = "20 Jan", style = TextStyle(
                            fontSize = 8.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                            fontWeight = FontWeight(700),
                            color = Color(0XFF141414),
                            textAlign = TextAlign.Justify,
                            lineHeight = 12.sp,
                        )
                    )


                }

            }
        }



    }
}

/**
 * An 848x218dp reminder row: a date badge and a timeline line, a 344x194dp thumbnail, then the
 * game details and the reminder and list buttons.
 */
@Composable
fun ReminderCard(){
    Box (modifier = Modifier
        .width(848.dp)
        .height(218.dp),
           ) {
        // The end padding of 5dp shrinks the width left for children to 843dp, and the top padding
        // of 10dp leaves 208dp of height.
        Row(
            verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start,  modifier = Modifier
                .width(848.dp)
                .height(218.dp)
                .padding(top = 10.dp, end = 5.dp)
        ){
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ){
                // Padding comes before background, so the grey fill covers only the inner 28x28dp
                // of the 36dp box (36 - 2 - 6 on each axis), offset 2dp from its top-left corner.
                Box(
                    modifier = Modifier
                .width(36.dp)
                .height(36.dp)
                .padding(start = 2.dp, top = 2.dp, end = 6.dp, bottom = 6.dp)
                .background(Color(0XCC5A5A5A), RoundedCornerShape(4.dp))
                .clip(RoundedCornerShape(4.dp)), contentAlignment = Alignment.TopStart
                ) {
                    // The newline splits day and month into two 10sp lines, which fit the 24dp
                    // text height.
                    Text(
                        text = " 20\nJan", style = TextStyle(
                            fontSize = 8.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                            fontWeight = FontWeight(700),
                            color = Color(0XC7FFFFFF),
                            textAlign = TextAlign.Justify,
                            lineHeight = 10.sp,

                            ),
                        modifier = Modifier.height(24.dp).align(Alignment.Center)

                    )

                }


                    // fillMaxHeight inside the Column stretches this 1dp line over the height left
                    // below the badge within the Row's bounded 208dp, so it forms a vertical
                    // divider under the date.
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                            .background(Color(0XCC5A5A5A), RoundedCornerShape(125.dp))
                            .clip(RoundedCornerShape(4.dp))
                            .align(Alignment.CenterHorizontally) ,

                        )


            }

            // Fixes the thumbnail area at 344x194dp, so the play icon is centered on the same
            // rectangle the image fills.
            Box (modifier =
            Modifier
                .width(344.dp)
                .height(194.dp), contentAlignment = Alignment.TopStart) {


                // The placeholder is given twice, once to the request builder and once as a
                // painter argument, so default_card_bg appears in both places. FillBounds
                // stretches the image to 344x194dp without keeping its aspect ratio, and the 12dp
                // clip rounds its corners.
                ImageComposable.AsyncImage(
                    request = ImageRequest.ImageRequestBuilder(LocalContext.current)
                        .placeholder(R.drawable.default_card_bg)
                        .memoryCacheMode(CacheMode.ENABLED)
                        .diskCacheMode(CacheMode.DISABLED)
                        .networkCacheMode(CacheMode.ENABLED)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .focusable()
                        .clickable(onClick = { })
                        .width(344.dp)
                        .height(194.dp)
                        .clip(RoundedCornerShape(12.dp)) ,
                    placeholder = painterResource(id = R.drawable.default_card_bg),
                    contentScale = ContentScale.FillBounds,

                    )
                // The circle fill is drawn across the full 32dp before the 4dp padding, so the
                // icon itself is 24dp inside a dark ring. Declared after the thumbnail, it paints
                // on top of it.
                Image(
                    painter = painterResource(id = R.drawable.ic_play_video),
                    contentDescription = "video image",
                    modifier = Modifier
                        .size(32.dp)
                        .background(Color(0XCC141414), CircleShape)
                        .padding(4.dp)
                        .align(Alignment.Center)
                )

            }


            // Gap between the thumbnail and the details column.
            Spacer(Modifier.width(10.dp))
            // fillMaxSize lets this last child take the width the Row has left: 843 - 36 (badge
            // column) - 344 - 10 = 453dp.
            Column(modifier = Modifier
                .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // The badge box is 60x16dp, and its text is centered inside it.
                Box(modifier = Modifier
                    .width(60.dp)
                    .height(16.dp)
                    .background(
                        Color(0x03FBD187),
                        RoundedCornerShape(4.dp)
                    ) , contentAlignment = Alignment.TopStart){

                    Text(
                        text = "Coming Soon", style = TextStyle(
                            fontSize = 8.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                            fontWeight = FontWeight(700),
                            color = Color(0XFF2B2B2B),
                            textAlign = TextAlign.Justify,
                            lineHeight = 10.sp,

                            ),
                        modifier = Modifier
                            .height(24.dp)
                           .padding(start = 3.dp, top = 3.dp, end = 3.dp, bottom = 3.dp)
                            .align(Alignment.Center)

                    )

                }

                Spacer(Modifier.height(8.dp))

                // A 24dp height gives one 20sp line, so a long title has no second line to wrap
                // into.
                Text(
                    text = "Gold Miner", style = TextStyle(
                        fontSize = 20.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        fontWeight = FontWeight(700),
                        color = Color(0XFFFFFFFF),
                        textAlign = TextAlign.Justify,
                        lineHeight = 20.sp,

                        ),
                    modifier = Modifier
                        .height(24.dp)

                )

                Spacer(Modifier.height(8.dp))

                // Passes the age rating, genre and player mode as three plain strings; the spaces
                // around 7+ are part of the text handed over.
                GameDetailsRatingCtgContol(" 7+ ", "Action", "Single Player")

                Spacer(Modifier.height(15.dp))

                // Fixed at 344dp wide to match the thumbnail. The 24dp height holds two 12sp lines
                // at default font scale, so any text past the second line does not show.
                Text(
                    text = "Join Gold Miner in this challenging game! Use the crane to mine for gold and other treasures and try to open as much as money you can. ", style = TextStyle(
                        fontSize = 9.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        fontWeight = FontWeight(700),
                        color = Color(0XCFFFFFFF),
                        textAlign = TextAlign.Justify,
                        lineHeight = 12.sp,

                        ),
                    modifier = Modifier
                        .width(344.dp)
                        .height(24.dp)

                )

                Spacer(Modifier.height(12.dp))


                // Two 169dp buttons with a 4dp gap take 342dp, just under the 344dp description
                // width above them.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // The color argument without a name follows named arguments that sit in their
                    // own positions, so Kotlin binds it to the fourth parameter of
                    // RoundedCornerTextPlayLeftIcon. Reordering the named arguments before it
                    // would break that binding.
                    RoundedCornerTextPlayLeftIcon(
                        modifier =
                        Modifier
                            .width(169.dp)
                            .height(28.dp),text = "Remind me on 19 Jan ", textColor = colorResource(
                            id = R.color.compose_button_text_light),
                        colorResource(id = R.color.compose_button_green),
                        focusTextColor = colorResource(id = R.color.compose_button_text_dark),
                        defaultRadius = 500.dp,
                        gradiantRadius = 32.dp,
                        defaultElevation = 9.dp,
                        isFocusable = true,

                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        textSize = 8.sp,
                        icon = painterResource(id = R.drawable.ic_notification),
                        iconPadding = 4.dp,
                        startFirst = { },
                        startSecond = { },
                    )
                    Spacer(Modifier.width(4.dp))
                    // Same setup as the reminder button except for the text, the icon and a
                    // gradiantRadius of 55dp instead of 32dp.
                    RoundedCornerTextPlayLeftIcon(
                        modifier =
                        Modifier
                            .width(169.dp)
                            .height(28.dp), text ="My List", textColor = colorResource(
                            id = R.color.compose_button_text_light),
                        colorResource(id = R.color.compose_button_green),
                        focusTextColor = colorResource(id = R.color.compose_button_text_dark),
                        defaultRadius = 500.dp,
                        gradiantRadius = 55.dp,
                        defaultElevation = 9.dp,
                        isFocusable = true,

                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        textSize = 8.sp,
                        icon = painterResource(id = R.drawable.addicon),
                        iconPadding = 4.dp,
                        startFirst = { },
                        startSecond = { },
                    )
                }


            }





        }

    }
}
/**
 * A 128x171dp portrait card: centered logo, a day-over-month sticker near the top-right, and a
 * title bar across the bottom.
 */
@Composable
fun VerticalCard(){

    // Here the background and clip both use 8dp corners, so the red fill and the clipped children
    // share one outline.
    Box (modifier = Modifier
        .width(128.dp)
        .height(171.dp)
        .background(Color.Red, RoundedCornerShape(8.dp))
        .clip(RoundedCornerShape(8.dp)), contentAlignment = Alignment.TopStart){

        Image(
            painter = painterResource(id = R.drawable.coca_cola_logo_white),
            contentDescription = "image description",
            contentScale = ContentScale.Crop,        // crop the image if it's not a square
            modifier = Modifier.align(Alignment.Center)
        )

        Row (verticalAlignment = Alignment.Top,horizontalArrangement = Arrangement.Start){
            // 92dp plus the 24dp sticker ends at 116dp, leaving 12dp to the card's right edge.
            Spacer(Modifier.width(92.dp))
            Box(contentAlignment = Alignment.TopStart){
                Image(
                    painter = painterResource(id = R.drawable.coming_soon_sticky_date),
                    contentDescription = "image description",
                    contentScale = ContentScale.Crop,        // crop the image if it's not a square
                    modifier = Modifier
                        .width(24.dp)
                        .height(30.dp)
                        .align(Alignment.Center)            // give image specific height and width
                )

                // Aligned TopCenter, the column stacks a 3dp gap, the 9dp day line and the 10dp
                // month line, 22dp in all inside the 30dp sticker.
                Column(
                    modifier = Modifier
                        .align(Alignment.TopCenter),verticalArrangement = Arrangement.Top ,
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(Modifier.height(3.dp))
                    Text( modifier = Modifier
                        .height(9.dp)
                        .align(Alignment.CenterHorizontally),text = "20", style = TextStyle(
                        fontSize = 8.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        fontWeight = FontWeight(700),
                        color = Color(0XFF141414),
                        textAlign = TextAlign.Justify
                        )
                    )
                    Text( modifier = Modifier
                        .height(10.dp)
                        .align(Alignment.CenterHorizontally),
                        text = "Jan", style = TextStyle(
                            fontSize = 8.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                            fontWeight = FontWeight(700),
                            color = Color(0XFF141414),
                            textAlign = TextAlign.Justify
                        )
                    )


                }

            }
        }

        // Declared last, this 32dp bar is drawn over the bottom of the logo. Its fill has alpha
        // 0x80, about half opacity, so the card shows through.
        Row (verticalAlignment =  Alignment.CenterVertically, horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .width(128.dp)
                .height(32.dp)
                .background(Color(0X80595959), RoundedCornerShape(0.dp))){
            // Setting the text as wide as the bar, with center alignment, centers the title across
            // all 128dp and not just within the text's own width.
            Text(modifier = Modifier.width(128.dp), text = "Valorant", style = TextStyle(
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                fontWeight = FontWeight(350),
                color = Color(0XFFFFFFFF),
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,

                ))

        }

    }
}
