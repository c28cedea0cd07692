/*
 * Draws one featured coupon as a fixed 272 by 144 dp clickable card. The card has a gradient
 * background picked from the item's position, a remotely loaded coupon image with its expiry date
 * underneath, and a column with the name, description and redeem cost. Focus is tracked in local
 * state and drives a white outline. Clicks go straight to the caller's onClick, and a preview
 * renders the card with sample data.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.redeem.PriorityCoupons
import com.galsavik.jiogamestv.util.FormatUtils

@Composable
fun FeaturedCouponItem(modifier: Modifier, index: Int, coupon: PriorityCoupons,  onClick: () -> Unit) {
    // Captured here because ImageRequest.Builder needs a Context, and that builder runs inside a
    // nested composable lambda.
    val context = LocalContext.current
    // The formatted date is cached per coupon, so it is recomputed only when a coupon that is not
    // equal to the previous one arrives, not on every focus-driven recomposition.
    val formattedDate = remember(coupon) { FormatUtils.formatShortDate(coupon.expiryDate) }
    // Keyed on coupon, so the focus flag starts again at false when the slot is reused for a
    // different coupon. It is set only by the onFocusChanged callback below.
    var isFocussed by remember(coupon) { mutableStateOf(false) }
    // Three gradients rotate by position. Index 0 uses the first, 1 the second, 2 the third, and 3
    // the first again. Kotlin's % keeps the sign, so -1 and -2 both land in else.
    val gradientBrush =
        remember(index) { when (index % 3) {
            0 -> Brush.verticalGradient(listOf(Color(0xFFA30000), Color(0xFF2D0000)))
            1 -> Brush.verticalGradient(listOf(Color(0xFF9C24C0), Color(0xFF270032)))
            else -> Brush.verticalGradient(listOf(Color(0xFF68AB4E), Color(0xFF092100)))
        }
    }
    // Order matters. The border comes before clip, so the outline is drawn unclipped around the
    // rounded card. onFocusChanged sits before clickable, so it sees the focus target that
    // clickable adds. Padding is last, so the whole 272 by 144 area is coloured and clickable
    // while the content is inset by 12 dp.
    val cardModifier = modifier
        .then(if(isFocussed) Modifier.border(2.dp, Color.White, RoundedCornerShape(12.dp)) else Modifier)
        .width(272.dp)
        .height(144.dp)
        .clip(RoundedCornerShape(12.dp))
        .background(gradientBrush, RoundedCornerShape(12.dp))
        .onFocusChanged { isFocussed = it.isFocused || it.hasFocus }
        .clickable(role = Role.Image, onClick = onClick)
        .padding(12.dp)



    Box(modifier = cardModifier, contentAlignment = Alignment.TopStart) {
        Row(verticalAlignment = Alignment.Top) {
            // Image Section
            Column {
                // The 104 dp display size is converted to pixels with the current density so Coil
                // decodes the bitmap at the size it is shown. For example, at density 2.0 the
                // request is 208 by 208 px.
                val imageWidthPx = with(LocalDensity.current) { 104.dp.toPx() }
                val imageHeightPx = with(LocalDensity.current) { 104.dp.toPx() }
                // The URL serves as both the memory and the disk cache key, so every card with the
                // same URL shares one cached bitmap.
                val painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(context)
                        .data(coupon.uploadImageUrl)
                        .memoryCacheKey(coupon.uploadImageUrl)
                        .diskCacheKey(coupon.uploadImageUrl)
                        .size(Size(imageWidthPx.toInt(), imageHeightPx.toInt()))
                        .build()
                )

                // FillBounds stretches the image to exactly 104 by 104 dp and ignores its aspect
                // ratio.
                Image(
                    painter = painter,
                    contentDescription = null,
                    contentScale = androidx.compose.ui.layout.ContentScale.FillBounds,
                    modifier = Modifier
                        .width(104.dp)
                        .height(104.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .focusable()
                )

                Spacer(modifier = Modifier.height(6.dp))

                // Valid Till Text
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The label text is semi-transparent white, and the date after it is opaque,
                    // so the value stands out.
                    Text(
                        text = "Valid Till: ",
                        color = Color(0xC7FFFFFF),
                        fontSize = 7.sp,
                        fontFamily = jiomediumfont
                    )
                    Text(
                        text = formattedDate,
                        color = Color(0xFFFFFFFF),
                        fontSize = 7.sp,
                        fontFamily = jiomediumfont
                    )
                }
            }

            Spacer(modifier = Modifier.width(12.dp))


            // Text Content
            Column(modifier = Modifier.width(136.dp)) {
                Spacer(modifier = Modifier.height(4.dp))
                // No maxLines is set here, so a long name wraps rather than being cut to one line.
                Text(
                    text = coupon.couponName,
                    color = Color(0xFFFFFFFF),
                    fontSize = 16.sp,
                    fontFamily = jioboldfont,

                    overflow = TextOverflow.Ellipsis,

                )
                Spacer(modifier = Modifier.height(8.dp))
                // Limited to three lines. Text past the third line ends in an ellipsis.
                Text(
                    text = coupon.couponDesc, color = Color(0xC7FFFFFF),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                );

                Spacer(modifier = Modifier.height(8.dp))

                // Redeem Point Row
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(2.dp))
                        .background(Color(0xCC141414))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Redeem: ",
                        color = Color(0xC7FFFFFF),
                        fontSize = 9.sp,
                        fontFamily = jiomediumfont
                    )
                    // The point value is shown when it is nonzero; otherwise the burn value is
                    // shown. For example, pointValue 0 and burnValue 50 displays "50", while
                    // pointValue 20 displays "20" whatever the burn value is.
                    Text(
                        text =  if (coupon.pointValue !=0 )  coupon.pointValue.toString()else coupon.burnValue.toString(),
                        color = Color(0xFFFFFFFF),
                        fontSize = 9.sp,
                        fontFamily = jiomediumfont
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // A 12 dp crown icon follows the number, with a 2 dp gap in between.
                    Image(
                        painter = painterResource(R.drawable.ic_crown_small),
                        contentDescription = null,
                        modifier = Modifier.width(12.dp).height(12.dp)
                    )
                }

            }
        }
    }
}


/**
 * This renders only in the IDE preview. onClick is a no-op, and the image URL will not load there
 * without network access.
 */
@Preview
@Composable
fun PreviewFeaturedCouponItem(){
    // Index 0 selects the first gradient. The coupon is built from positional arguments, so their
    // order must match the PriorityCoupons constructor.
    FeaturedCouponItem(modifier = Modifier, index = 0, coupon = PriorityCoupons(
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
        "unltd",
        "",
        "https://short.example/v/I347",
        0,
        "null",
        0,
        "Get upto 55% OFF on all neckbands",
        "Sonora",
        "xp",
        false,
        "2024-04-15T18:29:59.000Z",
        false,
        false,
        false,
        true,
        true,
        true,
        "https://track.example/click?campaign_id=347&pub_rfid={Click_BuName}&p2={couponassign_id}&p3={dist_business}&p4={dist_programname}&p5={AchievementName}",
        "https://cdn.example/coupon/logo/jcn_i-0621444a-99ed-47ea-8c68-b04a9725fb75.png",
        "<p>Steps to Redeem:</p><ol><li><p>Click on Generate Code/Redeem to avail the offer</p></li><li><p>Go to the curated link</p></li><li><p>Select the products of your choice and add them to the cart.</p></li><li><p>Proceed to checkout and apply your coupon code in the 'Discount Code' field.</p></li></ol><p></p>",
        "null",
        "null",
        0,
        "SONRNBCPSROFEB24",
        0,
        0,
        "null",
        "null",
        "https://track.example/click?campaign_id=347&pub_rfid={Click_BuName}&p2={couponassign_id}&p3={dist_business}&p4={dist_programname}&p5={AchievementName}",
        "sonora",
        "active",
        "null",
        "https://coupons.example/termsandconditions/jcn_SONRNBCPSROFEB24.html",
        "https://cdn.example/coupon/logo/jcn_i-e92a2850-c4a0-43e2-b7ad-7a1b32250785.png"
    ), onClick = {})
}
