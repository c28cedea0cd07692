package com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.modifierutils.ifElse
import imageloader.AsyncImage
import imageloader.rememberAsyncImagePainter
import imagerequest.ImageRequest
import model.Task

// Card showing a cron rush task: game thumbnail, name, target score, prize and play button.
@Composable
fun ArenaCronRushCardView(task: Task, challengeType: String){
    val highestTierCompleted = remember { mutableStateOf(false) }
    // Read from task.completed only on first composition; remember has no key, so a later task
    // passed to the same slot keeps the first value.
    val allDone = remember { mutableStateOf(task.completed==true)   }
    // Used only by the "Get:" label in the coupon branch. The other texts build their own font
    // families.
    var font = FontFamily(Font(R.font.jiotype_medium))

    // Clipping to the 16dp rounded shape before the background is what rounds the background's
    // corners, even though the background's own shape is square.
    Row(
        Modifier
            .width(270.dp)
            .height(161.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0x80595959), shape = RoundedCornerShape(0.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // The placeholder is set on both the request and the composable, so the default card
        // background shows before the request is resolved too.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(task.taskGame?.portraitThumbnail)
                .placeholder(R.drawable.default_card_bg)
                .build(),
            contentDescription = null,
            placeholder = painterResource(id = R.drawable.default_card_bg),
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .padding(8.dp)
                .width(120.dp)
                .height(141.dp)
                .background(Color.Transparent, shape = RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
        )

        // Children of this Box are all placed at its top start and are not laid out in a column.
        // Each row's vertical position comes from its own top padding (30, 45, 65, 85 and 95 dp),
        // so moving one element means re-checking the offsets of the others.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 14.dp, end = 14.dp),
            contentAlignment = androidx.compose.ui.Alignment.TopStart
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(R.drawable.cup_gray), contentDescription = "image description",
                    modifier = Modifier.size(14.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))

                // The title is kept to a single line and ellipsized, so a long title cannot push
                // the rows below it out of place.
                Text(
                    text = "Score Challenge",
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                        fontWeight = FontWeight(300),
                        color = Color(0xFFFFFFFF),
                        lineHeight = 12.sp,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
            //gameName
            Text(
                text = task.taskGame?.gameName ?: "",
                style = TextStyle(
                    fontSize = 9.sp,
                    fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                    fontWeight = FontWeight(300),
                    color = Color(0xFFA1A1A1),
                    lineHeight = 16.sp,
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, top = 30.dp),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1

            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, top = 45.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Score: ",
                    style = TextStyle(
                        fontSize = 9.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        fontWeight = FontWeight(250),
                        color = Color(0xC7FFFFFF),
                        lineHeight = 12.sp,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1

                )
                Text(
                    text = task.target.toString() + " Points",
                    style = TextStyle(
                        fontSize = 9.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        fontWeight = FontWeight(250),
                        color = Color(0xFF95DFBA),
                        lineHeight = 12.sp,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }

            // The outer top padding positions the row. The 16dp height is applied next, and the
            // inner 3dp insets then leave about 10dp for content.
            Row(
                modifier = Modifier
                    .align(alignment = Alignment.TopStart)
                    .padding(top = 65.dp)
                    .height(16.dp)
                    .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 3.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {


                // challengeType is compared exactly and is case-sensitive. A value matching
                // neither branch leaves this prize row empty.
                if(challengeType == "Crowns") {
                    Text(
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 9.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_light)),
                            fontWeight = FontWeight(350),
                            textAlign = TextAlign.Start,
                            lineHeight = 12.sp,


                            ),
                        text = "Get: " + task.prize?.value,
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Image(
                        painterResource(R.drawable.ic_crowns), contentDescription = "image description",
                        modifier = Modifier.size(16.dp)
                    )


                }
                // The coupon variant shows the prize image and sponsor instead of a numeric value.
                if(challengeType == "CouponCDS") {
                    Text(
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 9.sp,
                            fontFamily = font,
                            fontWeight = FontWeight(350),
                            textAlign = TextAlign.Start,
                            lineHeight = 12.sp,


                            ),
                        text = "Get:",
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // The giftbox is used both as placeholder and as error image, so it shows
                    // while loading and when the load fails.
                    Image(
                        rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current).data(task.prize?.currencyMetadata?.image?:"")
                                .error(R.drawable.giftbox)
                                .placeholder(R.drawable.giftbox)
                                .crossfade(16)
                                .build(),
                        ),
                        contentDescription = "image description",
                        modifier = Modifier.size(16.dp)
                    )
                    // The sponsor is shown as empty text when missing, so the gap before it is
                    // still laid out.
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = task.prize?.currencyMetadata?.sponsorer?:"",
                        style = TextStyle(
                            fontSize = 9.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            fontWeight = FontWeight(350),
                            color = Color(0xFFFFFFFF),
                            lineHeight = 12.sp,
                            textAlign = TextAlign.Start
                        )
                    )
                }

            }
            // The description label is drawn only when a description exists. With no description
            // nothing is placed at the 85dp offset.
            task.prize?.currencyMetadata?.description?.let {text ->
                Text(modifier = Modifier
                    .align(alignment = Alignment.TopStart)
                    .padding(
                        start = 4.dp,
                        top = 85.dp
                    )
                    .background(Color(0xFF59595980))
                    .height(10.dp)
                    .padding(start = 2.dp, top = 1.dp, end = 2.dp, bottom = 1.dp),
                    softWrap = false,
                    maxLines = 1,
                    style = TextStyle(
                        color = Color(0xFFFCE2B2),
                        fontSize = 7.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_light)),
                        fontWeight = FontWeight(350),
                        lineHeight = 10.sp,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    text = text)
            }

// Dynamic modifier based on allDone
            val dynamicModifier = Modifier
                .align(Alignment.Center)
                .padding(start = 8.dp, top = 95.dp)
                .ifElse(
                    allDone.value,
                    Modifier.border(
                        1.dp,
                        Color(0xFFA1A1A1),
                        shape = RoundedCornerShape(125.dp)
                    )
                )
                .width(120.dp)
                .height(24.dp).background(
                    color = if (allDone.value) Color.Transparent else Color(
                        0xFF58DAC5
                    ),
                    shape = RoundedCornerShape(125.dp)
                )
            // Modifier order matters here. Padding comes first, so the border and background wrap
            // only the 120x24 pill and not the padded area. The border is added only when the task
            // is done, and the background is then transparent. Otherwise the pill is filled teal
            // with no border.
            Box(modifier = dynamicModifier,
                contentAlignment = Alignment.TopStart) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    // The success icon and its gap appear only in the completed state. Otherwise
                    // the label sits alone in the centre of the pill.
                    if (allDone.value) {
                        Image(
                            painterResource(R.drawable.ic_success), contentDescription = "image description",
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier.size(12.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }

                    // allDone is checked first, so a completed task always reads "Completed"
                    // whatever its score.
                    val buttonText = when {
                        allDone.value -> "Completed"
                        ((task.bestScore ?: (0)) >= 0) -> "Play Again"
                        else -> "Play Now"
                    }

                    // The label is green on the transparent completed pill and dark on the teal
                    // fill, to keep contrast with each background.
                    Text(text = buttonText,
                        style = TextStyle(
                            fontSize = 8.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            fontWeight = FontWeight(350),
                            color = Color(if (allDone.value) 0xFF5ACD94 else 0xFF06371F),
                            lineHeight = 12.sp
                        ),
                        textAlign = TextAlign.Center)
                }
            }


        }

    }

}
