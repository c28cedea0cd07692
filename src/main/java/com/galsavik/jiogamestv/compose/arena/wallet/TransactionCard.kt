/*
 * Renders one wallet ledger entry as a focusable TV card, plus grey shimmer bars shown in place of
 * entries. TransactionCard shows the first two policyDescription strings as a title and an
 * optional subtitle. It turns the ISO timestamp into a day-with-ordinal, month and year line via
 * Common.formatTimestamp and the Int.ordinal extension. It also shows a signed Crowns amount taken
 * from the first txnAmount entry. Focus is tracked in local state that drives a white outline, and
 * the previews render a sample credit entry and a stack of five shimmer bars.
 */
package com.galsavik.jiogamestv.compose.arena.wallet

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.games.model.CurrentBalance
import app.games.model.LedgerEntries
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.shimmerEffect
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.util.Common

@Composable
fun TransactionCard(ledgerEntry: LedgerEntries, modifier: Modifier) {
    // Written by onFocusChanged and read by the border below; because the listener sits before
    // focusable() in the chain, it sees the focus of this card's own focus target.
    val isFocussed = remember { mutableStateOf(false) }
    // Read by Color(Long) as ARGB, this is 0xFF2B2B2B, the opaque grey named in the note.
    val backgroundBox1 = 4281019179 //#2B2B2B
    // The caller's modifier is applied after the size and focus listener but before focusable(),
    // and border and clip share the 12dp shape so the focus outline follows the rounded corners.
    Box(
        modifier = Modifier
            .height(60.dp)
            .width(848.dp)
            .onFocusChanged { it ->
                isFocussed.value = it.isFocused || it.hasFocus
            }.then(modifier).focusable().border(BorderStroke(3.dp, if(isFocussed.value) Color.White else Color.Transparent), RoundedCornerShape(12.dp))
            .clip(shape = RoundedCornerShape(12.dp))
            .background(Color(backgroundBox1)),
        contentAlignment = Alignment.CenterStart
    ) {
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // policyDescription must hold at least two entries; index 0 is always shown as the
            // bold title.
            Text(
                text = ledgerEntry.policyDescription[0],
                color = Color(0XC7FFFFFF),
                fontSize = 12.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Start
            )
            // The subtitle line is dropped when the second entry is empty, as in the preview,
            // leaving title and date only.
            if(ledgerEntry.policyDescription[1].isNotEmpty()) {
                Text(
                    text = ledgerEntry.policyDescription[1], modifier = Modifier.padding(top = 3.dp),
                    color = Color(0XC7FFFFFF),
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Start
                )
            }
            // A null timestamp leaves dateText null; a non-null one must be an ISO-8601 instant
            // such as "2024-03-26T12:48:19Z", or Instant.parse throws.
            var dateText = ledgerEntry.timestamp?.let {
                Common.formatTimestamp(java.time.Instant.parse(it).toEpochMilli(), "dd MMMM yyyy")
            }
            Log.d("TAG", "TransactionCard: $dateText")
            // Day gets an ordinal suffix, month and year stay as formatted
            val parts = dateText?.split(" ") ?: listOf("", "", "")
            // If the formatted text is "26 March 2024", the parts are "26", "March" and "2024",
            // and the result is "26th March 2024"; a null date falls back to three empty parts,
            // giving a line of two spaces, and text with fewer than three space-separated parts
            // throws on indexing.
            dateText = "${parts[0].toIntOrNull()?.ordinal() ?: ""} ${parts[1]} ${parts[2]}"
            Text(
                text = dateText, modifier = Modifier.padding(top = 8.dp),
                color = Color(0XC7FFFFFF),
                fontSize = 12.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.Start
            )
        }

        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 16.dp),
            contentAlignment = (Alignment.TopStart)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only "Cr" and "Dr" produce an amount, prefixed with + or -; any other type
                // leaves just the crown icon in the row.
                if (ledgerEntry.transactionType == "Cr") {
                    Text(
                        text = "+ ${ledgerEntry.txnAmount[0].currencyValue} Crowns",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = Color(0XC7FFFFFF),
                        fontSize = 12.sp,
                        fontFamily = jioboldfont,
                        textAlign = TextAlign.End
                    )
                } else if (ledgerEntry.transactionType == "Dr") {
                    Text(
                        text = "- ${ledgerEntry.txnAmount[0].currencyValue} Crowns",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = Color(0XC7FFFFFF),
                        fontSize = 12.sp,
                        fontFamily = jioboldfont,
                        textAlign = TextAlign.End
                    )
                }
                Spacer(modifier = Modifier.width(5.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_crowns), contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .width(24.dp)
                        .height(24.dp)
                )
            }
        }
    }

}
/**
 * The 11..13 check runs first so teens take "th" rather than a last-digit suffix: 11, 12, 13 and
 * 111 give "th", while 21, 22 and 23 give "21st", "22nd" and "23rd".
 */
fun Int.ordinal(): String {
    val number = this.toInt()
    return when {
        number % 100 in 11..13 -> "${number}th"
        number % 10 == 1 -> "${number}st"
        number % 10 == 2 -> "${number}nd"
        number % 10 == 3 -> "${number}rd"
        else -> "${number}th"
    }
}

/**
 * Sample credit with an empty subtitle, so the card shows "Rewarded Video", the formatted date and
 * "+ 147 Crowns".
 */
@Composable
@Preview(device = "spec:width=960dp,height=540dp,dpi=320,orientation=landscape")
fun TransactionCardPreview() {
    TransactionCard(
        ledgerEntry = LedgerEntries(
            AccountID = null,
            balAfterTxn = arrayListOf(
                CurrentBalance(
                    currencyType = "Crowns",
                    currencyValue = 1000000000
                )
            ),
            transactionType = "Cr",
            txnAmount = arrayListOf(
                CurrentBalance(
                    currencyType = "Crowns",
                    currencyValue = 147
                )
            ),
            timestamp = "2024-03-26T12:48:19Z",
            activityType = "REWARD",
            policyId = "POLICY_REWARD_ADVERT_DEFAULT",
            policyDescription = arrayListOf("Rewarded Video", "")
        ), modifier = Modifier
    )

}

/**
 * Matches the card's 848 by 60 dp size and 12dp corners, but adds 56dp of horizontal padding the
 * real card does not have.
 */
@Composable
fun TransactionCardShimmer(){
    Box(
        modifier = Modifier
            .padding(start = 56.dp, end = 56.dp)
            .width(848.dp)
            .height(60.dp)
            .shimmerEffect(RoundedCornerShape(12.dp))
    )
}
@Composable
@Preview(device = "spec:width=960dp,height=540dp,dpi=320,orientation=landscape")
fun TransactionsShimmer(){
    // Five placeholders with 18dp gaps; the trailing bar has no spacer after it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TransactionCardShimmer()
        Spacer(Modifier.height(18.dp))
        TransactionCardShimmer()
        Spacer(Modifier.height(18.dp))
        TransactionCardShimmer()
        Spacer(Modifier.height(18.dp))
        TransactionCardShimmer()
        Spacer(Modifier.height(18.dp))
        TransactionCardShimmer()
    }
}
