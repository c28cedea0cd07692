/*
 * Shows the subscription settings subpage as a heading over two option cards, with focus handling
 * for a TV remote. On entry it records a page-view analytics event and moves focus to the first
 * card. Clicking a card logs a click event whose tray and item names depend on the chosen option
 * and stores the choice in local state. It then starts SubscriptionActivity with the option name
 * and a flag that marks the launch as coming from settings.
 */
package com.galsavik.jiogamestv.compose.settings.subpages

import android.content.Intent

import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.analytics.analiticsPageView
import com.galsavik.jiogamestv.compose.common.CardTextWithImage
import com.galsavik.jiogamestv.compose.subscription.SubscriptionActivity
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.util.toDp

@Composable
fun ManageSubscription(
    navController: NavHostController
) {
    // Kept across recompositions and set in each card's onClick to the clicked title.
    val selectedItem = remember { mutableStateOf("") }
    val context = LocalContext.current

    // List order decides which card takes the initial focus (index 0). The titles are also the
    // values that onClick compares against.
    val list = remember {
        mutableListOf(
            "My Plans",
            "Browse Subscriptions"
        )
    }

    // This call runs on every recomposition of the function body. The trailing lambda returns the
    // current time in milliseconds whenever it is invoked.
    analiticsPageView(
        "sp",
        "",
        "",
        "n"
    ) {
        System.currentTimeMillis()
    }

    // The same remembered instance is attached to the first card and focused by the LaunchedEffect
    // below.
    val requester = remember { FocusRequester() }
    val trackerViewModel: TrackerViewModel? = hiltViewModel()

    // Keyed on Unit, so it runs once when the page enters composition. Effects start after the
    // composition is applied, so by then the requester is attached to the first card.
    LaunchedEffect(key1 = Unit) {
        requester.requestFocus()
    }

    // focusRestorer together with focusGroup makes the column a single focus group. When focus
    // re-enters it, focus returns to the child that last held it rather than always to the first.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF2B2B2B))
            .padding(
                start = 180.toDp(),
                top = 184.toDp()
            )
            .focusRestorer()
            .focusGroup(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "Manage Subscription",
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = jioboldfont
        )


        Spacer(modifier = Modifier.padding(top = 20.toDp()))


        // key(index) ties each card's composition state to its position in the list.
        list.forEachIndexed { index, s ->
            key(index) {

                var myModifier: Modifier = Modifier

                // The first option takes the initial focus
                if (index == 0) {
                    myModifier = Modifier.focusRequester(requester)

                }

                // The click argument is compared with "My Plans". Any other value, such as "Browse
                // Subscriptions", maps to "Plan List page" and "g_sl_br". After logging, the
                // option name and the settings flag travel to SubscriptionActivity as intent
                // extras.
                CardTextWithImage(
                    title = s,
                    modifier = Modifier.then(myModifier),
                    onClick = {

                        val analyticsTrayName = if (it.equals("My Plans")) {
                            "Payment page"
                        } else {
                            "Plan List page"
                        }
                        val analyticsItemName = if (it.equals("My Plans")) {
                            "g_sl_mp"
                        } else {
                            "g_sl_br"
                        }
                        trackerViewModel?.insertAnalyticsData(
                            analyticsTrayName,
                            "",
                            analyticsItemName,
                            "Manage Subscription",
                            "",
                            "",
                            "",
                            it,
                            "",
                            "clk",
                        )

                        selectedItem.value=it

                        val intent = Intent(
                            context, SubscriptionActivity::class.java
                        )
                        intent.putExtra("optionName", it)
                        intent.putExtra("iscomingfromSettings", true)
                        context.startActivity(intent)

                    }

                )

                // Added after every card, including the last.
                Spacer(modifier = Modifier.padding(top = 20.toDp()))
            }
        }
    }
}
