/*
 * Shows the outcome of a coupon redemption in a modal dialog: a header with the coupon image, name
 * and description, then a success or failure message, a dotted separator, a row of action buttons
 * and a validity footer. The success and maxCapReached flags pick both the message and the
 * buttons, and each button only forwards to a callback passed in by the caller, sometimes after
 * logging a click through the tracker. The separator measures its own position and writes it into
 * state that the card's shape reads, so the card is drawn again once layout has run. One
 * FocusRequester is shared by the two branches and is attached to whichever button is primary; a
 * one-shot effect focuses that button shortly after the dialog appears, so a D-pad user starts on
 * it.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import analytics.Tracker
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Text
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.DottedShape
import com.galsavik.jiogamestv.compose.common.RoundedCutoutShape
import com.galsavik.jiogamestv.compose.common.RoundedGreenButton
import com.galsavik.jiogamestv.compose.rewards.TncDialog
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons
import com.galsavik.jiogamestv.util.Common
import kotlinx.coroutines.delay

/**
 * Opts in to experimental Compose UI APIs used below, such as FocusRequester.Cancel inside
 * focusProperties. The dialog stays on screen only while the caller keeps composing it, so
 * onDismissRequest must make the caller stop calling this function.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RedeemResultDialog(
    coupon: PriorityCoupons,
    success: Boolean,
    maxCapReached: Boolean,
    tracker: Tracker,
    onClickEarnCrowns: () -> Unit,
    onClickMyRewards: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Read once here and formatted only in the footer, for both the success and the failure
    // layout.
    val expiryDate = coupon.expiryDate


    var showTnc by remember { mutableStateOf(false) }
    var url by remember { mutableStateOf("") }
    // One requester serves both branches: it is attached to "My Rewards" on success and to "Earn
    // Crowns" on failure, so the focus request at the end always targets the button on the right.
    val primaryButtonFr = remember { FocusRequester() }
    
    if (showTnc) {
        TncDialog(
            url = url,
            modifier = Modifier,
        ) {
            showTnc = false
            url = ""
        }
    }
    
    // The platform Dialog calls onDismissRequest on a back press or an outside tap, the same
    // callback that both Back buttons call.
    Dialog(onDismissRequest = onDismissRequest) {
        // Starts as null before the first layout pass; the separator's onGloballyPositioned fills
        // it in, and because the shape reads it, the card recomposes with the measured offset.
        var separatorOffsetY by remember { mutableStateOf<Float?>(null) }
        val shape = RoundedCutoutShape(
            circleCutoutRadius = 60f,
            cornerRadiusDp = 12.dp,
            offsetY = separatorOffsetY
        )

        // A fixed 272dp width; each inner region sizes itself inside this width.
        Card(
            modifier = Modifier.width(272.dp),
            backgroundColor = Color(0xFF2B2B2B),
            shape = shape,
        ) {
            // Stacks three regions top to bottom: the coupon header and message, the dotted
            // separator, and the buttons with the footer.
            Column(Modifier.fillMaxWidth()) {
                // Upper Card Region
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .width(245.dp)
                ) {
                    // Fixed at 71dp high to match the image, so a long description cannot make the
                    // header taller.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(71.dp)
                            .align(Alignment.Start),
                        verticalAlignment = Alignment.Top,
                    ) {
                        val imageUrl = coupon.uploadImageUrl
                        // Coil's Size takes pixels, so the 71dp box is converted with the current
                        // density, e.g. 71dp at density 2.0 gives 142f, truncated to 142 px, and
                        // the image is decoded at the size it is shown.
                        val widthPx = with(LocalDensity.current) { 71.dp.toPx() }
                        val heightPx = with(LocalDensity.current) { 71.dp.toPx() }
                        // The same URL is used as the memory and the disk cache key, so reopening
                        // the dialog for the same coupon reuses the cached bitmap. FillBounds
                        // stretches the image to the square box, and the placeholder shows until
                        // loading ends.
                        Image(
                            painter = rememberAsyncImagePainter(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(imageUrl)
                                    .memoryCacheKey(imageUrl)
                                    .diskCacheKey(imageUrl)
                                    .size(Size(widthPx.toInt(), heightPx.toInt()))
                                    .placeholder(R.drawable.default_card_bg)
                                    .build()
                            ),
                            contentScale = ContentScale.FillBounds,
                            contentDescription = "null",
                            modifier = Modifier
                                .width(71.dp)
                                .height(71.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .focusable()
                        )

                        Spacer(modifier = Modifier.width(12.dp))
                        // A fixed 71dp height keeps the title and description within the height of
                        // the image beside it.
                        Column(Modifier.width(165.dp).height(71.dp)) {
                            Text(
                                text = coupon.couponName,
                                modifier = Modifier.width(165.dp).height(16.dp),
                                style = TextStyle(
                                    color = Color(0xFFFFFFFF),
                                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight(450),
                                    lineHeight = 16.sp,
                                )
                            )
                            // With the 16dp title above, 8dp of space leaves the description 71 −
                            // 16 − 8 = 47dp, which it takes through fillMaxHeight.
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = coupon.couponDesc,
                                modifier = Modifier.width(
                                    165.dp
                                ).fillMaxHeight(),
                                style = TextStyle(
                                    color = Color(0xC7FFFFFF),
                                    fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(250),
                                    lineHeight = 16.sp,
                                )
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // On success a heading and a note pointing to My Rewards are shown; otherwise
                    // one line gives the reason the redemption did not go through.
                    if (success) {
                        Text("Congratulations!", style = TextStyle(
                            color = Color(0xC7FFFFFF),
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(250),
                            lineHeight = 16.sp,
                        ))
                        Spacer(modifier = Modifier.height(6.dp))
                        Text("You have successfully redeemed your coupon. It will reflect in your \"My Rewards\" section shortly.", style = TextStyle(
                            color = Color(0xC7FFFFFF),
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            fontSize = 9.sp,
                            fontWeight = FontWeight(250),
                            lineHeight = 16.sp,
                        ))
                        Spacer(modifier = Modifier.height(12.dp))
                    } else {
                        // maxCapReached is read only when success is false; a failure without it
                        // is reported as too few coins.
                        val description = if(maxCapReached) "Maximum limit reached for this Coupon, Please try a different coupon." else "You don't have enough coins to redeem this coupon!"
                        Text(description, style = TextStyle(
                            color = Color(0xC7FFFFFF),
                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(250),
                            lineHeight = 16.sp,
                        ))
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }
                // Padding comes before fillMaxWidth and background, so the dotted line is inset by
                // 12dp on each side: on the 272dp card it is 248dp wide and 2dp high.
                Box(
                    modifier = Modifier
                        .height(2.dp)
                        .padding(horizontal = 12.dp)
                        .fillMaxWidth()
                        .background(
                            color = Color(0xFF5A5A5A),
                            shape = DottedShape(
                                10.dp,
                            )
                        )
                        .onGloballyPositioned {
                            // The center is in pixels relative to the outer Column, which fills
                            // the card. For example, a separator whose top is at 300px and that is
                            // 4px high at density 2.0 gives 302f. The value is stored again on
                            // every layout pass, and that recomposes the card with the new offset.
                            separatorOffsetY = it.boundsInParent().center.y
                        })

                // Bottom region
                Box(
                    modifier = Modifier.height(98.dp).fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column(modifier = Modifier) {
                        Spacer(Modifier.height(20.dp))
                        // A spacing of zero centered as a group places the two buttons side by
                        // side in the middle; the 4dp horizontal padding on each button leaves 8dp
                        // between their visible edges.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                            modifier = Modifier.fillMaxWidth().height(28.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The success branch routes to My Rewards; the failure branch routes
                            // to Earn Crowns. Back sits on the left in both branches.
                            if (success) {
                                RoundedGreenButton(
                                    modifier = Modifier
                                        .height(28.dp)
                                        .padding(horizontal = 4.dp)
                                        .focusProperties {
                                            // Cancel blocks focus from leaving this button upward,
                                            // leftward or downward, so from Back the D-pad can
                                            // only move right to My Rewards.
                                            up = FocusRequester.Cancel
                                            left = FocusRequester.Cancel
                                            down = FocusRequester.Cancel
                                        },
                                    onClick = {
                                        onDismissRequest.invoke()
                                    },
                                    ) {
                                    Text(
                                        text = "Back",
                                        modifier = Modifier
                                            .height(9.dp),
                                        style = TextStyle(
                                            color = Color(0xFFFFFFFF),
                                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                            fontSize = 9.sp,
                                            fontWeight = FontWeight(250),
                                            lineHeight = 16.sp,
                                        )
                                    )
                                }
                                // Carries the shared requester, so it gets initial focus on
                                // success. Its focusProperties block every direction but left, so
                                // focus stays between the two buttons.
                                RoundedGreenButton(
                                    modifier = Modifier
                                        .height(28.dp)
                                        .padding(horizontal = 4.dp)
                                        .focusRequester(primaryButtonFr)
                                        .focusProperties {
                                            up = FocusRequester.Cancel
                                            right = FocusRequester.Cancel
                                            down = FocusRequester.Cancel
                                        }
                                    ,
                                    onClick = onClickMyRewards
                                    ) {
                                        Text(
                                            text = "My Rewards",
                                            modifier = Modifier
                                                .height(9.dp),
                                            style = TextStyle(
                                                color = Color(0xFFFFFFFF),
                                                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                                fontSize = 9.sp,
                                                fontWeight = FontWeight(250),
                                                lineHeight = 16.sp,
                                            )
                                        )
                                    }
                            } else {
                                // On failure the Back click first logs an analytics event through
                                // the tracker with the coupon name, then dismisses the dialog.
                                RoundedGreenButton(
                                    modifier = Modifier
                                        .height(28.dp)
                                        .padding(horizontal = 4.dp)
                                        ,
                                    onClick = {
                                        tracker.insertAnalyticsData("Back to Redeem Home Page","","aci_s_b","Spend",coupon.couponName,"","","Back","","clk")
                                        onDismissRequest.invoke()
                                    },
                                    ) {
                                        Text(
                                            text = "Back",
                                            modifier = Modifier
                                                .height(9.dp),
                                            style = TextStyle(
                                                color = Color(0xFFFFFFFF),
                                                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                                fontSize = 9.sp,
                                                fontWeight = FontWeight(250),
                                                lineHeight = 16.sp,
                                            )
                                        )
                                    }
                                    // Carries the shared requester, so it gets initial focus on
                                    // failure. A click calls onClickEarnCrowns first and then logs
                                    // its own analytics event with the coupon name.
                                    RoundedGreenButton(
                                    modifier = Modifier
                                        .height(28.dp)
                                        .padding(horizontal = 4.dp)
                                        .focusRequester(primaryButtonFr)

                                    ,
                                    onClick = {
                                        onClickEarnCrowns.invoke()
                                        tracker.insertAnalyticsData("Earn Crowns Page","","aci_s_ec","Spend",coupon.couponName,"","","Back","","clk")
                                              },
                                    ) {
                                    Text(
                                        text = "Earn Crowns",
                                        modifier = Modifier
                                            .height(9.dp),
                                        style = TextStyle(
                                            color = Color(0xFFFFFFFF),
                                            fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                            fontSize = 9.sp,
                                            fontWeight = FontWeight(250),
                                            lineHeight = 16.sp,
                                        )
                                    )
                                }
                            }
                        }
                        Spacer(Modifier.height(25.dp))
                        // The expiry value is passed to Common.reformatDate with the pattern "dd
                        // MMMM yyyy", and the result is shown centered below the buttons.
                        Text(
                            text = "Valid until ${Common.reformatDate(expiryDate, "dd MMMM yyyy")}",
                            modifier = Modifier
                                .height(9.dp)
                                .align(Alignment.CenterHorizontally),
                            style = TextStyle(
                                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                fontSize = 7.sp,
                                fontWeight = FontWeight(250),
                                color = Color(0xFFD0F1E0),
                                lineHeight = 10.sp,
                            ),
                        )
                    }
                }
            }
        }
    }
    // Keyed on Unit, so it runs once when the dialog enters composition and is not restarted on
    // recomposition. The dialog content is composed in a separate window, and requestFocus needs
    // the requester to be attached to a composed node first; the 100ms delay gives the button that
    // time before focus moves to it.
    LaunchedEffect(Unit) {
        delay(100)
        primaryButtonFr.requestFocus()
    }
}

/**
 * A design-time preview with a filled-in coupon, success false and maxCapReached true, which
 * renders the max-limit message with the Back and Earn Crowns buttons. The callbacks are empty, so
 * clicks in the preview do nothing.
 */
@Preview
@Composable
fun PreviewRedeemResultDialog() {
    // PriorityCoupons is built from positional arguments; of these, the dialog reads only
    // uploadImageUrl, couponName, couponDesc and expiryDate.
    RedeemResultDialog(
        coupon = PriorityCoupons(
            0,
            "https://shop.example/collections/neckbands?utm_source=APP&utm_medium=cpc&utm_campaign=trackier_{camp_id}_App_NCBND55_March&click_id={click_id}",
            10, 10, "null", "null", "Others", "browser", 0,
            "https://shop.example/collections/neckbands?utm_source=APP&utm_medium=cpc&utm_campaign=trackier_{camp_id}_App_NCBND55_March&click_id={click_id}",
            "unltd", "", "https://short.example/v/I347", 0, "null", 0, "Get upto 55% OFF on all neckbands", "SampleBrand",
            "xp", false, "2024-04-15T18:29:59.000Z", false, false, false, true, true, true,
            "https://coupons.example/click?campaign_id=347&pub_rfid={Click_BuName}&p2={couponassign_id}&p3={dist_business}&p4={dist_programname}&p5={AchievementName}",
            "https://cdn.example/coupon/logo/logo_1.png",
            "<p>Steps to Redeem:</p><ol><li><p>Click on Generate Code/Redeem to avail the offer</p></li><li><p>Go to the curated link</p></li><li><p>Select the products of your choice and add them to the cart.</p></li><li><p>Proceed to checkout and apply your coupon code in the 'Discount Code' field.</p></li></ol><p></p>",
            "null", "null", 0, "SMPLNBCPSROFEB24", 0, 0, "null", "null",
            "https://coupons.example/click?campaign_id=347&pub_rfid={Click_BuName}&p2={couponassign_id}&p3={dist_business}&p4={dist_programname}&p5={AchievementName}",
            "samplebrand", "active", "null", "https://coupons.example/termsandconditions/SMPLNBCPSROFEB24.html",
            "https://cdn.example/coupon/logo/logo_2.png"
        ),
        success = false,
        maxCapReached = true,
        tracker = Tracker(),
        onClickEarnCrowns = {

        },
        onClickMyRewards = {

        },
        onDismissRequest = {

        }
    )
}
