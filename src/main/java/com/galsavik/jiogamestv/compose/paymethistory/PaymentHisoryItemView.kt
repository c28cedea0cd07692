/*
 * Draws one row of a payment history list as a fixed-size, focusable card for a D-pad-driven TV
 * screen, built from a single TxnReport. The outer Box owns the focus state, which controls its
 * border highlight, and it has two input paths. A D-pad Enter calls requestSelectedParentItem,
 * while a click passes the whole TxnReport to onClick. Inside, a Row lays out, from left to right,
 * the icon, a column with the status badge and title, the transaction date and the amount.
 */
package com.galsavik.jiogamestv.compose.paymethistory

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.getDateYMDHMSSToDMY
import com.galsavik.jiogamestv.compose.modifierutils.handleDPadKeyEvents
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.payment.TxnReport

import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * Holds no data of its own beyond focus. Everything shown comes from txnReport, and the two
 * lambdas hand all interaction back to the caller.
 */
@Composable
fun PaymentHisoryItemView(
    txnReport: TxnReport,
    onClick: (TxnReport) -> Unit,
    requestSelectedParentItem: () -> Unit,
) {

    // Kept across recompositions by remember. Only onFocusChanged writes it, and only the border
    // colour reads it.
    val isFocused = remember {
        mutableStateOf(false)
    }

    // The border is added before clip, so the 1.5dp outline keeps the same 4dp corners as the
    // clipped background. Focus handling comes before focusable, so onFocusChanged sees this Box's
    // own focus.
    Box(
        modifier = Modifier.border(
            border = BorderStroke(
                1.5.dp, color = if (isFocused.value) {
                    Color.LightGray
                } else {
                    Color.Transparent
                }
            ), RoundedCornerShape(4.dp)
        ).handleDPadKeyEvents(onEnter = {
            requestSelectedParentItem()
        }).clip(shape = RoundedCornerShape(4.dp))
            .width(352.dp)
            .height(54.dp)
            .onFocusChanged {
                // A focus gain turns the border light grey. A focus loss makes it transparent,
                // which keeps its width, so the card does not shift when the highlight changes.
                isFocused.value = it.isFocused
            }
            .focusable()
            .background(
                color = Color(0xFF141414),
                shape = RoundedCornerShape(4.dp)
            )
            .clickable { onClick.invoke(txnReport) }
            .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {

            // Goes through the memory, disk and network caches. The default card background is
            // used both by the request and by the composable while the image loads.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(
                        if (txnReport.purchase_type == 1) {
                            txnReport.plan_icon
                        } else {
                            txnReport.game_icon
                        }
                    )
                    .placeholder(R.drawable.default_card_bg)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .width(42.dp)
                    .height(42.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable {},
                placeholder = painterResource(R.drawable.default_card_bg),
                contentScale = ContentScale.FillBounds
            )
            // The 20dp start padding sits inside the 125dp width, which leaves 105dp for the badge
            // and title.
            Column(
                modifier = Modifier
                    .width(125.dp)
                    .padding(start = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {


                Spacer(modifier = Modifier.height(5.dp))

                // Only "TXN_SUCCESS" or "SUCCESS" count as success. Any other status, for example
                // "PENDING", is labelled Unsuccessful. The same test is repeated below for the
                // badge colour, so the two must be changed together.
                Text(
                    text = if (txnReport.status.equals("TXN_SUCCESS") || txnReport.status.equals(
                            "SUCCESS"
                        )
                    ) {
                        "Successful"
                    } else {
                        "Unsuccessful"
                    },
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(2.dp))
                        .background(color = if (txnReport.status.equals("TXN_SUCCESS") || txnReport.status.equals(
                                "SUCCESS"
                            )
                        ) {
                            // Green badge background for the success label.
                            Color(0xFF25AB21)
                        } else {
                            // Red badge background for every other status.
                            Color(0xFFF50031)
                        },
                            )
                        .padding(start = 4.dp, top = 3.dp, end = 4.dp, bottom = 3.dp),
                    color = Color.White,
                    fontSize = 6.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(5.dp))

                // Limited to one line with an ellipsis, so a long title cannot push the badge or
                // grow the fixed 54dp card.
                Text(
                    text = txnReport.skuTitle,
                    color = Color(0xC7FFFFFF),
                    fontSize = 8.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            //Transaction date
            Spacer(modifier = Modifier.width(15.dp))

            // The 22dp top padding drops the date down to the level of the title line rather than
            // the badge.
            Text(
                text = txnReport.startDate.getDateYMDHMSSToDMY(),
                modifier = Modifier.padding(top = 22.dp),
                color = Color.White,
                fontSize = 8.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Center
            )
            //Total Amount
            Spacer(modifier = Modifier.width(26.dp))

            // fillMaxWidth takes whatever width is left in the 352dp row, and TextAlign.End pins
            // the amount 12dp from the right edge. The rupee sign is added as text here, so amount
            // is shown exactly as stored, with no rounding or formatting.
            Text(
                text = "₹ ${txnReport.amount}",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, end = 12.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.End
            )
        }
    }
}
