/*
 * Shows the TV screen that lists the user's subscription plans, built from an ApiResult of
 * SubscriptionStatus. While loading it shows a spinner; with no plans it shows an empty state with
 * a Browse Plans action; otherwise it shows a horizontally scrolling row of plan cards.
 * MyPlansPage owns the list, the loading flag and one showInvoice flag. A card (MyPlanView) sets
 * that flag, which swaps the cards for detail panels (MyPlanExpandView), and Exit on a panel
 * clears it. A confirmed cancel is turned into a JsonObject holding order_id and passed to the
 * caller, and the date helpers turn timestamps into display dates and days left.
 */
package com.galsavik.jiogamestv.compose.subscription

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Text
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.LoadingProgress
import com.galsavik.jiogamestv.compose.common.removeTrailingZeros
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.compose.theme.jiolightfont
import com.galsavik.jiogamestv.compose.theme.jiomediumfont
import com.galsavik.jiogamestv.models.sub.SubscriptionStatus
import com.galsavik.jiogamestv.models.sub.SubscriptionStatusItem
import com.galsavik.jiogamestv.util.capitalize
import com.galsavik.jiogamestv.util.toDp
import app.common.data.ApiResult
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

@Composable
fun EmptySubscriptionView(onClick: () -> Unit) {
    // Bound to the Browse Plans text through focusRequester, so the LaunchedEffect at the end can
    // move D-pad focus there.
    val browsePlanFocusRequest = FocusRequester()
    // Emits bare siblings with no container of its own, so the caller's Column in MyPlansPage
    // stacks this spacer, icon, texts and button vertically.
    Spacer(modifier = Modifier.padding(top = 80.dp))

    // Background comes before padding and size, so the green disc covers the padded box: 32dp icon
    // plus 13.33dp on each side gives about 58.7dp, and the huge corner radius makes it a full
    // circle.
    Image(
        painter = painterResource(id = R.drawable.ic_empty_no_plans),
        modifier = Modifier
            .background(
                color = Color(0xFF06371F),
                shape = RoundedCornerShape(333.33331.dp)
            )
            .padding(start = 13.33333.dp, top = 13.33333.dp, end = 13.33333.dp, bottom = 13.33333.dp)
            .size(32.dp), contentDescription = ""
    )
    androidx.tv.material3.Text(
        text = "No Active Plan",
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        color = Color.White,
        fontSize = 12.sp,
        fontFamily = jioboldfont,
        textAlign = TextAlign.Center,
    )

    Spacer(modifier = Modifier.padding(top = 8.dp))

    androidx.tv.material3.Text(
        text = "All available subscription plans will be displayed here",
        style = TextStyle(
            color = Color(0xC7FFFFFF),
            fontSize = 9.sp,
            textAlign = TextAlign.Center,
            fontFamily = jiolightfont,
            fontWeight = FontWeight(150),
            lineHeight = 12.sp,
        ),
    )

    Spacer(modifier = Modifier.padding(top = 20.dp))

    // Acts as the button. Clickable also makes the text focusable, which lets the requester
    // attached just before it take focus; clip and background only shape the green pill drawn
    // behind the label.
    androidx.tv.material3.Text(
        text = "Browse Plans",
        modifier = Modifier
            .width(88.dp)
            .height(24.dp)
            .focusRequester(browsePlanFocusRequest)
            .clickable { onClick() }
            .clip(shape = RoundedCornerShape(size = 25.dp))
            .background(Color(0xFF28B028))
            .padding(
                start = 8.dp,
                top = 6.dp,
                end = 8.dp,
                bottom = 6.dp,
            ),
        color = Color.Black,
        fontSize = 9.sp,
        fontFamily = FontFamily(Font(R.font.jiotype_bold)),
        textAlign = TextAlign.Center,
    )
    // Keyed on Unit, so focus is requested once when the view enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        browsePlanFocusRequest.requestFocus()
    }
}

/**
 * Detail panel for one plan, with an Exit button and, depending on the plan's flags, either Cancel
 * plan or Browse Subscription. When showDialog is set, the whole panel is replaced by
 * SubscriptionCancelDialog. Dismissing the dialog or pressing its plain button only closes it.
 * cancelPlan closes the dialog and then reports the item upward. Like the other views here, the
 * panel emits siblings into the caller's Row, starting with a top spacer. Only the instance with
 * isFirstIndex true pulls focus to its Exit button.
 */
@Composable
fun MyPlanExpandView(
    isFirstIndex: Boolean = false,
    subscriptionStatusItem: SubscriptionStatusItem,
    onExitClick: () -> Unit,
    browseSubscriptioins: (SubscriptionStatusItem) -> Unit,
    cancelSubscription: (SubscriptionStatusItem) -> Unit,
) {
    var statusText by remember { mutableStateOf("") }
    var showDialog by remember {
        mutableStateOf(false)
    }
    // While the dialog is up, none of the panel is composed, so its remembered focus flags are
    // dropped and start fresh when the panel returns.
    if (showDialog) {
        // Every path out of the dialog resets showDialog. Only cancelPlan also forwards the item,
        // and the handler in MyPlansPage then collapses the panel.
        SubscriptionCancelDialog(onDismissRequest = {
            showDialog = false
        }, cancelPlan = {
            showDialog = false
            cancelSubscription(subscriptionStatusItem)
        }, onClick = {
            showDialog = false
        })
    } else {
        if (subscriptionStatusItem.status) {
            val date = dateDiff(subscriptionStatusItem.order_date, subscriptionStatusItem.expiry_date)
            statusText = if (date >= 1) {
                "$date Days"
            } else {
                "Today"
            }
        } else{
            statusText = capitalize(subscriptionStatusItem.subscstatus.lowercase())
        }
        // These drive the border, fill and text colours of the Exit button and of whichever second
        // button is shown. Both live in remember inside this branch, so they reset after the
        // dialog has been shown.
        var isFocusExit by remember { mutableStateOf(false) }
        var isFocusCancelPlan by remember { mutableStateOf(false) }
        // Attached only to the Exit button; the LaunchedEffect at the bottom uses it when this is
        // the first plan.
        val focusRequester = FocusRequester()

        Spacer(modifier = Modifier.padding(top = 40.dp))
        // Fixed 428×256dp card. The title is pinned top-centre, the detail rows start 56dp down,
        // and the button row is pinned to the bottom edge; each is placed independently inside the
        // same box.
        Box(
            modifier = Modifier
                .width(428.dp)
                .height(256.dp)
                .clip(RoundedCornerShape(15.dp))
                .background(Color(0xFF2B2B2B)),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .align(Alignment.TopCenter),
                text = "Active Plan",
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center,
            )
            Column(
                modifier = Modifier.padding(start = 27.dp, top = 56.dp, end = 27.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row puts the label on the left and the value on the right. The weighted
                // Spacer takes all leftover width in the bounded column, which pushes the value to
                // the end.
                Row(
                    modifier = Modifier.height(40.toDp()),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Plan Name",
                        color = Color(0xC7FFFFFF),
                        fontSize = 12.sp,
                        fontFamily = jiomediumfont,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.weight(1f).fillMaxHeight())

                    // A missing plan or plan name falls back to an empty string before capitalize.
                    // The ?.let renders the value only when capitalize returns non-null.
                    capitalize(subscriptionStatusItem.plan?.name?:"")?.let {
                        Text(
                            it,
                            color = Color.White,
                            fontSize = 12.sp,
                            fontFamily = jioboldfont,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.height(40.toDp()),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Price Plan",
                        color = Color(0xC7FFFFFF),
                        fontSize = 12.sp,
                        fontFamily = jiomediumfont,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.weight(1f).fillMaxHeight())

                    // total_amount is turned into text, passed through removeTrailingZeros and
                    // joined with the plan's validity. For example, an amount text of 199 with
                    // validity 28 reads "199 INR/28days", with no space before days.
                    capitalize(subscriptionStatusItem.total_amount.toString())?.let {
                        Text(
                            text = it.removeTrailingZeros()+" INR/"+subscriptionStatusItem.plan.validity+"days",
                            color = Color.White,
                            fontSize = 12.sp,
                            fontFamily = jioboldfont,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.height(40.toDp()),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Last date of Activation",
                        color = Color(0xC7FFFFFF),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.weight(1f).fillMaxHeight())
                    // order_date is shown through validityDateformat, so it must be in
                    // yyyy-MM-ddTHH:mm:ss form. Any other form renders as an empty value rather
                    // than failing.
                    capitalize(subscriptionStatusItem.order_date?:"")?.let {
                        Text(
                            text = validityDateformat(it),
                            color = Color.White,
                            fontSize = 12.sp,
                            fontFamily = jioboldfont,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.height(40.toDp()),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Valid Till",
                        color = Color(0xC7FFFFFF),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.weight(1f).fillMaxHeight())
                    // The expiry date is followed by the status in brackets, lower-cased and then
                    // capitalized. The text turns red whenever status is false.
                    capitalize(subscriptionStatusItem.expiry_date?:"")?.let {
                        Text(
                            text = validityDateformat(it)+"("+capitalize(subscriptionStatusItem.subscstatus.lowercase())+")",
                            color = if(subscriptionStatusItem.status) Color.White else Color(0xFFDE0000),
                            fontSize = 12.sp,
                            fontFamily = jioboldfont,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(24.toDp()))
            }
            // Exit is always present. The second slot holds Cancel plan only for an active plan
            // that is not yet unsubscribed, or Browse Subscription only for an inactive plan, so
            // at most one of the two appears.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp)
                    .height(30.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Exit Button
                Button(
                    onClick = { onExitClick() },
                    modifier = Modifier
                        .width(120.dp)
                        .height(30.dp)
                        .focusRequester(focusRequester)
                        .onFocusChanged { isFocusExit = it.isFocused }
                        .border(
                            BorderStroke(1.dp, if (!isFocusExit) Color(0XFF5A5A5A) else Color.Transparent),
                            shape = RoundedCornerShape(25.dp)
                        )
                        .clip(RoundedCornerShape(25.dp))
                        .background(if (isFocusExit) Color(0XFF28B028) else Color(0XFF2B2B2B)),
                    colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // Colours invert with focus: green text on dark grey when unfocused, black
                    // text on the green fill when focused. The grey outline is likewise dropped
                    // once the button is focused.
                    Text(
                        text = "Exit",
                        color = if (!isFocusExit) Color(0XFF28B028) else Color.Black,
                        fontSize = 8.sp,
                        fontFamily = jioboldfont,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                Spacer(modifier = Modifier.width(12.toDp()))

                // Shown only while status is true and unsubscribStatus is false. Pressing it opens
                // the confirmation dialog rather than cancelling straight away.
                if(!subscriptionStatusItem.unsubscribStatus && subscriptionStatusItem.status) {
                    Button(
                        onClick = {showDialog=true},
                        modifier = Modifier
                            .width(120.dp)
                            .height(30.dp)
                            .onFocusChanged { isFocusCancelPlan = it.isFocused }
                            .border(
                                BorderStroke(
                                    1.dp,
                                    if (!isFocusCancelPlan) Color(0XFF5A5A5A) else Color.Transparent
                                ),
                                shape = RoundedCornerShape(25.dp)
                            )
                            .clip(RoundedCornerShape(25.dp))
                            .background(if (isFocusCancelPlan) Color(0XFF28B028) else Color(0XFF2B2B2B)),
                        colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        Text(
                            text = "Cancel plan",
                            color = if (!isFocusCancelPlan) Color(0XFF28B028) else Color.Black,
                            fontSize = 8.sp,
                            fontFamily = jioboldfont,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }

                // Shares isFocusCancelPlan with Cancel plan. This works because this button needs
                // status false and the other needs status true, so they never exist together.
                // Pressing it hands the item to browseSubscriptioins.
                if(!subscriptionStatusItem.status) {
                    Button(
                        onClick = {browseSubscriptioins(subscriptionStatusItem)},
                        modifier = Modifier
                            .width(120.dp)
                            .height(30.dp)
                            .onFocusChanged { isFocusCancelPlan = it.isFocused }
                            .border(
                                BorderStroke(
                                    1.dp,
                                    if (!isFocusCancelPlan) Color(0XFF5A5A5A) else Color.Transparent
                                ),
                                shape = RoundedCornerShape(25.dp)
                            )
                            .clip(RoundedCornerShape(25.dp))
                            .background(if (isFocusCancelPlan) Color(0XFF28B028) else Color(0XFF2B2B2B)),
                        colors = ButtonDefaults.colors(containerColor = Color.Transparent),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        Text(
                            text = "Browse Subscription",
                            color = if (!isFocusCancelPlan) Color(0XFF28B028) else Color.Black,
                            fontSize = 8.sp,
                            fontFamily = jioboldfont,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
        // Keyed on Unit but inside the else branch, so it runs each time the panel re-enters
        // composition. After the dialog closes, the first plan's Exit button is focused again.
        LaunchedEffect(Unit) {
            if (isFirstIndex) {
                focusRequester.requestFocus()
            }
        }
    }
}

/**
 * Summary card for one plan. The whole card is the focus and click target, and clicking calls
 * onClick, which MyPlansPage uses to open the detail panels. The value on the right is statusText.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun MyPlanView(
    isFirstIndex: Boolean = false, subscriptionStatusItem: SubscriptionStatusItem, onClick: () -> Unit
) {
    var statusText by remember { mutableStateOf("") }
    // For an active plan, dateDiff counts whole days to the expiry day: expiry five days ahead
    // shows "5 Days", and expiry today or already past (0 or negative) shows "Today". For an
    // inactive plan the status is lower-cased and then capitalized. A date that dateDiff cannot
    // parse throws a ParseException during composition.
    if (subscriptionStatusItem.status) {
        val date =
            dateDiff(subscriptionStatusItem.order_date, subscriptionStatusItem.expiry_date)
        statusText = if (date >= 1) {
            "$date Days"
        } else {
            "Today"
        }
    } else {
        statusText = capitalize(subscriptionStatusItem.subscstatus.lowercase())
    }
    // Attached ahead of focusable in the card's modifier chain, so requestFocus targets the card
    // itself.
    val focusRequester = FocusRequester()
    var isFocused by remember { mutableStateOf(false) }

    Spacer(modifier = Modifier.padding(top = 40.dp))
    // Modifier order matters here. The border is drawn before the clip, so it is not clipped, and
    // it shows light grey only while focused. onFocusChanged sits before clickable and focusable,
    // so it observes the focus target they create.
    Box(
        modifier = Modifier
            .width(280.dp)
            .height(130.dp)
            .focusRequester(focusRequester)
            .border(
                BorderStroke(1.dp, if (isFocused) Color.LightGray else Color.Transparent),
                shape = MaterialTheme.shapes.medium
            )
            .clip(RoundedCornerShape(15.dp))
            .background(Color(0xFF2B2B2B))
            .onFocusChanged { isFocused = it.isFocused }
            .clickable { onClick() }
            .focusable() // Allow focus
    ) {
        Column(
            modifier = Modifier.padding(
                start = 16.toDp(), top = 24.toDp(), end = 16.toDp(), bottom = 0.dp
            ), horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier
                    .padding(bottom = 8.toDp())
                    .height(40.toDp()),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Your plan",
                    color = Color(0xFF2B2B2B),
                    fontSize = 8.sp,
                    fontFamily = jioboldfont,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.toDp()))
                        .background(Color(0xFFFBD187))
                        .padding(
                            start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp
                        ),
                )
            }
            Row(
                modifier = Modifier.height(36.toDp()),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A missing plan or level_name shows as blank text; the row is still laid out.
                Text(
                    text = subscriptionStatusItem.plan?.level_name ?: "",
                    color = Color(0xC7FFFFFF),
                    fontSize = 8.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.weight(1f).fillMaxHeight())
                Text(
                    text = "Valid till",
                    color = Color(0xC7FFFFFF),
                    fontSize = 8.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center,
                )
            }
            Row(
                modifier = Modifier.height(40.toDp()),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                capitalize(subscriptionStatusItem.plan?.name ?: "")?.let {
                    Text(
                        it,
                        color = Color.White,
                        fontSize = 12.sp,
                        fontFamily = jioboldfont,
                        textAlign = TextAlign.Center,
                    )
                }
                Spacer(modifier = Modifier.weight(1f).fillMaxHeight())
                Text(
                    text = statusText,
                    color = Color.White,
                    fontSize = 9.sp,
                    fontFamily = jiomediumfont,
                    textAlign = TextAlign.Center,
                )
            }

            Spacer(modifier = Modifier.height(12.toDp()))
            Divider(thickness = 1.dp, color = Color(0XFF5A5A5A))
            Spacer(modifier = Modifier.height(16.dp))
        }
        // View More is drawn over the bottom of the card and has no click or focus handling of its
        // own. Pressing it works only because the whole card is clickable.
        Text(
            text = "View More",
            color = Color.Black,
            fontSize = 8.sp,
            fontFamily = jioboldfont,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.toDp())
                .width(240.dp)
                .height(45.toDp())
                .clip(RoundedCornerShape(25.dp))
                .background(Color(0XFF28B028))
                .padding(
                    start = 8.dp, top = 6.dp, end = 8.dp, bottom = 6.dp
                )
            ,
            textAlign = TextAlign.Center,
        )
    }
    // Only the first card takes initial focus, so the row opens with focus on its leftmost plan.
    LaunchedEffect(Unit) {
        if (isFirstIndex) {
            focusRequester.requestFocus()
        }
    }
}





/**
 * Screen entry point. It turns myPlansResponse into subscriptions and isLoading, then shows a
 * spinner, the plan row or the empty view. It starts no request itself; it only reacts to whatever
 * result the caller passes on each recomposition.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun MyPlansPage(
    myPlansResponse: ApiResult<SubscriptionStatus>?,
    navController: NavHostController,
    cancelSubscription: (JsonObject) -> Unit,
    iscomingfromSettings: Boolean = false,
) {
    // Starts null and becomes the collection iterated below; only a Success response changes it.
    var subscriptions by remember { mutableStateOf<SubscriptionStatus?>(null) }
    // Starts true, so the spinner shows until the first Success or Error response arrives.
    var isLoading by remember { mutableStateOf(true) }
    val context = LocalContext.current
    // These assignments run during composition. Success fills the list and ends loading. Error only
    // ends loading, so an earlier list stays and an empty one shows the empty view. Loading and null
    // keep the spinner.
    when (myPlansResponse) {
        is ApiResult.Success -> {
            subscriptions = myPlansResponse.data
            isLoading = false
        }

        is ApiResult.Error -> {
            isLoading = false
        }

        is ApiResult.Loading, null -> {
        }
    }
    // One flag covers the whole list. When it is true, every item renders as MyPlanExpandView, not
    // only the card that was clicked. Exit or cancel on any panel turns all of them back into
    // cards.
    var showInvoice by remember {
        mutableStateOf(false)
    }
    BackHandler(false) {
        Log.d("TAG", "Subscriptionpage: BackHandler")
        if (!navController.popBackStack()) {
            (context as Activity).finish()
        }
    }

    if (isLoading) {
        LoadingProgress()
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF111111))
                .padding(start = 44.dp, top = 56.dp, end = 44.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = "Settings",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xC7FFFFFF),
                fontSize = 12.sp,
                fontFamily = jiomediumfont,
                textAlign = TextAlign.End,
            )
            Text(
                text = "My Plans",
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center,
            )
            // Both a null list and an empty list fall through to EmptySubscriptionView.
            if (!subscriptions.isNullOrEmpty()) {
                val scrollState = rememberScrollState()
                // The row is centred while the cards fit, and horizontalScroll lets it scroll when
                // they are wider than the screen.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .horizontalScroll(scrollState),
                    horizontalArrangement = Arrangement.Center, // Center content horizontally
                    verticalAlignment = Alignment.CenterVertically // Center content vertically
                ) {
                    // isFirstIndex is true for index 0 only, so exactly one card or panel claims
                    // initial focus. A 10dp spacer follows every item, including the last.
                    subscriptions?.forEachIndexed { index, subscriptionStatusItem ->
                        val isFirstIndex = index == 0
                        if (showInvoice) {
                            MyPlanExpandView(isFirstIndex = isFirstIndex,
                                subscriptionStatusItem = subscriptionStatusItem,
                                onExitClick = { showInvoice = false },
                                browseSubscriptioins = {
                                    navController.navigate("Browse Subscriptions")
                                },
                                cancelSubscription = { subscriptionStatusItem ->
                                    showInvoice = false
                                    subscriptionStatusItem.order_id?.let { it ->
                                        val jsonObject = JsonObject()
                                        // The lambda's parameter shadows the outer item but is the
                                        // same object that MyPlanExpandView passes back. If
                                        // order_id is null, nothing is sent, although the panel
                                        // has already closed.
                                        jsonObject.addProperty("order_id", it)
                                        // The caller receives a JsonObject whose only property is
                                        // order_id, carrying this item's order id.
                                        cancelSubscription(jsonObject)
                                    }
                                })
                        } else {
                            MyPlanView(isFirstIndex = isFirstIndex,
                                subscriptionStatusItem = subscriptionStatusItem,
                                onClick = {
                                    showInvoice = true
                                })
                        }


                        Spacer(modifier = Modifier.width(10.dp))
                    }
                }
            } else {
                // The route string must match a destination registered in navController's graph;
                // the detail panel's Browse Subscription uses the same route.
                EmptySubscriptionView(onClick = { navController.navigate("Browse Subscriptions") })
            }
        }
    }

}

/**
 * Counts whole days from today's local midnight to the expiry day. endDate is first cut down to
 * its date by formatDate, and today is formatted and re-parsed so its time of day drops out. Both
 * values are midnights, and toDays truncates toward zero. For example, expiry three days after
 * today gives 3, expiry today gives 0, and yesterday gives -1. If endDate cannot be parsed,
 * formatDate returns an empty string, and parsing that throws a ParseException that escapes this
 * function.
 */
@SuppressLint("SimpleDateFormat")
fun dateDiff(startDate: String, endDate: String):Long{
    val inputFormat = SimpleDateFormat("yyyy-MM-dd")
    val currentDate = System.currentTimeMillis()
    val cdate = Date(currentDate)
    // DateFormat.parse(String) reads only the leading text that matches, so an order_date with a
    // trailing time part still parses. Text that does not start with a yyyy-MM-dd date throws
    // ParseException.
    val fdate: Date = inputFormat.parse(startDate)
    val tDate: Date = inputFormat.parse(formatDate(endDate))
    val formattedDate: String = inputFormat.format(cdate)
    val currdate = inputFormat.parse(formattedDate)
    val result = tDate.time - currdate.time
    val days: Long = TimeUnit.MILLISECONDS.toDays(result)
    return days
}

/**
 * Reduces a yyyy-MM-ddTHH:mm:ss timestamp to its yyyy-MM-dd date in the default time zone. On
 * ParseException it logs and returns an empty string; dateDiff parses this output directly.
 */
fun formatDate(dateStr: String): String {
    return try {
        // Parse the original date string
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val date = inputFormat.parse(dateStr)

        // Format the date to the desired format
        val fmtOut = SimpleDateFormat("yyy-MM-dd")
        // The pattern has three y letters, but SimpleDateFormat prints the full year for any
        // letter count other than two. The output therefore matches the yyyy-MM-dd parser in
        // dateDiff.
        fmtOut.format(date)
    } catch (e: ParseException) {
        // Handle parsing errors
        Log.d("TAG", "Date format error:", e)
        ""
    }
}

/**
 * Rewrites a yyyy-MM-ddTHH:mm:ss timestamp as dd/MM/yyyy and drops the time. Both formats use the
 * default time zone, so the calendar day is kept. Input in any other shape is logged and returned
 * as an empty string instead of throwing, so the detail rows still compose.
 */
fun validityDateformat(dateStr: String): String {
    return try {
        // Parse the original date string
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val date = inputFormat.parse(dateStr)

        // Format the date to the desired format
        val fmtOut = SimpleDateFormat("dd/MM/yyyy")
        fmtOut.format(date)
    } catch (e: ParseException) {
        // Handle parsing errors
        Log.d("TAG", "Date format error:", e)
        ""
    }
}
