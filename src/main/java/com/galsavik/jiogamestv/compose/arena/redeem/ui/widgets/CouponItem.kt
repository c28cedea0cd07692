/*
 * Draws one redeemable coupon as a fixed 128×204 dp tile for a focus-driven (D-pad style) grid.
 * The top holds the coupon name, a 112 dp image loaded through Coil and a two-line description. A
 * green pill at the bottom shows the cost. The tile keeps its own focus flag, which switches a
 * white border on and off, and it forwards clicks to the caller's onClick. A preview function
 * builds a sample PriorityCoupons to render the tile in the IDE.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size

/**
 * The caller's modifier comes first in the chain, so the padding, fixed size, focus tracking,
 * click handling, clipping, background and border below are appended after whatever the caller
 * passed in.
 */
@Composable
fun CouponItem(modifier: Modifier, coupon: PriorityCoupons, onClick: () -> Unit) {
    val context = LocalContext.current
    // Keyed on coupon, so when the same slot is recomposed with a different coupon the focus flag
    // starts again at false instead of carrying over from the previous item.
    val isFocussed = remember(coupon) { mutableStateOf(false) }

    Column(modifier = modifier
        .padding(bottom = 20.dp)
        .width(128.dp)
        .height(204.dp)
        .onFocusChanged {
            // hasFocus is also true when a descendant holds focus. The inner Image is focusable,
            // so the border stays on while focus sits on the image rather than on the column
            // itself.
            isFocussed.value = it.isFocused || it.hasFocus
        }
        .clickable { onClick() }
        .clip(RoundedCornerShape(12.dp))
        .background(Color(0xFF2B2B2B))
        .border(
            width = if (isFocussed.value) 2.dp else 0.dp,
            color = if (isFocussed.value) Color(0xFFFFFFFF) else Color.Transparent,
            shape = RoundedCornerShape(12.dp)
        ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //         Coupon Content
        Column(
            modifier = Modifier.width(112.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The column is 112 dp wide inside a 128 dp tile and is centred horizontally, which
            // leaves 8 dp on each side; this spacer gives a matching 8 dp gap at the top.
            Spacer(modifier = Modifier.height(8.dp))

            // The name has no maxLines, so a long name can wrap onto several lines and push the
            // image and description down inside the fixed 204 dp height.
            Text(
                text = coupon.couponName,
                color = Color(0xFFFFFFFF),
                fontSize = 9.sp,
                fontFamily = jioboldfont,
                overflow = TextOverflow.Ellipsis
            )

            // The spacers around the image control the vertical rhythm: 4 dp above, 4 dp below and
            // 2 dp under the description.
            Spacer(modifier = Modifier.height(4.dp))
            // Being focusable lets focus land on the image, and the parent's hasFocus check then
            // keeps the tile highlighted.
            Image(
                modifier = Modifier
                    .width(112.dp)
                    .height(112.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .focusable(),
                painter = rememberAsyncImagePainter(
                    ImageRequest
                        .Builder(context = context)
                        .data(coupon.uploadImageUrl)
                        .diskCacheKey(coupon.uploadImageUrl)
                        .memoryCacheKey(coupon.uploadImageUrl)
                        .size(
                            Size(
                                with(LocalDensity.current) { 112.dp.toPx() }.toInt(),
                                with(LocalDensity.current) { 112.dp.toPx() }.toInt()
                            )
                        )
                        .build()
                ),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )

            Spacer(modifier = Modifier.height(4.dp))

            // An alpha of 0xC7 (199 of 255, about 78 %) dims the white description relative to the
            // title. Text past two lines is cut with an ellipsis.
            Text(
                text = coupon.couponDesc,
                color = Color(0xC7FFFFFF),
                fontSize = 8.sp,
                fontFamily = jiomediumfont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            Spacer(modifier = Modifier.height(2.dp))
        }
        // Because the outer column uses SpaceBetween, this 32 dp strip is pushed to the bottom
        // edge of the tile whatever height the content above takes.
        Row(
            modifier = Modifier
                .height(32.dp)
                .fillMaxWidth()
                .background(Color(0x80595959)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 250 dp corner radius is far more than half of the 16 dp height, so both ends of
            // the 104 dp pill are fully rounded.
            Box(
                modifier = Modifier
                    .width(104.dp)
                    .height(16.dp)
                    .background(Color(0xFF14B866), RoundedCornerShape(250.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // pointValue is used whenever it is non-zero and burnValue only when it is 0.
                    // For example, pointValue 0 and burnValue 50 give "Redeem with 50", while
                    // pointValue 20 gives "Redeem with 20" whatever burnValue holds.
                    val redeemText =
                        "Redeem with ${if (coupon.pointValue != 0) coupon.pointValue else coupon.burnValue}"
                    Text(
                        text = redeemText,
                        color = Color(0xFF06371F),
                        fontSize = 8.sp,
                        fontFamily = jiomediumfont
                    )
                    // A 2 dp gap separates the cost text from the 8 dp crown icon that follows it.
                    Spacer(modifier = Modifier.width(2.dp))
                    Image(
                        modifier = Modifier
                            .width(8.dp)
                            .height(8.dp),
                        painter = painterResource(id = R.drawable.ic_crown_small),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

/**
 * Renders the tile with sample data so the layout can be checked without a running app.
 */
@Preview
@Composable
fun PreviewCouponItem() {
    // The arguments are positional, so their order must match the PriorityCoupons constructor. The
    // "null" entries are literal strings, not Kotlin nulls.
    val coupons = PriorityCoupons(
        0,
        "https://shop.example/collections/neckbands?utm_source=APP&utm_medium=cpc&utm_campaign=trackier_{camp_id}_App_NCBND55_March&click_id={click_id}",
        10,
        10,
        "null",
        "null",
        "Others",
        "browser",
        0,
        "https://shop.example/collections/neckbands?utm_source=APP&utm_medium=cpc&utm_campaign=trackier_{camp_id}_App_NCBND55_March&click_id={click_id}",
        "unltd", "",
        "https://short.example/v/I347",
        0,
        "null",
        0,
        "Get upto 55% OFF on all neckbands",
        "Acme",
        "xp",
        false,
        "2024-04-15T18:29:59.000Z",
        false,
        false,
        false,
        true,
        true,
        true,
        "https://t.coupons.example/click?campaign_id=347&pub_rfid={Click_BuName}&p2={couponassign_id}&p3={dist_business}&p4={dist_programname}&p5={AchievementName}",
        "https://cdn.example/coupon/logo/jcn_i-0621444a-99ed-47ea-8c68-b04a9725fb75.png",
        "<p>Steps to Redeem:</p><ol><li><p>Click on Generate Code/Redeem to avail the offer</p></li><li><p>Go to the curated link</p></li><li><p>Select the products of your choice and add them to the cart.</p></li><li><p>Proceed to checkout and apply your coupon code in the 'Discount Code' field.</p></li></ol><p></p>",
        "null",
        "null",
        0,
        "ACMENBCPSROFEB24",
        0,
        0,
        "null",
        "null",
        "https://t.coupons.example/click?campaign_id=347&pub_rfid={Click_BuName}&p2={couponassign_id}&p3={dist_business}&p4={dist_programname}&p5={AchievementName}",
        "acme",
        "active",
        "null",
        "https://coupons.example/termsandconditions/jcn_ACMENBCPSROFEB24.html",
        "https://cdn.example/coupon/logo/jcn_i-e92a2850-c4a0-43e2-b7ad-7a1b32250785.png",
    )
    // Passes an empty click handler and a bare Modifier, so only the tile's own sizing and styling
    // take effect in the preview.
    CouponItem(modifier = Modifier, coupon = coupons, onClick = {})
}
