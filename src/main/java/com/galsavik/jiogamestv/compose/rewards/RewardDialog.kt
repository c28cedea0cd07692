/*
 * Shows one reward coupon in a modal dialog: an image, name and description, HTML text, a
 * coupon-code chip, a dotted separator, a "Know More" button and a validity line. Two remembered
 * states, showTnc and url, are set together by the button click and cleared together when the
 * nested TncDialog is dismissed, so they drive that second dialog. The separator reports its
 * measured vertical center into separatorOffsetY, and the card's RoundedCutoutShape is rebuilt
 * from that value on the next recomposition. After entering composition, a delayed effect moves
 * focus onto the button through a shared FocusRequester.
 */
package com.galsavik.jiogamestv.compose.rewards

import analytics.Tracker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Text
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.DottedShape
import com.galsavik.jiogamestv.compose.common.HtmlText
import com.galsavik.jiogamestv.compose.common.RoundedCutoutShape
import com.galsavik.jiogamestv.util.Common
import kotlinx.coroutines.delay
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * Most text parameters default to a single space. couponName and tracker have no default;
 * couponName is used only as one of the analytics fields sent on the button click, not shown on
 * screen.
 */
@Composable
fun RewardDialog(
    img: String = " ",
    name: String = " ",
    couponName: String,
    coupDesc: String = " ",
    coupCode: String = " ",
    tnc: String = " ",
    validity: String = " ",
    knowMoreText: String = " ",
    tracker : Tracker,
    onDismissRequest: () -> Unit
) {

    // Held outside the Dialog content, so it is shared by the TncDialog branch above and the
    // button's onClick below. Only the click sets it to true, and only TncDialog's dismissal sets
    // it back to false.
    val showTnc = remember {
        mutableStateOf(false)
    }
    // Receives tnc at click time rather than reading tnc directly, and is reset to "" on dismissal
    // so each opening starts from the value copied by the latest click.
    val url = remember {
        mutableStateOf("")
    }
    // Remembered so the same requester instance is attached to the button and later used by the
    // LaunchedEffect; a new instance per recomposition would not be the one attached.
    val buttonFocusRequester = remember { FocusRequester() }


    // Composed as a sibling of the reward Dialog, not inside it, so both windows exist while
    // showTnc is true. Dismissing TncDialog closes only itself; the reward dialog stays up.
    if (showTnc.value) {
        TncDialog(url = url.value, modifier = Modifier, onDismissRequest = {
            showTnc.value = false
            url.value = ""
        })
    }

    // Dismissal is handed straight to the caller; this composable has no visibility flag of its
    // own, so the caller must stop composing it to close it.
    Dialog(onDismissRequest = onDismissRequest) {

        // Null until the separator has been laid out once, so the first frame builds the shape
        // with offsetY = null. Writing this state from onGloballyPositioned triggers a
        // recomposition that rebuilds the shape with the measured value.
        var separatorOffsetY by remember { mutableStateOf<Float?>(null) }
        // Recreated on every recomposition so it always carries the latest separatorOffsetY. The
        // cutout radius is a raw float, while the corner radius is in dp.
        val customShapeCandidate = RoundedCutoutShape(
            cornerRadiusDp = 12.dp,
            circleCutoutRadius = 60f,
            offsetY = separatorOffsetY
        )

        // The card width fixes the dialog's visible width; the separator inside uses requiredWidth
        // and so is not limited by this constraint.
        Card(
            modifier = Modifier
                .padding(1.dp)
                .width(272.dp),
            shape = customShapeCandidate,
            backgroundColor = Color(0xFF2B2B2B)
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .width(245.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The 71dp row height matches the image's 71dp square, so the text column
                        // beside it has the same height budget.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(71.dp)
                                .align(Alignment.Start),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Memory and network caching are enabled but disk caching is disabled,
                            // so the image is not written to Coil's disk cache. The same drawable
                            // is passed both as the request placeholder and as the composable's
                            // placeholder painter. The null content description leaves the image
                            // unlabelled for accessibility.
                            AsyncImage(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(img)
                                    .placeholder(R.drawable.default_card_bg)
                                    .memoryCachePolicy(CachePolicy.ENABLED)
                                    .diskCachePolicy(CachePolicy.DISABLED)
                                    .networkCachePolicy(CachePolicy.ENABLED)
                                    .build(),
                                null,
                                Modifier
                                    .width(71.dp)
                                    .height(71.dp)
                                    .clip(RoundedCornerShape(8.dp)),
                                painterResource(R.drawable.default_card_bg),
                                contentScale = ContentScale.FillBounds
                            )

                            Spacer(Modifier.width(12.dp))

                            Column(
                                modifier = Modifier
                                    .width(165.dp)
                                    .height(71.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The fixed 16dp height equals the 16sp line height, leaving room
                                // for a single line of the name.
                                Text(
                                    modifier = Modifier
                                        .width(165.dp)
                                        .height(16.dp),
                                    text = name,
                                    style = TextStyle(
                                        color = Color(0xFFFFFFFF),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight(450),
                                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                        lineHeight = 16.sp
                                    )
                                )
                                Spacer(Modifier.height(8.dp))

                                // fillMaxHeight takes what is left of the 71dp column: 71 − 16
                                // (name) − 8 (spacer) = 47dp, which fits two full 16sp lines of
                                // description.
                                Text(
                                    modifier = Modifier
                                        .width(165.dp)
                                        .fillMaxHeight(),
                                    text = coupDesc,
                                    style = TextStyle(
                                        color = Color(0xC7FFFFFF),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight(250),
                                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                        lineHeight = 16.sp
                                    )
                                )
                            }
                        }

                        Spacer(Modifier.height(12.dp))
                        // knowMoreText is passed as HTML markup rather than plain text, so any
                        // tags in it are handed to HtmlText.
                        HtmlText(html = knowMoreText)

                        // The chip is 20dp tall with 4dp vertical padding, leaving 12dp for the
                        // row; both texts inside are 10dp tall and centered vertically in that
                        // space.
                        Box(
                            modifier = Modifier
                                .height(20.dp)
                                .background(
                                    color = Color(0x80595959),
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .padding(start = 6.dp, top = 4.dp, end = 6.dp, bottom = 4.dp)
                        ) {
                            Row(
                                modifier = Modifier
                                    .align(Alignment.Center),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The label has a fixed 60dp width and no spacer follows it, so
                                // the code text begins right where that width ends.
                                Text(
                                    modifier = Modifier
                                        .width(60.dp)
                                        .height(10.dp)
                                        .align(Alignment.CenterVertically),
                                    text = "Coupon Code :",
                                    style = TextStyle(
                                        color = Color(0xC7FFFFFF),
                                        fontSize = 8.sp,
                                        fontWeight = FontWeight(250),
                                        fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                        lineHeight = 12.sp
                                    )
                                )
                                Text(
                                    modifier = Modifier
                                        .height(10.dp)
                                        .align(Alignment.CenterVertically),
                                    text = coupCode,
                                    style = TextStyle(
                                        color = Color(0xC7FFFFFF),
                                        fontSize = 8.sp,
                                        fontWeight = FontWeight(350),
                                        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
                                        lineHeight = 12.sp
                                    )
                                )
                            }
                        }
                    }
                }

                // Vertical gap between the coupon block and the separator.
                Spacer(modifier = Modifier.height(10.dp))
                // The padding is applied before the size, and requiredWidth(240dp) ignores the
                // card's width constraint. boundsInParent is measured against the outer Column,
                // which starts at the card's top edge, so the reported center (top plus 1dp of the
                // 2dp height, in pixels) is a card-relative y value.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 25.dp)
                        .height(2.dp)
                        .requiredWidth(240.dp)
                        .background(Color(0XFF5A5A5A), shape = DottedShape(step = 10.dp))
                        // the card's cutout follows the separator's vertical center
                        .onGloballyPositioned { coordinates ->
                            separatorOffsetY = coordinates.boundsInParent().center.y
                        }
                )

                // The fixed 98dp height holds 20 + 28 + 25 + 9 = 82dp of spacers, button row and
                // validity text, leaving 16dp at the bottom.
                Box(
                    modifier = Modifier
                        .height(98.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        Spacer(Modifier.height(20.dp))

                        // spacedBy with CenterHorizontally centers the row's single button across
                        // the full width.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(28.dp),
                            horizontalArrangement = Arrangement.spacedBy(
                                0.dp,
                                Alignment.CenterHorizontally
                            ),
                            verticalAlignment = Alignment.Top
                        ) {
                            // The focus requester attached here is the target of the delayed focus
                            // request at the end of this composable.
                            RedeemGreenButton(
                                modifier = Modifier
                                    .width(90.dp)
                                    .height(28.dp)
                                    .focusRequester(buttonFocusRequester),
                                content = { Text("Know More") },
                                onClick = {
                                    tracker.insertAnalyticsData(
                                        "T&C pop up",
                                        "",
                                        "aci_t&c",
                                        "Terms & Conditions",
                                        couponName,
                                        "",
                                        "",
                                        "Terms and Conditions",
                                        "",
                                        "clk"
                                    )
                                    url.value = tnc
                                    showTnc.value = true
                                })
                        }

                        Spacer(Modifier.height(25.dp))
                        // validity is passed through Common.reformatDate with the pattern "dd MMMM
                        // yyyy", and the result is placed after "Valid until". The fixed 9dp
                        // height fits the 7sp font at a 10sp line height only roughly.
                        Text(
                            modifier = Modifier
                                .height(9.dp)
                                .align(Alignment.CenterHorizontally),
                            text = "Valid until ${Common.reformatDate(validity, "dd MMMM yyyy")}",
                            style = TextStyle(
                                color = Color(0xFFD0F1E0),
                                fontSize = 7.sp,
                                fontWeight = FontWeight(250),
                                fontFamily = FontFamily(Font(R.font.jiotype_medium)),
                                lineHeight = 10.sp
                            )
                        )
                    }
                }
            }
        }
    }

    // focus the button shortly after the dialog appears
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, this runs once each time RewardDialog enters composition, not on
        // recompositions. The 100ms wait gives the Dialog window time to compose the button and
        // attach the requester before requestFocus is called on it.
        delay(100)
        buttonFocusRequester.requestFocus()
    }
}
