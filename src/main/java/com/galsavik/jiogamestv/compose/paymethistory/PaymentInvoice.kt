/*
 * Renders a TV detail screen for one transaction: the product image, a card of order fields and a
 * row of Back and Get invoice buttons. The caller passes in the transaction, the latest invoice
 * request result and a callback that sends the request. Pressing Get invoice either passes a JSON
 * body with the order id to that callback or, when the stored e-mail is unverified, opens a dialog
 * that leads to the e-mail entry screen. The request result comes back through the `response`
 * parameter, and an effect keyed on it shows the server message as a toast. D-pad focus starts on
 * the Back button.
 */
package com.galsavik.jiogamestv.compose.paymethistory

import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.getDateYMDHMSSToDMY
import com.galsavik.jiogamestv.compose.common.getTimeYMDHMSSToHMA
import com.galsavik.jiogamestv.compose.common.shimmerEffect
import com.galsavik.jiogamestv.compose.navigation.Screens
import com.galsavik.jiogamestv.compose.navigation.localLeftFocusHandler
import com.galsavik.jiogamestv.compose.navigation.localLeftMenuNavController
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.payment.TxnReport
import com.galsavik.jiogamestv.models.profile.InvoiceResponse
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import app.common.data.ApiResult

/**
 * Stateless about the request itself: `response` is null, or some other non-Success/non-Error
 * state, until the caller has a result, and those cases show nothing. `getInvoices` must start the
 * request and later recompose this screen with the new `ApiResult`.
 */
@Composable
fun PaymentInvoice(txnReport: TxnReport, response: ApiResult<InvoiceResponse>?, getInvoices: (JsonObject) -> Unit) {
    // The tracker is obtained through Hilt and is used only to log the Back click.
    val trackerViewModel: TrackerViewModel = hiltViewModel()
    Log.d("TAG", "PaymentInvoice: $txnReport")
    // The nav controller comes from a composition local and may be null, so every navigation call
    // uses `?.` and does nothing when no controller is provided.
    val navController = localLeftMenuNavController.current
    val context = LocalContext.current
    // Each of these remembered flags survives recomposition: the two focus flags pick the colours
    // of their buttons, and the dialog flag decides whether the verification dialog is composed.
    var isFocusBack by remember { mutableStateOf(false) }
    var showMailVerificationDialog by remember { mutableStateOf(false) }
    var isFocusGetInvoice by remember { mutableStateOf(false) }
    // Attached only to the Back button, and used by the `LaunchedEffect` at the end to give that
    // button the initial focus.
    var focusRequester = FocusRequester()

    // Dialog
    if (showMailVerificationDialog) {
        // The dialog is composed only while the flag is true, and both the dismiss and confirm
        // paths clear it. Confirming also navigates to the e-mail entry route so the user can
        // verify the address.
        Log.d("TAG", "PaymentInvoice: showMailVerificationDialog$showMailVerificationDialog")
        MailVerificationAlertDialog(
            onDismissRequest = { showMailVerificationDialog = false },
            onClick = {
                showMailVerificationDialog = false
                navController?.navigate(Screens.EnterEmailRoute.route)

            }
        )
    }
    // Keyed on `response`, so the toast runs when a different result arrives, not on every
    // recomposition of the same result.
    LaunchedEffect(response) {

        when (response) {
            is ApiResult.Success -> {
                // The server's message is shown once, whatever the status ("success", "SUCCESS",
                // or a failure reason).
                Toast.makeText(context, response.data.message, Toast.LENGTH_SHORT).show()
            }

            is ApiResult.Error -> {
                // A toast on error needs a payload whose status is exactly "Error". The comparison
                // is case-sensitive, so "error" shows nothing, and a null payload makes the
                // nullable `equals` return false, which also shows nothing.
                var invoiceResponse = response.data
                if (invoiceResponse?.status.equals("Error")) {

                    Toast.makeText(context, response.data?.message, Toast.LENGTH_SHORT).show()
                }

            }

            else -> {}
        }
    }


        // The shared settings focus requester from the left-focus handler is attached to the root
        // column, so code holding that requester can move focus onto this screen's content.
        val focusRequesterSettings = localLeftFocusHandler.current.focusRequesterSettings
        Column(
            modifier = Modifier
                .focusRequester(focusRequesterSettings)
                .fillMaxSize()
                .padding(start = 44.dp, top = 56.dp, end = 44.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
                      // A small right-aligned caption above the centred content.
                      Text(
                text = "Payment Invoice",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xC7FFFFFF),
                fontFamily = jiomediumfont,
                fontSize = 12.sp,
                textAlign = TextAlign.End
            )
            // Plans show their own icon, everything else the game icon
            SubcomposeAsyncImage(
                model = if (txnReport.purchase_type == 1) txnReport.plan_icon else txnReport.game_icon,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .width(132.dp)
                    .height(132.dp)
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // The painter state is read inside the content lambda, so the slot switches from
                // shimmer to image or fallback as loading moves on.
                val state = painter.state
                // While loading, a bordered shimmer box stands in for the image.
                if (state is AsyncImagePainter.State.Loading) {
                    // Shimmer effect
                    Box(
                        modifier = Modifier
                            .border(1.dp, Color(0xFFA1A1A1), RoundedCornerShape(8.dp))
                            .shimmerEffect(RoundedCornerShape(8.dp))
                    )
                } else if (state is AsyncImagePainter.State.Error) {
                    // Fallback: show the title when the image fails to load
                    Box(
                        modifier = Modifier
                            .background(Color(0xFF2B2B2B))
                            .border(1.dp, Color(0xFFA1A1A1), RoundedCornerShape(8.dp))
                    ) {
                        // This uses the Material 3 `Text` by its full name because the unqualified
                        // `Text` in this file is the TV Material one.
                        androidx.compose.material3.Text(
                            text = txnReport.skuTitle,
                            modifier = Modifier.align(Alignment.Center),
                            color = Color(0xC7FFFFFF),
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // The success and empty states both land here and draw the loaded painter.
                    SubcomposeAsyncImageContent() // Loads the image normally
                }
            }
            Spacer(Modifier.height(8.dp))
                        // The transaction title is shown as a small chip under the image.
                        Text(
                text = txnReport.skuTitle,
                modifier = Modifier
                    .clip(RoundedCornerShape(2.dp))
                    .background(Color(0xFFFBD187))
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                color = Color(0xFF3C2E16),
                textAlign = TextAlign.Center,
                fontSize = 8.sp
            )
            Spacer(Modifier.height(16.dp))
            // The card has a fixed size of 312 by 180 dp. Five 28 dp rows plus five 1 dp dividers
            // come to 145 dp, and with the 12 dp top padding that is 157 dp, so all rows fit
            // without clipping. Adding a row would overflow at about 186 dp.
            Box(
                modifier = Modifier
                    .width(312.dp)
                    .height(180.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .background(color = Color(0xFF2B2B2B))
            ) {
                Column(
                    Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    horizontalAlignment = Alignment.Start
                )
                {
                    // Each row follows the same pattern: a label on the left, a weighted spacer,
                    // and the value on the right.
                    Row(
                        modifier = Modifier.height(28.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Order Id:",
                            modifier = Modifier,
                            color = Color(0xC7FFFFFF),
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center
                        )
                        // The weighted spacer takes all leftover width in the row, which pushes
                        // the value against the right edge of the card.
                        Spacer(Modifier.weight(1f).fillMaxHeight())
                        Text(
                            text = txnReport.orderId,
                            modifier = Modifier,
                            color = Color(0xC7FFFFFF),
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center
                        )
                    }
                    Divider(thickness = 1.dp, color = Color(0xFF5A5A5A))
                    Row(
                        modifier = Modifier.height(28.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Order Amount:",
                            modifier = Modifier,
                            color = Color(0xC7FFFFFF),
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.weight(1f).fillMaxHeight())
                        // The amount and currency are joined with no separator, so an amount of
                        // 499 renders as "499INR".
                        Text(
                            text = "${txnReport.amount}" + "INR",
                            modifier = Modifier,
                            color = Color(0xC7FFFFFF),
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center
                        )
                    }
                    Divider(thickness = 1.dp, color = Color(0xFF5A5A5A))
                    Row(
                        modifier = Modifier.height(28.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Order Date:",
                            modifier = Modifier,
                            color = Color(0xC7FFFFFF),
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.weight(1f).fillMaxHeight())
                        // The date comes from `startDate`, while the time row below reads
                        // `timestamp`, so the two rows can describe different moments. Both
                        // strings go through the shared formatting extensions from the common
                        // package.
                        Text(
                            text = txnReport.startDate.getDateYMDHMSSToDMY(),
                            modifier = Modifier,
                            color = Color(0xC7FFFFFF),
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center
                        )
                    }
                    Divider(thickness = 1.dp, color = Color(0xFF5A5A5A))
                    Row(
                        modifier = Modifier.height(28.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Order time",
                            modifier = Modifier,
                            color = Color(0xC7FFFFFF),
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.weight(1f).fillMaxHeight())
                        // The time is formatted from `timestamp` with the shared helper. If this
                        // row should match the date above, it would have to read `startDate`
                        // instead.
                        Text(
                            text = txnReport.timestamp.getTimeYMDHMSSToHMA(),
                            modifier = Modifier,
                            color = Color(0xC7FFFFFF),
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center
                        )
                    }
                    Divider(thickness = 1.dp, color = Color(0xFF5A5A5A))
                    Row(
                        modifier = Modifier.height(28.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Puchase Type:",
                            modifier = Modifier,
                            color = Color(0xC7FFFFFF),
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.weight(1f).fillMaxHeight())
                        // This shows the text field `purchaseType`, which is separate from the
                        // numeric `purchase_type` that chose the icon above.
                        Text(
                            text = txnReport.purchaseType,
                            modifier = Modifier,
                            color = Color(0xC7FFFFFF),
                            fontSize = 9.sp,
                            fontFamily = jiomediumfont,
                            textAlign = TextAlign.Center
                        )
                    }
                    Divider(thickness = 1.dp, color = Color(0xFF5A5A5A))
                }
            }
            Spacer(Modifier.height(16.dp))
            // The button row is centred under the card. Back is always present, and Get invoice
            // appears only when the transaction allows an invoice.
            Row(
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .height(30.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When focused, the button turns into a green pill with a transparent border and
                // black text. When unfocused, it has a grey outline, a transparent fill and green
                // text. The container colour is forced to transparent so that only this modifier
                // chain paints the background.
                Button(
                    modifier = Modifier
                                   .width(100.dp)
                        .height(30.dp)
                        .focusRequester(focusRequester = focusRequester  )
                        .onFocusChanged {
                            if (it.isFocused) {
                                // The focus callback keeps `isFocusBack` equal to the current
                                // focus state, and the border, background and text colours all
                                // read that flag.
                                isFocusBack = true
                            } else {
                                isFocusBack = false
                            }

                        }
                        .border(
                            BorderStroke(1.dp, if (!isFocusBack) Color(0xFF5A5A5A) else Color.Transparent),
                            RoundedCornerShape(25.dp)
                        )
                        .clip(RoundedCornerShape(25.dp))
                        .background(if (isFocusBack) Color(0xFF28B028) else Color.Transparent),
                    colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp),
                    onClick = {
                        trackerViewModel.insertAnalyticsData("","","pi_b","Back","","","","","","clk")
                        navController?.popBackStack()
                    }
                ) {
                    // The label colour is the inverse of the fill, so it stays readable on both
                    // the transparent and the green background.
                    Text(modifier = Modifier.fillMaxWidth(),
                        color = if (!isFocusBack) Color(0xFF28B028) else Color.Black,
                        textAlign = TextAlign.Center,fontSize = 8.sp,text = "Back" )
                }
                // The two 6 dp spacers together leave a 12 dp gap between the buttons.
                Spacer(Modifier.width(6.dp))
                Spacer(Modifier.width(6.dp))
                // `isInvoice()` on the transaction decides whether an invoice can be requested.
                // When it returns false, only the Back button is shown.
                if (txnReport.isInvoice()) {
                    Button(
                        modifier = Modifier
                                       .width(100.dp)
                            .height(30.dp)
                            .onFocusChanged {
                                if (it.isFocused) {
                                    // This mirrors the Back button's focus handling, using its own
                                    // flag so that each button highlights independently.
                                    isFocusGetInvoice = true
                                } else {
                                    isFocusGetInvoice = false
                                }

                            }
                            .border(
                                BorderStroke(1.dp, if (!isFocusGetInvoice) Color(0xFF5A5A5A) else Color.Transparent),
                                RoundedCornerShape(25.dp)
                            )
                            .clip(RoundedCornerShape(25.dp))
                            .background(if (isFocusGetInvoice) Color(0xFF28B028) else Color.Transparent),
                        colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                        contentPadding = PaddingValues(0.dp),
                        onClick = {
                            val emailId = MyPreferenceManager.getInstance(context).getString("MAIL_ID")
                            val mailVerified = MyPreferenceManager.getInstance(context).getBoolean("MAIL_VERIFIED")
                            Log.d("TAG", "PaymentInvoice: $emailId")
                            Log.d("TAG", "PaymentInvoice: $mailVerified")
                            // An unverified e-mail has to be verified before an invoice can be requested
                            if (emailId.length > 0 && !mailVerified) {
                                // The dialog opens only when an e-mail id is stored and marked
                                // unverified. With no stored id (length zero), or with a verified
                                // one, the request is sent straight away. Both preference values
                                // are read fresh on every click, so a verification done elsewhere
                                // applies on the next press.
                                showMailVerificationDialog = true
                            } else {
                                // The request body is a single property, for example {"orderId":
                                // "<order id>"}. The result reaches this screen later through the
                                // `response` parameter.
                                val jsonObject = JsonObject()
                                jsonObject.addProperty("orderId", txnReport.orderId)
                                getInvoices(
                                    jsonObject
                                )
                            }
                        }) {
                        // This uses the same inverted colour scheme as the Back label, driven by
                        // `isFocusGetInvoice`.
                        Text("Get invoice", modifier = Modifier.fillMaxWidth(),
                            color = if (!isFocusGetInvoice) Color(0xFF28B028) else Color.Black,
                            textAlign = TextAlign.Center, fontSize = 8.sp)
                    }

                }
            }

        }

    // Keyed on `Unit`, this effect runs once when the screen enters composition, after the Back
    // button has attached the requester, and places the initial D-pad focus on Back.
    LaunchedEffect(Unit)
    {
        focusRequester.requestFocus()
    }
}
