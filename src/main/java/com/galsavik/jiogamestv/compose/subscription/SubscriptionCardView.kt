/*
 * Draws one subscription plan card for a D-pad driven TV screen and reports its focus, key and
 * click events back to the caller. The card has two layouts. When iscomingfromDetailPage is set,
 * it is a wide card with the plan's landscape image and a gradient behind an inset panel.
 * Otherwise it is a compact card that is all panel. Focus is held in a remembered flag that
 * colours the border and is forwarded through isFocused. D-pad up is redirected to
 * focusSelectedTab, and a click passes the plan to onClick unless the plan is active. The price
 * string, badges and button label are derived from Plan fields, with isActivePlan and
 * isUpGradePlan classifying plan_action.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.sub.Plan
import com.galsavik.jiogamestv.util.toDp

import coil.compose.rememberAsyncImagePainter

/**
 * iscomingfromDetailPage selects every size and layout switch below. buttonText only changes the
 * label when it equals "Change Plan"; any other value, including the empty default, is ignored.
 */
@Composable
fun SubscriptionCardView(
    plan: Plan,
    modifier: Modifier,
    iscomingfromDetailPage: Boolean,
    isFocused: (Boolean) -> Unit,
    buttonText: String = "",
    focusSelectedTab: () -> Unit,
    onClick: (Plan) -> Unit
) {
    // This flag is remembered so it survives recomposition. It is written only by onFocusChanged
    // and read by the border colour.
    val isFocusedLocal = remember {
        mutableStateOf(false)
    }
    // Takes up to six feature slots in order from 0 to 5. listOfNotNull drops absent slots, so a
    // plan with three filled slots renders exactly three check rows.
    val features = listOfNotNull(
        plan.features.`0`,
        plan.features?.`1`,
        plan.features?.`2`,
        plan.features?.`3`,
        plan.features?.`4`,
        plan.features?.`5`
    )

// Animate the size of the container box
    val boxWidth by animateDpAsState(
        targetValue = if (iscomingfromDetailPage) 551.dp else 222.dp, label = "width"
    )
    // Width and height animate when iscomingfromDetailPage flips, instead of jumping. The detail
    // size is 551x324 dp and the compact size is 222x276 dp.
    val boxHeight by animateDpAsState(
        targetValue = if (iscomingfromDetailPage) 324.dp else 276.dp, label = "height"
    )
    // Coil loads the landscape image asynchronously; a null landscape URL is passed straight
    // through. The painter is built in both layouts but drawn only in the detail layout.
    val image = rememberAsyncImagePainter(
        plan.image?.landscape
    )
    // The price holds either a struck-through regular price followed by the offer price, or the
    // regular price alone. The visible amount is prefixed with two spaces in both branches.
    val price = buildAnnotatedString {

        // An offer_price of zero or below counts as no offer, so only the regular price is shown.
        if (plan.offer_price > 0) {
            // Only the regular amount gets this grey, 10sp, line-through style. The offer amount
            // appended afterwards falls back to the Text's white 12sp style.
            withStyle(
                style = SpanStyle(
                    color = Color.Gray, // Text color
                    fontSize = 10.sp, // Text size
                    fontFamily = jiomediumfont,
                    textDecoration = TextDecoration.LineThrough
                )
            ) {
                // The fraction is found by splitting the string form on '.' and reading the part
                // after it. For example, 499.0 splits into "499" and "0", the fraction 0 is not
                // above zero, and the result is "499". A price of 499.5 keeps "499.5".
                val regularAmount = if (plan.price.toString().split('.').get(1)
                        .toInt() > 0
                ) plan.price.toString() else plan.price.toInt().toString()
                append(regularAmount)
            }
            // The same whole-number trimming applies to the offer price. For example, 299.0 is
            // shown as "299" after two spaces.
            val offerAmount = if (plan.offer_price.toString().split('.').get(1)
                    .toInt() > 0
            ) plan.offer_price.toString() else plan.offer_price.toInt().toString()
            append("  ${offerAmount}")
        } else {
            // Without an offer, the regular price is trimmed the same way but shown unstruck, in
            // the default text style.
            val regularAmount = if (plan.price.toString().split('.').get(1)
                    .toInt() > 0
            ) plan.price.toString() else plan.price.toInt().toString()
            append("  ${regularAmount}")

        }

    }

    // Modifier order matters here. onFocusChanged and clickable sit before focusable, so they
    // observe the focus node it creates, and the border is drawn before the clip.
    var cardModifier = Modifier
        .width(boxWidth)
        .height(boxHeight)
        .border(
            BorderStroke(1.5.dp, if (isFocusedLocal.value) Color.LightGray else Color.Transparent),
            MaterialTheme.shapes.medium
        )
        .clip(RoundedCornerShape(12.dp))
        .onFocusChanged {
            isFocusedLocal.value = it.isFocused
            // The caller is told on every focus change, including losing focus, and receives the
            // value just stored locally.
            isFocused(isFocusedLocal.value)
        }
        .onKeyEvent { keyEvent: KeyEvent ->
            if (keyEvent.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_DPAD_UP && keyEvent.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN) {
                // Move focus to the selected tab
                focusSelectedTab()
                // Only the press (ACTION_DOWN) of D-pad up is consumed. The release and all other
                // keys return false and continue to default focus handling.
                return@onKeyEvent true  // Prevent further propagation
            }
            false
        }
        .clickable {
            // Clicks on the currently active plan are ignored, so onClick never receives an active
            // plan.
            if (isActivePlan(plan.plan_action)) return@clickable
            onClick(plan)
        }
        .focusable()
    // The outer box holds the background layers in the detail layout. In both layouts it holds the
    // panel, anchored top-left.
    Box(
        modifier = cardModifier,
        contentAlignment = Alignment.TopStart, // Align contents to the top-left

    ) {
        // Main content
        if (iscomingfromDetailPage) {
            // FillBounds stretches the image to the card's exact size without keeping its aspect
            // ratio.
            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // The gradient is drawn after the plan image, so it sits on top of it and under the
            // panel.
            Image(
                painter = painterResource(id = R.drawable.subscription_gradient),
                contentDescription = "subscriptiongradient",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        // In the detail layout the panel is inset by 30dp and sized 192x252 dp. In the compact
        // layout it covers almost the whole 222x276 card. focusable(enabled = false) keeps focus
        // on the card, not the panel.
        Box(
            modifier = Modifier
                .padding(if (iscomingfromDetailPage) 30.dp else 0.dp)
                .width(if (iscomingfromDetailPage) 192.dp else 222.dp)
                .height(if (iscomingfromDetailPage) 252.dp else 275.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFF2B2B2B))
                .focusable(enabled = false),
            contentAlignment = Alignment.Center, // Align only the text in the center
        )
        {

            // Holds the badge row, the name and price row, the subtitle row, a divider and the
            // feature list, stacked from the top.
            Column(
         modifier = Modifier
                    .align(alignment = Alignment.TopCenter) // Center the text
                    .padding(start = 16.toDp(), top = 12.dp, end = 16.toDp(), bottom = 16.toDp()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The weighted spacer pushes the trial badge to the right edge, whether or not the
                // offer badge is present on the left.
                Row(
                    modifier = Modifier
                        .padding(bottom = 8.toDp())
                        .height(40.toDp()),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (plan.offer_flag) {

                        Text(
                            text = plan.offer_name,
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(Color(0xFFFBD187))
                                .padding(4.dp, 2.dp, 4.dp, 2.dp),
                            color = Color(0xFF3C2E16),
                            fontSize = 6.sp, // Text size
                            fontWeight = FontWeight(350), // Text weight
                            fontFamily = jioboldfont,
                            textAlign = TextAlign.Center,
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    )

                    // Shown only when the plan has a free trial and freetraildays is above zero.
                    // An active plan reads "7 days of free trial remaining"; otherwise it reads "7
                    // days of free trial".
                    if (plan.is_freetrail && plan.freetraildays > 0) {
                        Text(
                            text = plan.freetraildays.toString() + (if (isActivePlan(plan.plan_action)) " days of free trial remaining" else " days of free trial"),
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.toDp()))
                                .background(Color(0xFF3C2E16))
                                .padding(4.dp, 2.dp, 4.dp, 2.dp),
                            color = Color(0xFFFBD187),
                            fontSize = 8.sp, // Text size
                            fontWeight = FontWeight(700), // Text weight
                            fontFamily = jioboldfont,  // Set Jio Bold font
                            textAlign = TextAlign.Center, // Center the text
                        )
                    }
                }
                // Level Name & Price (MRP)
                Row(
                    modifier = Modifier
                        .padding(bottom = 8.toDp())
                        .height(36.toDp()),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The level name sits on the left, and the spacer pushes the annotated price
                    // to the right.
                    Text(
                        text = plan.level_name,
                        color = Color.White,
                        fontSize = 16.sp, // Text size
                        fontWeight = FontWeight(900), // Text weight
                        fontFamily = jioboldfont,  // Set Jio Bold font
                        textAlign = TextAlign.Center, // Center the text
                    )
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    )
                    Text(
                        text = price,
                        color = Color.White,
                        fontSize = 12.sp, // Text size
                        fontWeight = FontWeight(700), // Text weight
                        fontFamily = jioboldfont,  // Set Jio Bold font
                        textAlign = TextAlign.Center, // Center the text
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(bottom = 8.toDp())
                        .height(20.toDp()),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = plan.subtitle,
                        color = Color(0xC7FFFFFF),
                        fontSize = 9.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        textAlign = TextAlign.Center
                    )
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    )
                    // A non-empty frequency is shown as is. Otherwise validity is used, for
                    // example 30 gives "for 30 Days", while 1 or less uses " Day", as in "for 1
                    // Day".
                    Text(
                        text = if (plan.frequency.length > 0) plan.frequency else "for ${plan.validity}" + (if (plan.validity > 1) " Days" else " Day"),
                        color = Color(0xC7FFFFFF),
                        fontSize = 9.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                        textAlign = TextAlign.Center
                    )
                }
                // Divider Line
                Spacer(modifier = Modifier.height(5.dp))
                // Separates the plan summary from the feature list, with 5dp of space above and
                // 8dp below.
                Divider(
                    thickness = 1.dp,
                    color = Color(0xFF5A5A5A)
                )
                // Add additional spacing between divider and the rest of the content
                Spacer(modifier = Modifier.height(8.dp))
                // List of Additional Content
                features.forEach { feature ->
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Check Symbol (Custom color)
                        Image(
                            painter = painterResource(id = R.drawable.ic_check),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 15.toDp())
                                .size(24.toDp()),
                            colorFilter = ColorFilter.tint(Color(0xFF28B028))
                        )

                        // Feature Text
                        Text(
                            text = feature,
                            color = Color(0xC7FFFFFF),
                            fontSize = 8.sp,
                            fontWeight = FontWeight(250),
                            fontFamily = FontFamily(Font(R.font.jiotype_medium))
                        )
                    }
                    // The 8dp gap follows every feature row, including the last.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
            // Label priority, first match wins: a free-trial offer for a plan that is neither
            // active nor an upgrade, then the "Change Plan" override, then "Active", then
            // "Upgrade", then the raw plan_action. For example, an UPGRADE plan with a 7-day trial
            // shows "Upgrade", unless buttonText is "Change Plan".
            val buttontext = if (plan.is_freetrail && plan.freetraildays > 0
                && !isActivePlan(plan.plan_action) && !isUpGradePlan(plan.plan_action)
            ) {
                "Start ${plan.freetraildays} Days Free trial"
            } else if (buttonText == "Change Plan") {
                // This override also beats "Active" and "Upgrade", but not the free-trial label.
                buttonText
            } else if (isActivePlan(plan.plan_action)) {
                "Active"
            } else if (isUpGradePlan(plan.plan_action)) {
                "Upgrade"
            } else plan.plan_action
            // The button is plain text with no click handling of its own, so presses reach the
            // card's clickable. It is grey for the active plan and green otherwise, and anchored
            // to the bottom of the panel.
            Text(
                text = buttontext,
                modifier = Modifier
                    .align(alignment = Alignment.BottomCenter) // Center the text
                    .padding(bottom = 24.toDp())
                    .width(360.toDp())
                    .height(45.toDp())
                    .clip(RoundedCornerShape(25.dp))
                    .background(if (isActivePlan(plan.plan_action)) Color.LightGray else Color(0xFF28B028))
                    .padding(8.dp, 6.dp, 8.dp, 6.dp),
                color = Color.Black,
                fontSize = 8.sp, // Text size
                fontFamily = FontFamily(Font(R.font.jiotype_bold)),  // Set Jio Bold font
                textAlign = TextAlign.Center, // Center the text
            )
        }
    }
}

/**
 * This is an exact, case-sensitive match, so "active" or "ACTIVE " do not count as active.
 */
fun isActivePlan(planaction: String): Boolean {
    return planaction == "ACTIVE"
}

/**
 * This is an exact, case-sensitive match on "UPGRADE". It drives the "Upgrade" label and
 * suppresses the free-trial label.
 */
fun isUpGradePlan(planaction: String): Boolean {
    return planaction == "UPGRADE"
}
