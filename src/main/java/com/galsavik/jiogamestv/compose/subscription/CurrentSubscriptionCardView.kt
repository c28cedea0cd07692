/*
 * Renders a focusable TV card for the user's current subscription plan, showing offer badges, the
 * plan name, its renewal period, up to six feature rows and an "Active" pill. The plan's optional
 * feature slots are first collected into a list of strings, which then drives the repeated
 * check-mark rows. A single flag switches between a narrow default card and a wide detail-page
 * card, which animates its size and adds the plan's landscape image on the right. Focus is tracked
 * in local state for the border highlight and reported outward through a callback, and a click
 * hands the same plan back to the caller.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.sub.CurrentPlan
import com.galsavik.jiogamestv.util.toDp

import coil.compose.rememberAsyncImagePainter

/**
 * The caller owns what focus and click mean: isFocused gets every focus change of the outer card,
 * and onClick gets the plan it was given, unchanged.
 */
@Composable
fun CurrentSubscriptionCardView(
    plan: CurrentPlan,
    iscomingfromDetailPage: Boolean,
    modifier: Modifier,

    isFocused: (Boolean) -> Unit,
    onClick: (CurrentPlan) -> Unit,
) {
    // Kept in remember so the border highlight survives recomposition; it is only written from the
    // focus listener below.
    var onFocused by remember { mutableStateOf(false) }

    // Rebuilt on each recomposition from slots 0 to 5 in that order, keeping only non-null
    // entries, so it holds at most six strings; if features itself is null the list is empty and
    // no feature rows render.
    val items = mutableListOf<String>()
    plan.features?.`0`?.let { items .add(it) }
    plan.features?.`1`?.let { items .add(it) }
    plan.features?.`2`?.let { items .add(it) }
    plan.features?.`3`?.let { items .add(it) }
    plan.features?.`4`?.let { items .add(it) }
    plan.features?.`5`?.let { items .add(it) }

    // Animates on a flag change rather than jumping, e.g. switching to the detail page grows the
    // card from 222x276 dp to 576x344 dp over the default animation spec.
    val width by animateDpAsState(targetValue = if (iscomingfromDetailPage) 576.dp else 222.dp, label = "width")
    val height by animateDpAsState(targetValue = if (iscomingfromDetailPage) 344.dp else 276.dp, label = "height")

// Define the gradient
    val gradientColors = listOf(Color(0xFF000000), Color(0xFF000000).copy(alpha = 0.87f),
        Color(0xFF000000).copy(alpha = 0.33f),
        Color(0xFF000000).copy(alpha = 0.0f)
    )

    // With no start or end given, the gradient runs from the top-left corner to the bottom-right,
    // fading from opaque black to fully transparent.
    val gradientBrush = Brush.linearGradient(colors = gradientColors, )

    val cardImageUrl=plan.image
    // The painter is created even when the image is not drawn, since only the detail-page branch
    // uses it.
    val loadImage = rememberAsyncImagePainter(
        cardImageUrl?.landscape
    )

    // The focus listener sits ahead of clickable and focusable in the chain, so it sees the focus
    // of the targets they add; the border is drawn before the 12 dp clip.
    Box(
        modifier
            .width(width)
            .height(height)
            .border(
                BorderStroke(
                    1.5.dp, if (onFocused) {
                        Color.LightGray
                    } else {
                        Color.Transparent
                    }
                ), MaterialTheme.shapes.medium
            )
            .clip(RoundedCornerShape(12.dp))
            .background(gradientBrush) // Apply gradient as background
        .onFocusChanged {
            // The state is written first, and the callback is then passed that same value, so the
            // border and the caller stay in step.
            onFocused = it.isFocused
            isFocused(onFocused)
        }
            .clickable {
                onClick(plan)
            }
            .focusable(),



        contentAlignment = Alignment.TopStart
    ) {

        // Only the detail layout shows the image; the padding after the background leaves the
        // gradient across the full width while the image fills from 250 dp to the end, e.g. 576 -
        // 250 = 326 dp wide, stretched by FillBounds.
        if (iscomingfromDetailPage){
            // Define the gradient colors
            val gradientColors = listOf(
                Color.Transparent,

                Color.Transparent,
                Color.Transparent,
                Color(0xFF111111) ,

                Color(0xFF111111),
                Color(0xFF111111),
            )
            Image (
                painter = loadImage,
                contentDescription = "null",
                modifier = Modifier
                    .background(
                        Brush.horizontalGradient(
                            colors = gradientColors,
                            tileMode = TileMode.Repeated
                        )
                    )
                    .padding(start = 250.dp)
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        // Padding comes before the fixed size, so the 30 dp is added outside it: in detail mode
        // the panel takes 282x340 dp of the 576x344 card, and by default 222x275 dp of 222x276.
        // The disabled focusable adds no focus target, so D-pad focus stays on the outer card.
        Box(
            Modifier
                .padding(all = if (iscomingfromDetailPage) 30.dp else 0.dp)
                .width(222.dp)
                .height(if (iscomingfromDetailPage) 280.dp else 275.dp)

                .clip(shape = RoundedCornerShape(12.dp))
                .background(Color(0xFF2B2B2B))
                .focusable(enabled = false),



            contentAlignment = Alignment.Center // Center the column content
        ) {
            Column(
                Modifier.padding(start = 16.toDp(), top = 24.toDp(), end = 16.toDp(), bottom = 16.toDp()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                Row(
                    modifier = Modifier.padding(bottom = 8.toDp()).height(40.toDp()),
                    verticalAlignment = Alignment.CenterVertically, // Center vertically
                    horizontalArrangement = Arrangement.SpaceBetween,

                    ) {
                    Text(
                        color = Color(color = 0xFF3C2E16),
                        text = "Introductory Offer",
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.toDp()))
                            .background(Color(0xFFFBD187))
                            .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
                        fontSize = 8.sp,
                        textAlign = TextAlign.Center
                    )
                    // The weighted spacer takes all leftover row width, pushing any trailing badge
                    // to the right edge.
                    Spacer(Modifier.weight(1f).fillMaxHeight())
                    // The badge appears only for a positive count, e.g. 7 gives "7 Days Free
                    // Trial"; zero or a negative value hides it.
                    if (plan.freetraildays>0){
                        val desc="${plan.freetraildays } Days Free Trial"
                        Text(
                            color = Color(0xFFFBD187),
                            text = desc,
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.toDp()))
                                .background(Color(0xFF3C2E16))
                                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                            fontSize = 8.sp,
                            textAlign = TextAlign.Center
                        )
                    }

                }


                Row(
                    modifier = Modifier.padding(bottom = 8.toDp()).height(36.toDp()),
                    verticalAlignment = Alignment.CenterVertically, // Center vertically
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {

                    Text(
                        color = Color.White,
                        text = plan.level_name,
                        modifier = Modifier,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.weight(1f).fillMaxHeight())

                    Text(
                        color = Color.White,
                        text = "",
                        modifier = Modifier,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }
                Row(
                    modifier = Modifier.padding(bottom = 8.toDp()).height(20.toDp()),
                    verticalAlignment = Alignment.CenterVertically, // Center vertically
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {

                    // The validity value is inserted as is, e.g. 30 gives "Auto renews every 30
                    // days".
                    val desc="Auto renews every ${plan.validity} days"
                    Text(
                        color = Color.White,
                        text = desc,
                        modifier = Modifier,
                        fontSize = 8.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.weight(1f).fillMaxHeight())

                    Text(
                        color = Color.White,
                        text = "",
                        modifier = Modifier,
                        fontSize = 8.sp,
                        textAlign = TextAlign.Center
                    )
                }

                Spacer(modifier = Modifier.height(12.toDp()))

                Divider(
                    thickness = 1.dp,
                    color = Color(0xFF5A5A5A)
                )

                Spacer(modifier = Modifier.height(12.toDp()))
                // Each feature row is followed by its own 12-unit spacer, so the last row also
                // leaves a gap before the bottom of the column.
                items.forEach {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The shared check drawable is tinted green, the same green as the
                        // "Active" pill.
                        Image(
                            painter = painterResource(id = R.drawable.ic_check),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 15.toDp())
                                .size(24.toDp()),
                            colorFilter = ColorFilter.tint(color = Color(0xFF28B028)),
                        )


                        // This row text uses the Material Text rather than the TV Material3 Text
                        // used elsewhere in the card.
                        androidx.compose.material.Text(
                            color = Color.White,
                            fontSize = 12.sp,
                            text = it
                        )
                    }

                    Spacer(modifier = Modifier.height(12.toDp()))
                }


            }

            // Aligned to the bottom center of the inner panel through its Box scope and drawn
            // after the column, so it sits on top of any feature rows that reach that far down.
            Text(
                color = Color.Black,
                text = "Active",
                modifier = Modifier.align(Alignment.BottomCenter)
                    .padding(bottom = 24.toDp())
                    .width(360.toDp())



                    .height(45.toDp()).clip(shape = RoundedCornerShape(25.dp))
                    .background(Color(0xFF28B028))
                    .padding(start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),


                fontSize = 8.sp,
                textAlign = TextAlign.Center
            )
        }
    }


}
