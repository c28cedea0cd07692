/*
 * Renders a TV subscription screen from an ApiResult of plan groups: a placeholder row while
 * loading, a "No Plans Found" message on error, and on success a title, an optional pill tab row
 * and a scrolling row of plan cards. On success the page flattens every group's plans into one
 * list, stamping each plan with its group's name, and builds tab labels as "All" plus the names of
 * non-empty groups. TopNavigation writes the shared selected-tab index when a tab gains focus, and
 * AnimatedContent reads it to pick which plans to show. Plan cards use the shared FocusRequester
 * map to send focus back to the active tab.
 */
package com.galsavik.jiogamestv.compose.subscription

import android.app.Activity
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.tv.foundation.PivotOffsets
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.material3.TabDefaults
import androidx.tv.material3.TabRowDefaults
import androidx.tv.material3.Tab
import androidx.tv.material3.TabRow
import androidx.tv.material3.Text

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.ErrorShimmer
import com.galsavik.jiogamestv.compose.dialogs.ErrorDialog
import com.galsavik.jiogamestv.compose.dialogs.PaymentQRDialog
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.compose.gamedetail.buttons.retryPayUi
import com.galsavik.jiogamestv.compose.profile.viewmodel.ProfileViewModel
import com.galsavik.jiogamestv.compose.theme.jioboldfont
import com.galsavik.jiogamestv.models.sub.CurrentPlan
import com.galsavik.jiogamestv.models.sub.Plan
import com.galsavik.jiogamestv.models.sub.SubscriptionModel
import com.galsavik.jiogamestv.models.sub.UpgradePlan
import com.galsavik.jiogamestv.util.toDp

import app.common.data.ApiResult

/**
 * Fills the screen with four placeholder items in a horizontal row, sized larger when the page is
 * opened from a detail page.
 */
@Composable
fun LoadingView(iscomingfromDetailPage: Boolean) {


    // The State objects themselves are passed to LoadingViewItem, so each item reads the animated
    // size on its own; the animation starts at the target, so the size only animates if the flag
    // changes while shown.
    val width = animateDpAsState(
        targetValue = if (iscomingfromDetailPage) 576.dp else 222.dp, label = "width"
    )
    val height = animateDpAsState(
        targetValue = if (iscomingfromDetailPage) 324.dp else 276.dp, label = "height"
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF111111))
    ) {
        // A parentFraction of 0.07 keeps the focused item about 7% in from the row's start edge as
        // focus moves.
        TvLazyRow(
            contentPadding = PaddingValues(start = 10.dp),
            pivotOffsets = PivotOffsets(parentFraction = 0.07f), modifier = Modifier.padding(top = 140.dp)
        ) {
            items(4) {
                LoadingViewItem(width, height)
            }
        }
    }
}

/**
 * Shows the loader, error or plan content for one subscription response, and routes a purchase
 * attempt to either a not-supported dialog or the payment QR dialog, depending on a stored
 * mobile-login flag.
 */
@Composable
fun Subscriptionpage(
    subscriptionPlansResponse: ApiResult<SubscriptionModel>?,
    focusRequester: FocusRequester,
    upgradePlans: (String?) -> Unit,
    iscomingfromDetailPage: Boolean = false,
    navController: NavHostController,
    iscomingfromSettings: Boolean = false,
    selectedPlan: Plan? = null,
) {
    // Holds the raw group list from the last Success; only the detail-page title reads it.
    var selectedSubscriptionPlans = remember {
        mutableStateOf<SubscriptionModel?>(null)
    }
    // These are plain remembered lists, not snapshot state, so changing them does not by itself
    // trigger recomposition; they are refilled in the same pass that reads them whenever a Success
    // is composed.
    var plans = remember { mutableListOf<Plan>() }

    var trackerViewModel: TrackerViewModel = hiltViewModel()

    // This local state shadows the selectedPlan parameter and is seeded from it only on first
    // composition; since remember has no key, later parameter values are ignored.
    var selectedPlan = remember { mutableStateOf(selectedPlan) }
    // Starts true so the loading row shows until a response arrives; a null response leaves the
    // flag as it was.
    val showLoaderWhenLoading = remember{ mutableStateOf(true)}
    var tabs = remember{ mutableListOf<String>()}
    val context = LocalContext.current
    val showPaymentsQRDialog = remember { mutableStateOf(false) }
    val unusedState = remember { mutableStateOf<Any?>(null) }

    BackHandler(enabled = false) {
        Log.d("TAG", "Subscriptionpage: BackHandler")
        if (!navController.popBackStack()){
            (context as Activity).finish()
        }
        val currentRoute = navController.currentBackStackEntry?.destination?.route
        Log.d("TAG", "Subscriptionpage:currentRoute $currentRoute")

        if (currentRoute == "My Plans") {
            val plan = plans.find { it.plan_action == "ACTIVE" }
            if (plan != null) {
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    "isRefresh",
                    true
                )
            }
        }

    }

    val showRetryPayUi = remember { mutableStateOf(false) }

    // Each response kind sets the loader flag that picks between LoadingView and the content
    // column further down.
    when(subscriptionPlansResponse){
        is ApiResult.Error ->{
            showLoaderWhenLoading.value = false
            Log.d("TAG", "SubscriptionView: Error"+ subscriptionPlansResponse.message.toString())
            Log.d("TAG", "SubscriptionView: Error"+ subscriptionPlansResponse.responseCode.toString())
            ErrorShimmer(
                "No Plans Found",
                "No plans is available for this selection.",
                painterResource(R.drawable.error_category_list),
                false,
                "Retry",
            ) {}
        }
        is ApiResult.Loading -> {
            showLoaderWhenLoading.value = true
            Log.d("TAG", "SubscriptionView: Error")
        }
        is ApiResult.Success -> {
            Log.d("TAG", "SubscriptionView: Success")
            showLoaderWhenLoading.value = false

            // Both lists are cleared before refilling, so composing the same Success again does
            // not duplicate plans or tabs.
            tabs.clear()
            plans.clear()

            selectedSubscriptionPlans.value = subscriptionPlansResponse.data
            // Each plan is changed in place to carry its group's name and description, which the
            // tab filter below matches on. Groups A with two plans and B with one give plans [A1,
            // A2, B1].
            subscriptionPlansResponse.data?.forEach { item ->
                item.plan.forEach { plan ->
                    plan.group_name = item.group_name
                    plan.group_description = item.group_description
                    plans.add(plan)
                }
            }
            // Groups with empty plan lists get no tab, and "All" is put at index 0, so tab index i
            // above 0 names the i-th non-empty group. Groups A(2), B(0), C(1) give tabs ["All",
            // "A", "C"]; null data leaves tabs empty and hides the tab row.
            subscriptionPlansResponse.data?.filter { it.plan.size > 0 }
                ?.map { it.group_name }
                ?.let {
                    tabs.add(0, "All")
                    tabs.addAll(it)
                }
        }

        null -> {

        }
    }
    // Dismissing the QR dialog closes it and navigates to the "Browse Subscriptions" route.
    if (showPaymentsQRDialog.value) {
        PaymentQRDialog {
            showPaymentsQRDialog.value = false
            navController.navigate("Browse Subscriptions")
        }
    }
    var showErrorDialog = remember { mutableStateOf(false) }
    // Both of the dialog's callbacks only close it.
    if (showErrorDialog.value) {
        ErrorDialog(
            "Payment not Supported",
            "Purchase and Upgrade of subscription plan is currently not supported for accounts logged in through mobile numbers, you may purchase and upgrade your plan from JioGames Android mobile App or cloud.jiogames.com",
            { showErrorDialog.value = false }, { showErrorDialog.value = false })
    }
    // accounts logged in with a mobile number cannot purchase here
    val launchPayment = {
        if (MyPreferenceManager.getInstance(context).getBoolean("MOBILE_LOGGED_IN")) showErrorDialog.value = true else showPaymentsQRDialog.value = true
    }

    // Keyed by tab index; TopNavigation fills it as it draws tabs, and plan cards use it to move
    // focus back to the current tab.
    val selectedTabFocus = remember { mutableStateMapOf<Int, FocusRequester>() }
    // Index 0 stands for "All"; any other value indexes into tabs.
    val selectedTabIndex = remember { mutableIntStateOf(0) }

    if (showLoaderWhenLoading.value) {

        LoadingView(iscomingfromDetailPage)
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFF111111)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.padding(top = 196.toDp()))
            // From a detail page the title names the first group in the response; otherwise it is
            // a fixed heading.
            val groupName = if(iscomingfromDetailPage) {
                "Get Access to premium ${selectedSubscriptionPlans.value?.firstOrNull()?.group_name ?: ""} Plans!"
            } else {
                "Browse Subscriptions"
            }
            Text(
                groupName,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = jioboldfont,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.padding(top = 20.toDp()))


            // With the tab row hidden, nothing changes selectedTabIndex, so it stays at 0 and
            // every plan is shown.
            if (tabs.isNotEmpty() && !iscomingfromDetailPage) {
                TopNavigation(
                    selectedTabIndex = selectedTabIndex,
                    tabs = tabs,
                    focusRequester = selectedTabFocus
                )
            }
            Spacer(modifier = Modifier.padding(top = 32.toDp()))
            // Fades between whole rows when the index changes; selectedIndex is the target
            // captured for each content, not the live value.
            AnimatedContent(
                targetState = selectedTabIndex.value,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "",
            ) { selectedIndex ->
                if (selectedIndex == 0) {
                    // Index 0 shows the full flattened list; both plan callbacks here only update
                    // the local selectedPlan state.
                    subscriptionPlansRow(
                        plans = plans,
                        onLaunchPaymentsQRDialog = launchPayment,
                        navigateAddressScreen = { plan, isPayment ->
                            selectedPlan.value = plan
                        },
                        iscomingfromDetailPage = iscomingfromDetailPage,
                        iscomingfromSettings = iscomingfromSettings,
                        focusSelectedTab = {
                            selectedTabFocus[selectedTabIndex.value]?.requestFocus()
                        },
                        selectedPlan = {
                            selectedPlan.value = it
                        },
                    )
                } else {
                    // Any non-zero index is a group tab, so plans are matched by exact group name
                    // against tabs[selectedIndex].
                    Log.d("TAG", "Subscriptionpage1:tabname ${tabs[selectedIndex]}")

                    // The filtered list is rebuilt each time this content composes; with tabs
                    // ["All", "A", "C"] and index 2 it keeps only plans from group C.
                    val subPlans = mutableListOf<Plan>()
                    subPlans.addAll(plans.filter {
                        Log.d("TAG", "Subscriptionpage1:planname ${tabs[selectedIndex]}")
                        it.group_name.equals(tabs[selectedIndex])
                    })


                    Log.d("TAG", "Subscriptionpage1:tabname ${plans.size}")

                    // Gets the same callbacks as the "All" row, only with the filtered plans.
                    subscriptionPlansRow(
                        plans = subPlans,
                        onLaunchPaymentsQRDialog = launchPayment,
                        navigateAddressScreen = { plan, isPayment ->
                            selectedPlan.value = plan
                        },
                        iscomingfromDetailPage = iscomingfromDetailPage,
                        iscomingfromSettings = iscomingfromSettings,
                        focusSelectedTab = {
                            selectedTabFocus[selectedTabIndex.value]?.requestFocus()
                        },
                        selectedPlan = {
                            selectedPlan.value = it
                        },
                    )

                }

            }
        }

        // Passes the current retry flag to retryPayUi on every recomposition.
        retryPayUi(showRetryPayUi.value)
    }
}

/**
 * Draws a pill-shaped tab row where moving focus onto a tab selects it, without a click, and asks
 * for focus on the first tab when the row first appears.
 */
@Composable
private fun TopNavigation(
    selectedTabIndex: MutableIntState,
    tabs: List<String>,
    focusRequester: SnapshotStateMap<Int, FocusRequester>,
) {
    // The row width grows with the tab count: three tabs give 3 × 92 + 16 = 292 dp.
    val tabRowItemWidthSize = 92

    TabRow(
        selectedTabIndex = selectedTabIndex.value,
        modifier = Modifier
            .width(((tabs.size * tabRowItemWidthSize) + 16).dp)
            .height(28.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(Color(0xFF2B2B2B)),
        contentColor = Color(0xFF28B028),
        containerColor = Color(0xFF2B2B2B),
        indicator = { tabPositions, doesTabRowHaveFocus ->
            tabPositions.getOrNull(selectedTabIndex.value)?.let {
                TabRowDefaults.PillIndicator(
                    currentTabPosition = it,
                    doesTabRowHaveFocus = doesTabRowHaveFocus,
                    activeColor = Color(0xFF28B028),
                    inactiveColor = Color(0xFF28B028).copy(alpha = 0.5f),
                )
            }
        },
    ) {
        // A requester is created only the first time an index is seen and then kept in the shared
        // map across recompositions; the !! below reads the entry that was just ensured.
        tabs.forEachIndexed { index, text ->
            if (focusRequester[index] == null) {
                focusRequester[index] = FocusRequester()
            }
            Tab(
                selected = index == selectedTabIndex.value,
                modifier = Modifier
                    .defaultMinSize(minWidth = 90.dp)
                    .focusRequester(focusRequester[index]!!)
                    .height(24.dp)
                    .padding(horizontal = 2.dp, vertical = 2.dp),
                onFocus = {
                    selectedTabIndex.value = index

                },
                colors = TabDefaults.pillIndicatorTabColors(
                    focusedSelectedContentColor = Color(0xFF2B2B2B),
                    focusedContentColor = Color(0xFF28B028),
                    contentColor = Color(0xFF28B028),
                    selectedContentColor = Color(0xFF2B2B2B),
                    inactiveContentColor = Color(0xFF28B028),
                    disabledContentColor = Color(0xFF2B2B2B),
                    disabledInactiveContentColor = Color(0xFF2B2B2B),
                    disabledSelectedContentColor = Color(0xFF2B2B2B),
                ),
            ) {
                Text(text = text)

            }
        }
        // Keyed on Unit, this runs once while the tab row stays in composition; focusing tab 0
        // also fires its onFocus, which sets the index to 0.
        LaunchedEffect(Unit) {
            focusRequester[0]?.requestFocus()
        }

    }
}

/**
 * Shows a mixed list of current and upgrade plans in one row, each routed to its own click
 * callback. Items of any other type get no card but still get a trailing spacer, and an empty list
 * draws nothing.
 */
@Composable
fun UpgradePlansRow(
    plans: List<Any>,
    iscomingfromDetailPage: Boolean,
    upgradePlanClicked: (UpgradePlan) -> Unit,
    currentPlanClick: (CurrentPlan) -> Unit,
) {
    if (plans.isNotEmpty()) {

        TvLazyRow(
            contentPadding = PaddingValues(start = 50.toDp()),
            pivotOffsets = PivotOffsets(parentFraction = 0.07f)
        ) {
            // Empty items act as spacers: one leading, one after each plan and one trailing, so
            // two plans make six items.
            item { }
            if (plans.isNotEmpty()) {
                plans.forEach { plan ->
                    if (plan is CurrentPlan)
                        item {
                            // The item builders return a function on the list item scope, which is
                            // called with this to place the card.
                            UpgradePlansRowCurrentPlanItem(plan, iscomingfromDetailPage, currentPlanClick)(this)
                        }
                    else if (plan is UpgradePlan)
                        item {
                            UpgradePlansRowUpgradePlanItem(plan, iscomingfromDetailPage, upgradePlanClicked)(this)
                        }
                    item { }
                }
                item { }
            }
        }
    }
}


/**
 * Lays out plan cards in a horizontal row, each with the detail-page flag, the focus-return
 * callback and the payment launcher; an empty list shows the "No Plans Found" message instead.
 */
@Composable
fun subscriptionPlansRow(
    plans: List<Plan>,
    onLaunchPaymentsQRDialog: () -> Unit,
    navigateAddressScreen: (Plan, Boolean) -> Unit = { _, _ -> },
    iscomingfromDetailPage: Boolean,
    iscomingfromSettings: Boolean,
    focusSelectedTab: () -> Unit,
    selectedPlan: (Plan) -> Unit,
) {
    var profileViewModel = hiltViewModel<ProfileViewModel>()
    var context = LocalContext.current
    var trackerViewModel = hiltViewModel<TrackerViewModel>()


    if (plans.isNotEmpty()) {
        TvLazyRow(
            contentPadding = PaddingValues(start = 50.toDp()),
            pivotOffsets = PivotOffsets(parentFraction = 0.07f)
        ) {
            item { }
            if (plans.isNotEmpty()) {
                plans.forEach { plan ->
                    item {
                        // Item builders return a function on the list item scope, which is called
                        // with this to place the card.
                        SubscriptionPlansRowItem(
                            plan,
                            iscomingfromDetailPage,
                            focusSelectedTab,
                            onLaunchPaymentsQRDialog
                        )(this)
                    }
                    // Empty items act as spacers, giving one leading item, one after each card and
                    // one trailing.
                    item { }
                }
                item { }
            }
        }
    }else{
        // Reached when a group tab matches no plans or the response held none.
        ErrorShimmer(
            "No Plans Found",
            "No plans is available for this selection.",
            painterResource(R.drawable.error_category_list),
            false,
            "Retry",
        ) {}
    }
}
