/*
 * Holds prebuilt composable lambdas that draw button label text, typed as RowScope extensions so
 * they fit a button's row-scoped content slot. Each value is built once, when its object is first
 * accessed, and is then reused on every composition. All labels use 9 sp text; only the coupons
 * label switches to the bold font and centers itself.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.compose.theme.jioboldfont

// Button labels shown by the redeem result dialog.
@Suppress("unused")
internal object RedeemResultDialogLambdas {
    /**
     * Renders the same text as lambda3, but the two are separate fields, so editing one leaves the
     * other unchanged.
     */
    val lambda1: @Composable RowScope.() -> Unit = { Text(text = "Back", fontSize = 9.sp, fontFamily = jiomediumfont) }

    /**
     * The 12 dp horizontal padding widens this button beyond its text, unlike the unpadded "Back"
     * label beside it.
     */
    val lambda2: @Composable RowScope.() -> Unit = { Text(text = "My Rewards", modifier = Modifier.padding(horizontal = 12.dp), fontSize = 9.sp, fontFamily = jiomediumfont) }

    val lambda3: @Composable RowScope.() -> Unit = { Text(text = "Back", fontSize = 9.sp, fontFamily = jiomediumfont) }

    val lambda4: @Composable RowScope.() -> Unit = { Text(text = "Earn Crowns", modifier = Modifier.padding(horizontal = 12.dp), fontSize = 9.sp, fontFamily = jiomediumfont) }
}

// Button labels shown by the coupon detail dialog.
@Suppress("unused")
internal object CouponDetailDialogLambdas {
    /**
     * "No" and "Yes" share 8 dp padding so the paired choices keep matching widths.
     */
    val lambda1: @Composable RowScope.() -> Unit = { Text(text = "No", modifier = Modifier.padding(horizontal = 8.dp), fontSize = 9.sp, fontFamily = jiomediumfont) }

    val lambda2: @Composable RowScope.() -> Unit = { Text(text = "Yes", modifier = Modifier.padding(horizontal = 8.dp), fontSize = 9.sp, fontFamily = jiomediumfont) }

    val lambda3: @Composable RowScope.() -> Unit = { Text(text = "Terms & Conditions", modifier = Modifier.padding(horizontal = 8.dp), fontSize = 9.sp, fontFamily = jiomediumfont) }
}

// Button label shown by the coupons section.
@Suppress("unused")
internal object CouponsSectionLambdas {
    /**
     * Has no padding; centering only matters when the row gives the text more width than it needs.
     */
    val lambda1: @Composable RowScope.() -> Unit = { Text(text = "Go Home", fontSize = 9.sp, fontFamily = jioboldfont, textAlign = TextAlign.Center) }
}
