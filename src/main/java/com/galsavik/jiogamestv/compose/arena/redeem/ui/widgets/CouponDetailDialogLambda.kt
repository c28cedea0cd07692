/*
 * Draws the body of a coupon detail dialog: a header with the coupon image, name and description,
 * a middle text area, a dotted separator, and a footer with two buttons and a validity line. All
 * state lives in the caller's MutableState values. This code mostly reads them, but writes the
 * separator's vertical position and sets showConfirmation to true from the spend button.
 * showConfirmation picks between two modes. Browse mode shows HTML text with Spend and T&C
 * buttons, and confirm mode shows a question with No and Yes buttons. The T&C, No and Yes click
 * handlers are built by separate action functions that get only the states they need.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

import analytics.Tracker

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size

import app.common.data.ApiResult

import app.games.model.AppEconomyAccountBalanceResponse

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.DottedShape
import com.galsavik.jiogamestv.compose.common.HtmlText
import com.galsavik.jiogamestv.compose.common.RoundedGreenButton
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons
import com.galsavik.jiogamestv.util.Common

/**
 * Apart from the image painter it remembers nothing itself, so changes to showConfirmation or
 * isProcessing in the caller drive recomposition. The two FocusRequesters belong to the caller and
 * are attached only while their buttons are composed.
 */
@Composable
internal fun CouponDetailDialogContent(
    separatorOffsetY: MutableState<Float>,
    showConfirmation: MutableState<Boolean>,
    amount: Int,
    coupon: PriorityCoupons,
    validity: String,
    yesButtonFR: FocusRequester,
    spendButtonFR: FocusRequester,
    tracker: Tracker,
    accountBalanceState: State<ApiResult<AppEconomyAccountBalanceResponse>>,
    buyCoupon: (PriorityCoupons, Int) -> Unit,
    isProcessing: MutableState<Boolean>,
    url: MutableState<String>,
    tnc: String,
    showTnc: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Padding comes before width, so 245 dp is the content width and the padded column spans
        // 245 + 2 × 16 = 277 dp.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .width(245.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(71.dp)
                    .align(Alignment.Start)
            ) {
                val uploadImageUrl = coupon.uploadImageUrl
                // The request size is 71 dp in pixels for the current density, so at density 2.0
                // Coil decodes a 142 by 142 pixel bitmap. The URL serves as both memory and disk
                // cache key, default_card_bg shows while loading, and focusable lets D-pad focus
                // land on the image.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(uploadImageUrl)
                            .memoryCacheKey(uploadImageUrl)
                            .diskCacheKey(uploadImageUrl)
                            .size(
                                Size(
                                    with(LocalDensity.current) { 71.dp.toPx() }.toInt(),
                                    with(LocalDensity.current) { 71.dp.toPx() }.toInt()
                                )
                            )
                            .placeholder(R.drawable.default_card_bg)
                            .build()
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .width(71.dp)
                        .height(71.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .focusable(),
                    contentScale = ContentScale.FillBounds
                )
                Spacer(
                    modifier = Modifier.width(12.dp)
                )
                // The height matches the 71 dp image, so the description below fills what is left
                // after the 16 dp name and 8 dp gap: 71 − 16 − 8 = 47 dp.
                Column(
                    modifier = Modifier
                        .width(165.dp)
                        .height(71.dp)
                ) {
                    // Height equals the 16 sp line height, so at default font scale the name gets
                    // room for one line only.
                    Text(
                        text = coupon.couponName,
                        modifier = Modifier
                            .width(165.dp)
                            .height(16.dp),
                        style = TextStyle(
                            fontWeight = FontWeight(450),
                            color = Color(0xFFFFFFFF),
                            fontSize = 16.sp,
                            lineHeight = 16.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_medium))
                        )
                    )
                    Spacer(
                        modifier = Modifier.height(8.dp)
                    )
                    Text(
                        text = coupon.couponDesc,
                        modifier = Modifier
                            .width(165.dp)
                            .fillMaxHeight(),
                        style = TextStyle(
                            fontWeight = FontWeight(250),
                            color = Color(0xC7FFFFFF),
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                            fontFamily = FontFamily(Font(R.font.jiotype_medium))
                        )
                    )
                }
            }
            Spacer(
                modifier = Modifier.height(12.dp)
            )
            // The question replaces the HTML text, so the header block's height, and with it the
            // separator's reported position, can change when the mode flips.
            if (showConfirmation.value) {
                Text(
                    text = "Do you wish to redeem this coupon for $amount Crowns?",
                    style = TextStyle(
                        fontWeight = FontWeight(250),
                        color = Color(0xC7FFFFFF),
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium))
                    )
                )
                Spacer(
                    modifier = Modifier.height(12.dp)
                )
            } else {
                // Unlike the confirm branch, no 12 dp spacer follows the HTML text here.
                HtmlText(coupon.knowMoreText)
            }
        }
        // Dotted separator; its position is reported back to the dialog
        Box(
            modifier = Modifier
                .height(2.dp)
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .background(Color(0xFF5A5A5A), DottedShape(10.dp))
                .onGloballyPositioned { separatorOffsetY.value = it.positionInRoot().y }
        )
        // The footer has a fixed 98 dp height, and its column uses 20 + 28 + 25 + 9 = 82 dp,
        // leaving 16 dp below the validity line.
        Box(
            modifier = Modifier
                .height(98.dp)
                .fillMaxWidth()
        ) {
            Column {
                Spacer(
                    modifier = Modifier.height(20.dp)
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(28.dp),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 0.dp,
                        alignment = Alignment.CenterHorizontally
                    )
                ) {
                    // Only one pair of buttons is composed at a time, so the Spend button and its
                    // requester leave composition on the switch. yesButtonFR is attached to the
                    // Yes button so focus can be moved there once it exists.
                    if (showConfirmation.value) {
                        // The No button's handler comes from BackToRedeemHomeAction, which gets
                        // tracker, coupon and showConfirmation.
                        RoundedGreenButton(
                            Modifier
                                .height(28.dp)
                                .padding(horizontal = 4.dp)
                                .focusProperties(CancelFocusUpLeftDown),
                            BackToRedeemHomeAction(tracker, coupon, showConfirmation),
                            { Text("No") }
                        )
                        // accountBalanceState and buyCoupon are passed only here, into
                        // CouponRedeemAction, so the purchase can start only from the Yes button.
                        RoundedGreenButton(
                            Modifier
                                .height(28.dp)
                                .padding(horizontal = 4.dp)
                                .focusRequester(yesButtonFR)
                                .focusProperties(CancelFocusUpRightDown),
                            CouponRedeemAction(showConfirmation, accountBalanceState, buyCoupon, coupon, tracker),
                            { Text("Yes") }
                        )
                    } else {
                        // Clicking Spend only switches to confirm mode; it buys nothing, and it
                        // does not check isProcessing. The label reads Processing... while
                        // isProcessing is true, otherwise for example Spend 50 Crowns when amount
                        // is 50.
                        RoundedGreenButton(
                            Modifier
                                .height(28.dp)
                                .padding(horizontal = 4.dp)
                                .focusRequester(spendButtonFR)
                                .focusProperties(CancelFocusUpLeftDownSecond),
                            { showConfirmation.value = true },
                            { Text(if (isProcessing.value) "Processing..." else "Spend $amount Crowns") }
                        )
                        // This button uses 12 dp side padding instead of 4 dp. OpenTermsAction
                        // receives url, the tnc text and showTnc.
                        RoundedGreenButton(
                            Modifier
                                .height(28.dp)
                                .padding(horizontal = 12.dp)
                                .focusProperties(CancelFocusUpRightDownSecond),
                            OpenTermsAction(tracker, coupon, url, tnc, showTnc),
                            { Text("T&C") }
                        )
                    }
                }
                Spacer(
                    modifier = Modifier.height(25.dp)
                )
                // The raw validity string goes through Common.reformatDate with the pattern dd
                // MMMM yyyy, and the result follows the words Valid until.
                Text(
                    text = "Valid until ${Common.reformatDate(validity, "dd MMMM yyyy")}",
                    modifier = Modifier
                        .height(9.dp)
                        .align(Alignment.CenterHorizontally),
                    style = TextStyle(
                        fontWeight = FontWeight(250),
                        color = Color(0xFFD0F1E0),
                        fontSize = 7.sp,
                        lineHeight = 10.sp,
                        fontFamily = FontFamily(Font(R.font.jiotype_medium))
                    )
                )
            }
        }
    }
}
