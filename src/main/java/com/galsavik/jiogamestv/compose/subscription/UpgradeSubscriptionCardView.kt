/*
 * Renders one upgrade-plan card for a TV screen from an UpgradePlan. The card shows offer and
 * trial badges, the level name and price, the renewal period and up to six feature lines. The
 * outer Box is the card's only focus and click target: focus changes are kept in local state,
 * drive the border colour and are reported through isFocused, and a click hands the same plan to
 * onClick. When iscomingfromDetailPage is true the card grows and the plan's landscape image fills
 * the space to the right of the fixed-width details panel.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Text

import coil.compose.rememberAsyncImagePainter

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.sub.UpgradePlan
import com.galsavik.jiogamestv.util.toDp

@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun UpgradeSubscriptionCardView(
    plan: UpgradePlan,
    iscomingfromDetailPage:Boolean,
    modifier: Modifier,
    isFocused: (Boolean) -> Unit,
    onClick: (UpgradePlan) -> Unit
) {
    val context= LocalContext.current
    // Local focus flag, set only by the outer Box's onFocusChanged; it colours the border and is
    // the value forwarded to the isFocused callback.
    var focus = remember { mutableStateOf(false) }
    animateFloatAsState(
        targetValue = if (focus.value) 1.05f else 1f
    )
    // Collects the non-null feature lines of the plan
    val features=ArrayList<String>()
    // Each of the six fixed feature fields is checked separately, so null entries are skipped and
    // a null features object yields an empty list. The list is a plain local, so it is rebuilt on
    // every recomposition.
    plan.features?.`0`?.let { features.add(it) }
    plan.features?.`1`?.let { features.add(it) }
    plan.features?.`2`?.let { features.add(it) }
    plan.features?.`3`?.let { features.add(it) }
    plan.features?.`4`?.let { features.add(it) }
    plan.features?.`5`?.let { features.add(it) }
    val textWithStrikeThrough =
        buildAnnotatedString {
            // With a positive offer_price, a small gray struck-through value comes first, then the
            // plain price. For price 299 and offer_price 100, that struck value is 299 minus 100,
            // followed by "  299 INR".
            if(plan.offer_price>0.0f){
                withStyle(
                    style =
                    SpanStyle(color = Color.Gray,
                    fontSize = 8.sp,
                        textDecoration = TextDecoration.LineThrough))
                {
                    // The struck-through text is price minus offer_price, not the price itself.
                    append("${(plan.price-plan.offer_price).toString()}") }
                append("  ${plan.price} INR")
            }
            else{
                // Only this branch puts the rupee string from resources before the price.
                append("  ${context.getString(R.string.rupee)}${plan.price} INR") }
            }
    // Card size animates between 576x344 dp on the detail page and 222x276 dp elsewhere, so
    // switching the flag resizes the card smoothly.
    val widthD by animateDpAsState(
        targetValue = if (iscomingfromDetailPage) 576.dp else 222.dp, label = "width"
    )
    val heightD by animateDpAsState(
        targetValue = if (iscomingfromDetailPage) 344.dp else 276.dp, label = "height"
    )
    // Opaque black fading to fully transparent, painted as the card's own background behind all
    // content.
    val gradient = Brush.linearGradient(
        colors = listOf(
            Color(0xFF000000),
            Color(0xFF000000).copy(alpha = 0.87f),
            Color(0xFF000000).copy(alpha = 0.33f),
            Color(0xFF000000).copy(alpha = 0.0f)
        )
    )
    // The image is requested through Coil on every card, but it is drawn only in the detail-page
    // branch below.
    val painter = rememberAsyncImagePainter(model = plan.image?.landscape)


    // Modifier order matters here. The border is drawn outside the clip. onFocusChanged sits
    // before focusable so it sees that node's focus changes. clickable and focusable make this Box
    // the unit the remote selects.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .width(widthD)
            .height(heightD)
            .border(
                border = BorderStroke(1.5.dp, if (focus.value) Color.LightGray else Color.Transparent),
                shape = MaterialTheme.shapes.medium
            )
            .clip(RoundedCornerShape(12.dp))
            .background(gradient)
            .onFocusChanged {
                // The state is updated before the callback, so the caller and the border always
                // see the same focus value.
                focus.value = it.isFocused
                isFocused(focus.value)
            }
            .clickable { onClick(plan) } // Click handler
            .focusable() // Make focusable
    ) {
        // In the detail layout, the image starts 250 dp from the left edge. That leaves room for
        // the 222 dp panel plus its 30 dp padding, so the image fills the rest of the card.
        if (iscomingfromDetailPage){
            // The repeated horizontal gradient is transparent for its first half and dark gray for
            // its second, and it is painted as the image's background.
            Image(
                painter = painter,
                contentDescription = "null",
                modifier = Modifier
                    .background(
                        brush = Brush
                            .horizontalGradient(
                                colors = listOf(
                                    Color.Transparent, Color.Transparent, Color.Transparent,
                                    Color(0xFF111111), Color(0xFF111111), Color(0xFF111111)
                                ), tileMode = TileMode.Repeated
                            )
                    )
                    .padding(start = 250.dp).fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        // The details panel is always 222 dp wide. It is offset 30 dp only on the detail page, and
        // there its height drops to 280 dp to fit within 344 dp. With focusable disabled, focus
        // stays on the outer card.
        Box(
            modifier = Modifier
                .padding(if (iscomingfromDetailPage) 30.dp else 0.dp)
                .width(222.dp)
                .height(if(iscomingfromDetailPage)280.dp else 275.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF2B2B2B))
                .focusable(enabled = false),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        start = 16.toDp(),
                        top = 24.toDp(),
                        end = 16.toDp(),
                        bottom = 16.toDp()
                    ), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Badge row: the offer badge is always shown, and the weighted Spacer pushes the
                // optional trial badge to the right edge.
                Row(
                    modifier = Modifier
                        .padding(bottom = 8.toDp())
                        .height(40.toDp()),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "Introductory Offer",
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.toDp()))
                            .background(Color(0xFFFBD187))
                            .padding(
                                start = 8.dp,
                                end = 8.dp,
                                top = 6.dp,
                                bottom = 6.dp
                            ),
                        color = Color(0xFF3C2E16),
                        fontSize = 8.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight())
                    // The trial badge appears only for a positive day count, e.g. 7 gives "7 Days
                    // Free Trial".
                    if(plan.freetraildays>0){
                    Text(
                        text = "${plan.freetraildays}"+" Days Free Trial",
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.toDp()))
                            .background(Color(0xFF3C2E16))
                            .padding(
                                start = 8.dp,
                                end = 8.dp,
                                top = 4.dp,
                                bottom = 4.dp
                            ),
                        color = Color(0xFFFBD187),
                        fontSize = 8.sp,
                        textAlign = TextAlign.Center
                    )
                    }
                }
                // Level name on the left, the price text built above on the right.
                Row(
                    modifier = Modifier
                        .padding(bottom = 8.toDp())
                        .height(36.toDp()),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(

                        text = plan.level_name,
                        modifier = Modifier,
                        color = Color.White,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight())
                    Text(
                        text = textWithStrikeThrough,
                        modifier = Modifier,
                        color = Color.White,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }
                // Renewal row: both sides use validity, and the right side picks singular or
                // plural.
                Row(
                    modifier = Modifier
                        .padding(bottom = 8.toDp())
                        .height(20.toDp()),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(

                        text = "Auto renews every ${plan.validity} days",
                        modifier = Modifier,
                        color = Color.White,
                        fontSize = 8.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight())
                    Text(

                        text = (if(plan.validity>1) "for ${plan.validity}" +" Days" else "for ${plan.validity}"+" Day"),
                        modifier = Modifier,
                        color = Color.White,
                        fontSize = 8.sp,
                        textAlign = TextAlign.Center
                    )
                }
                // Equal spacing above and below the divider separates the price block from the
                // feature list.
                Spacer(modifier = Modifier.height(12.toDp()))
                Divider(thickness = 1.dp, color = Color(0xFF5A5A5A))
                Spacer(modifier = Modifier.height(12.toDp()))

                // One row per collected feature, each row followed by a 12-unit spacer, so the
                // column grows with the number of non-null features.
                features.forEach {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // The shared check icon is tinted green here, so one drawable serves any
                        // colour.
                        Image(
                            painter = painterResource(id = R.drawable.ic_check),
                            contentDescription = "", modifier = Modifier.padding(end = 15.toDp()).size(24.toDp()), colorFilter = ColorFilter.tint(Color(0xFF28B028))
                        )
                        // Feature text uses the Material Text, not the TV Text used elsewhere on
                        // the card.
                        androidx.compose.material.Text(
                            text = it,
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                    }
                    Spacer(modifier = Modifier.height(12.toDp()))
                }

            }
            // The button is aligned to the bottom of the panel Box and overlays the Column rather
            // than following it. It has no click handler of its own; selecting it triggers the
            // outer card's clickable.
            Text(text = "Upgrade",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 24.toDp())
                    .width(360.toDp())
                    .height(45.toDp())
                    .clip(RoundedCornerShape(25.dp))
                    .background(Color(0xFF28B028))
                    .padding(
                        start = 8.dp,
                        end = 8.dp,
                        top = 6.dp,
                        bottom = 6.dp
                    ),
                color = Color.Black,
                fontSize = 8.sp,
                textAlign = TextAlign.Center
            )
        }
    }

}
