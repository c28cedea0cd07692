/*
 * Defines a navigation destination body for the subscription screen. It reads a "plan" string and
 * an "isUpdateMobilenum" boolean from the back stack entry's arguments. It then gets a
 * Hilt-provided SubscriptionViewModel, observes that view model's subscription and checkout-order
 * LiveData as Compose state, and starts one subscription load. The lambda emits no UI of its own.
 */
package com.galsavik.jiogamestv.compose.subscription

import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.galsavik.jiogamestv.models.sub.fromJson
import com.galsavik.jiogamestv.subscription.SubscriptionViewModel

internal object ComposableSingletonsSubscriptionNavigationKt {
    /**
     * Receives the destination's NavBackStackEntry with AnimatedContentScope as receiver.
     * hiltViewModel() scopes the view model to that entry, so recompositions reuse the same
     * instance.
     */
    internal val lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
        // The parsed plan and the flag are read here but not used further
        val arguments = navBackStackEntry.arguments
        if (arguments != null) {
            // getString returns null when no "plan" argument was passed, so the log and parse run
            // only when the argument is present.
            val string = arguments.getString("plan")
            if (string != null) {
                Log.d("TAG", "SubscriptionNavigation: $string")
                string.fromJson()
            }
        }
        val arguments2 = navBackStackEntry.arguments
        arguments2?.getBoolean("isUpdateMobilenum")
        val subscriptionViewModel: SubscriptionViewModel = hiltViewModel()
        val subList by rememberUpdatedState(subscriptionViewModel.getSubscriptionData().observeAsState())
        val subCheckOutOrder by rememberUpdatedState(subscriptionViewModel.getCheckoutOrderData().observeAsState())
        // Load the subscription data once when this destination is first composed
        LaunchedEffect(Unit) {
            if (subscriptionViewModel != null) {
                // Keyed on Unit, the effect is not restarted by recomposition. It runs again only
                // if the destination leaves and re-enters composition.
                subscriptionViewModel.loadSubscription()
            }
        }
    }
}
