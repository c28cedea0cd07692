/*
 * Renders one game card for a grid. It picks an image URL from the item's icon sizes, loads it
 * asynchronously with a placeholder, and draws a white border while the card has focus. Clicks are
 * passed to the caller together with the item. When the item is flagged as coming soon, a small
 * date sticker is drawn near the top edge, built from the reformatted release date. Focus is
 * tracked in remembered local state, and the caller's FocusRequester lets it move focus onto the
 * image.
 */
package com.galsavik.jiogamestv.compose.category

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import com.galsavik.jiogamestv.compose.home.ItemCardSize
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.util.Common

/**
 * The card and its image share one size, which defaults to 206 by 116 dp.
 */
@Composable
fun GridViewImage(
    focusRequester: FocusRequester,
    mResults: RecentlyPlayed,
    onClick: (RecentlyPlayed) -> Unit,
    size: ItemCardSize = ItemCardSize(206, 116)
) {

    // The last entry named "landscape" that has a non-null image wins, because the loop keeps
    // overwriting. For example, with sizes portrait, landscape a and landscape b, the result is b.
    var imgSlides = ""
    try {
        val iconSizes = mResults.availableIconSizes
        if (!iconSizes.isNullOrEmpty()) {
            iconSizes.forEach { iconSize ->
                if (iconSize != null) {
                    // These returns leave only the current lambda call, so entries without a name
                    // or image are skipped and the loop goes on.
                    val name = iconSize.name ?: return@forEach
                    if (name.contentEquals("landscape")) {
                        imgSlides = iconSize.image ?: return@forEach
                    }
                }
            }
        }
        // The plain icon is used only when no usable landscape entry was found.
        if (imgSlides.isEmpty()) {
            imgSlides = mResults.icon.toString()
        }
    } catch (e: NullPointerException) {
        // keep whatever image was resolved so far
    }

    // This drives the border colour. It is updated both by focus changes and by clicks.
    var isFocused by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .width(size.width.dp)
            .height(size.height.dp)
            .clip(RoundedCornerShape(8.dp))
    ) {
        // The focus requester, focus listener and click handler all sit on the image. Requesting
        // focus from the caller therefore lands here and flips isFocused.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imgSlides)
                .placeholder(R.drawable.default_card_bg)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .width(size.width.dp)
                .height(size.height.dp)
                .border(
                    BorderStroke(
                        3.dp,
                        if (isFocused) Color.White else Color.Transparent
                    ),
                    shape = MaterialTheme.shapes.medium
                )
                .clip(RoundedCornerShape(12.dp)).focusRequester(focusRequester)

                .onFocusChanged { state ->
                    isFocused = state.isFocused
                }
                .clickable {
                    // The card is marked focused before the callback runs, so the border shows on
                    // click even if focus never arrives.
                    isFocused = true
                    onClick.invoke(mResults)
                }
                .focusable(),
            placeholder = painterResource(R.drawable.default_card_bg),
            contentScale = ContentScale.FillBounds
        )
        // Only an explicit true shows the sticker. Any other value leaves the plain image.
        if (mResults.comingSoon == true) {


            // The date is null when the item has no release date. Otherwise it is reformatted into
            // day, full month name and year, separated by spaces.
            val date = mResults.releaseDate?.let {
                Common.reformatDate(
                    it, "dd MMMM yyyy"
                )
            }

            Log.d("TAG", "TransactionCard: $date")

            // The three-empty-string fallback keeps indices 0 and 1 valid, so a missing date shows
            // a blank label instead of failing.
            val receiptDate = date?.split(" ") ?: listOf("", "", "")

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This fixed 154 dp offset places the 33 dp sticker from 154 to 187 dp. That fits
                // inside the default 206 dp width but does not scale with size.
                Spacer(modifier = Modifier.width(width = 154.dp))
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(R.drawable.coming_sticky_date_hori),
                        contentDescription = "image description",
                        modifier = Modifier
                            .width(33.dp)
                            .height(25.dp)
                            .align(alignment = Alignment.Center),
                        contentScale = ContentScale.Crop
                    )
                    // The image and this column are both centred in the same Box, so the label
                    // sits on top of the sticker.
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // This shows the day and the first three letters of the month. For
                        // example, day "05" and month "March" become "05 Mar".
                        Text(
                            text = "${receiptDate[0]} ${receiptDate[1].take(3)}",
                            modifier = Modifier
                                .height(12.dp)
                                .align(alignment = Alignment.CenterHorizontally),
                            style = TextStyle(
                                fontSize = 8.sp,
                                fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                                fontWeight = FontWeight(700),
                                color = Color(0xFF141414),
                                textAlign = TextAlign.Justify,
                                lineHeight = 12.sp
                            )
                        )
                    }
                }
            }
        }
    }
}
