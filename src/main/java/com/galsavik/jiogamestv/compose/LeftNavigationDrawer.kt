/*
 * Builds the TV app's main screen: a left ModalNavigationDrawer of menu items laid over a NavHost
 * whose routes are the items' titles. LeftNavigationDrawer owns the shared state, which is the
 * drawer state, the selected item, the focused position, a map of per-position FocusRequesters and
 * the no-network flag. It passes that state to MenuNavigation, which hosts the screens and reports
 * back through small callback wrappers, and to the drawer's item list. Back and right-arrow
 * presses on the drawer close it and hand focus to the selected screen, through
 * moveFocusToFragment or the shared FocusHandle. The helpers below update the selection from deep
 * links, rebuild a fragment from its saved state and log a menu click for analytics.
 */
package com.galsavik.jiogamestv.compose

import android.annotation.SuppressLint
import android.util.Log
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.ModalNavigationDrawer
import androidx.tv.material3.rememberDrawerState
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.view.ArenaNavigatorFragment
import com.galsavik.jiogamestv.compose.MenuItem.ArenaMenuItem
import com.galsavik.jiogamestv.compose.MenuItem.CloudMenuItem
import com.galsavik.jiogamestv.compose.MenuItem.ExitAppMenuItem
import com.galsavik.jiogamestv.compose.MenuItem.HomeMenuItem
import com.galsavik.jiogamestv.compose.MenuItem.InstantMenuItem
import com.galsavik.jiogamestv.compose.MenuItem.SearchMenuItem
import com.galsavik.jiogamestv.compose.MenuItem.SettingsMenuItem
import com.galsavik.jiogamestv.compose.MenuItem.WatchMenuItem
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.ErrorShimmer
import com.galsavik.jiogamestv.compose.common.FocusHandle
import com.galsavik.jiogamestv.compose.navigation.LocalLeftFocusHandler
import com.galsavik.jiogamestv.compose.navigation.LocalLeftMenuNavController
import com.galsavik.jiogamestv.compose.navigation.Screens.EmailOtpVerificationRoute
import com.galsavik.jiogamestv.compose.navigation.Screens.EnterEmailRoute
import com.galsavik.jiogamestv.compose.navigation.Screens.PaymentInvoice
import profile.ProfileFragment
import app.fentano.FentaNoFragment
import config.env.AppEnvironment
import com.galsavik.jiogamestv.util.toDp
import kotlinx.coroutines.delay

/**
 * Root composable of the menu screen. A change to profileChanged rebuilds the menu list, and with
 * it the focus requesters. The rest of the state is created once and kept across recompositions.
 */
@SuppressLint("SuspiciousIndentation")
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun LeftNavigationDrawer(
    profileChanged: String,
) {
    // Starts collapsed. The same state object drives the drawer's layout, the key handler and the
    // focus effect below.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    // Child controller shared by the NavHost in MenuNavigation, the drawer items and any screen
    // that reads LocalLeftMenuNavController.
    val mNavControllerChild = rememberNavController()

    // A back press that reaches the back dispatcher expands the drawer instead of leaving the
    // screen. While the drawer is open, the key handler on the drawer closes it instead.
    BackHandler {
        Log.d("TAG", "BackHandler: leftmenu ")
        drawerState.setValue(DrawerValue.Open)
    }
    val focusRequesterAll = LocalLeftFocusHandler.current
    val trackerViewModel: TrackerViewModel = hiltViewModel()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // Rebuilt whenever profileChanged changes, which creates a new SignUpOrLogInMenuItem and
    // re-runs the LaunchedEffect keyed on this list. The order fixes positions 0 to 8. Focus code
    // elsewhere uses an item's index as its position here, so the two must stay aligned.
    val menuItems = remember(profileChanged) {
        listOf(
            MenuItem.SignUpOrLogInMenuItem(),
            SearchMenuItem,
            HomeMenuItem,
            CloudMenuItem,
            InstantMenuItem,
            WatchMenuItem,
            ArenaMenuItem,
            SettingsMenuItem,
            ExitAppMenuItem,
        )
    }

    // Fragments are remembered so the same instances survive recomposition and are shared by the
    // drawer items and the focus routing.
    val profileFragment = remember { ProfileFragment() }
    val arenaFrag = remember {
        ArenaNavigatorFragment()
    }

    // Configured for the production base URL before first use. The same instance backs the Watch
    // route and the Watch focus request.
    val jioWatchFragment = remember {
        FentaNoFragment()
            .apply {
                setBaseUrlEnvironment(AppEnvironment.PROD)
            }
    }

    // Maps each list position to its FocusRequester. It is a snapshot state map, so drawer items
    // recompose once the effect below fills it in.
    val myFocusbleMap =
        remember {
            mutableStateMapOf<Int, FocusRequester>()
        }

    // Starts on menuItems[2], HomeMenuItem, which matches the NavHost start destination. It has no
    // key, so it keeps its item when menuItems is rebuilt.
    val selectedMenuItem = remember {
        mutableStateOf<MenuItem>(menuItems[2])

    }
    // The position the drawer focuses when it opens. rememberSaveable keeps it across activity
    // recreation.
    val focusedIndex = rememberSaveable {
        mutableIntStateOf(0)
    }
    // Drawn behind the open drawer. Infinite offsets in a linear gradient resolve to the drawn
    // area's edges, so it runs from bottom-left to top-right. It stays opaque for four stops, then
    // becomes partly transparent.
    val gradient =
        Brush.linearGradient(
            colors =
            listOf(
                Color(0xFF111111),
                Color(0xFF111111),
                Color(0xFF111111),
                Color(0xFF111111),
                Color(0xBF111111),
                Color(0x80111111),
            ),
            start = Offset(0.0f, Float.POSITIVE_INFINITY),
            end = Offset(Float.POSITIVE_INFINITY, 0.0f),
        )
    // Runs after composition, so on the first frame the map is still empty and lookups return
    // null. On a rerun, put overwrites each position with a new requester.
    LaunchedEffect(menuItems) {
        for (i in menuItems.indices) {
            myFocusbleMap.put(i, FocusRequester())
        }
    }

    val firstItemFocusRequester = remember { FocusRequester() }
    // Re-runs each time the drawer settles on a new value. On open it waits 100 ms so the items
    // can compose and attach their requesters, then focuses the stored position. requestFocus
    // throws when a requester is not attached to a node, hence the catch. A missing key yields
    // null and no request.
    LaunchedEffect(key1 = drawerState.currentValue) {
        if (drawerState.currentValue == DrawerValue.Open) {
            Log.d("TAG", "LeftNavigationDrawer:206 ${focusedIndex.intValue}")
            delay(100)
            try {
                myFocusbleMap[focusedIndex.value]?.requestFocus()
            } catch (e: Exception) {
                Log.d("LeftNavigationDrawer", "Launched Effect: Requesting focus ${e}")
            }
        }
    }

    // Starts true. Screens update it through SetHorizontalPagerFocused, and the drawer items read
    // it.
    val isHorizontalPagerFocused = remember { mutableStateOf(true) }
    // While true, the whole content area shows the offline error instead of the NavHost.
    val isNoNetworkFocused = remember {
        mutableStateOf(false)
    }

    CompositionLocalProvider(LocalLeftMenuNavController provides mNavControllerChild) {
        // The Retry button is focused through the shared no-internet requester. Its click callback
        // is built from the flag, the child controller and the selected item.
        if (isNoNetworkFocused.value) {
            ErrorShimmer(
                title = "No Internet Connection",
                description = "Check your internet connection and try again.",
                painter = painterResource(R.drawable.no_internet),
                toShowButton = true,
                buttontext = "Retry",
                focusRequester = focusRequesterAll.focusRequesterNoInterNet,
                onButtonClick = NavigateToSelectedMenuItem(isNoNetworkFocused,mNavControllerChild, selectedMenuItem)
            )
        } else
        Box(
            Modifier
                .padding(start = 44.dp)
        ) {
            // The wrappers let screens set the pager and no-network flags, and change the focused
            // position. They also reopen the drawer on back, using myFocusbleMap and focusedIndex
            // to restore focus.
            MenuNavigation(
                drawerState,
                mNavControllerChild,
                selectedMenuItem,
                jioWatchFragment,
                SetHorizontalPagerFocused(isHorizontalPagerFocused),
                SetNoNetworkFocused(isNoNetworkFocused),
                OpenDrawerOnBackPress(
                    drawerState,
                    myFocusbleMap,
                    focusedIndex
                ),
                UpdateFocusedIndexFromDrawer(focusedIndex)
            )
        }
    }

    // Composed after the content Box, so it is drawn over it. Its own content slot is empty and
    // its scrim transparent, so the screens stay visible behind the expanded menu. When open, the
    // item column fills the screen with both gradients; when closed, it is a narrow solid strip.
    ModalNavigationDrawer(
        drawerContent = {
            TvLazyColumn (
                modifier = (
                        if (drawerState.currentValue == DrawerValue.Open)
                            Modifier
                                .animateContentSize()
                                .background(gradient)
                                .background(
                                    Brush.verticalGradient(
                                        listOf(
                                            Color.Transparent,
                                            Color.Transparent,
                                            Color.Transparent,
                                            Color(0xFF111111),
                                            Color(0xFF111111),
                                        ),
                                    ),
                                )
                                .padding(start = toDp(14))
                                .fillMaxSize()
                        else
                            Modifier
                                .background(Color(0xFF111111))
                                .padding(start = toDp(14))
                                .width(toDp(64))
                                .fillMaxHeight()
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = LeftNavigationMenuItems(
                    menuItems,
                    myFocusbleMap,
                    drawerState,
                    selectedMenuItem,
                    focusedIndex,
                    trackerViewModel,
                    mNavControllerChild,
                    isHorizontalPagerFocused,
                    focusRequesterAll,
                    isNoNetworkFocused,
                    profileFragment,
                    arenaFrag,
                    jioWatchFragment,
                    focusManager
                )
            )
        },
        modifier = Modifier
            .onKeyEvent {
                // Returning true consumes the event. Only the ACTION_DOWN of back and of
                // right-arrow is acted on; other keys, key-ups and any exception return false, so
                // the event keeps travelling.
                val keyCode = it.nativeKeyEvent.keyCode
                when (keyCode) {
                    KEYCODE_BACK -> {
                        try {
                            if (it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                                Log.d("TAG", "LeftNavigationDrawer: KEYCODE_BACK")
                                // Back is consumed only while the drawer is open. When the drawer
                                // is closed it returns false here.
                                if (drawerState.currentValue == DrawerValue.Open) {
                                    drawerState.setValue(DrawerValue.Closed)
                                    // Resets the focused position to the selected item, so the
                                    // next opening highlights the current screen.
                                    focusedIndex.intValue = selectedMenuItem.value.index
                                    try {
                                        // Focus goes to the selected screen's own entry point only
                                        // for the profile item (index 0), Search, Settings and
                                        // Watch. Other screens get no explicit request. A failed
                                        // request is logged, and the press is still consumed.
                                        if (selectedMenuItem.value.index == SettingsMenuItem.index) {
                                            focusRequesterAll.focusRequesterSettings.requestFocus()
                                        } else if (selectedMenuItem.value.index == 0) {
                                            focusRequesterAll.profileFocusRequester.requestFocus()
                                        } else if (selectedMenuItem.value.index == SearchMenuItem.index){
                                            focusRequesterAll.focusRequesterSearch.requestFocus()
                                        } else if (selectedMenuItem.value.index == WatchMenuItem.index){
                                            jioWatchFragment.requestFocusOnContent()
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Log.d("LeftNavigationDrawer", "Handle KeyCode Back")
                                    }
                                    true
                                } else
                                    false
                            } else
                                false
                        } catch (e: Exception) {
                            false
                        }
                    }
                    KEYCODE_DPAD_RIGHT -> {
                        try {
                            if (it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                                // Syncs the focused position to the selected item even when the
                                // drawer is already closed. The press result is then whatever
                                // moveFocusToFragment returns.
                                focusedIndex.intValue = selectedMenuItem.value.index
                                if (drawerState.currentValue == DrawerValue.Open) {
                                    drawerState.setValue(DrawerValue.Closed)
                                }
                                // focusedIndex equals the selected index here, so the target check
                                // passes. The call returns true unless a Search, Watch or Settings
                                // focus request throws.
                                moveFocusToFragment(
                                    focusedIndex.intValue,
                                    drawerState,
                                    selectedMenuItem.value,
                                    isHorizontalPagerFocused.value,
                                    focusRequesterAll,
                                    isNoNetworkFocused.value,
                                    profileFragment, arenaFrag,
                                    jioWatchFragment, focusManager
                                )
                            } else {
                                false
                            }
                        } catch (e: Exception) {
                            false
                        }
                    }
                    else -> {
                        false
                    }
                }
            },
        drawerState = drawerState,
        scrimBrush = SolidColor(Color.Transparent),
        content = {
        },
    )
}

/**
 * Declares the child navigation graph, starting at Home. Each menu route is the item's title. Most
 * content factories return a lambda that is invoked with the AnimatedContentScope and back stack
 * entry; the Watch and Arena entries are composed directly. No route is registered for
 * ExitAppMenuItem.
 */
@Composable
fun MenuNavigation(
    drawerState: DrawerState,
    navController: NavHostController,
    selectedMenuItem: MutableState<MenuItem>,
    jiowatchFragment: FentaNoFragment,
    isFocusedToHorizontalPager:(Boolean)->Unit,
    isNoNetScreenVisible:(Boolean)->Unit,
    handleBackPressClick:()->Unit,
    changeFocusedIndex:( Int)->Unit
) {

    // A separate SignUpOrLogInMenuItem instance, remembered so that its title, used as the route,
    // stays fixed across recompositions.
    val profileMenu = remember {
        MenuItem.SignUpOrLogInMenuItem()
    }

    NavHost(navController = navController, startDestination = HomeMenuItem.title) {

        composable(profileMenu.title) {
            MenuNavigationEntryContent(
                selectedMenuItem,
                profileMenu,
                changeFocusedIndex,
                handleBackPressClick
            )(this, it)
        }

        composable(SearchMenuItem.title) {
            MenuNavigationSearchContent(
                selectedMenuItem,
                changeFocusedIndex,
                handleBackPressClick,
                isFocusedToHorizontalPager
            )(this, it)
        }

        composable(HomeMenuItem.title) {
            HomeNavigationContent(
                selectedMenuItem,
                changeFocusedIndex,
                drawerState,
                handleBackPressClick,
                isFocusedToHorizontalPager,
                isNoNetScreenVisible
            )(this, it)
        }

        composable(CloudMenuItem.title) {
            CloudMenuContent(
                selectedMenuItem,
                changeFocusedIndex,
                drawerState,
                handleBackPressClick,
                isFocusedToHorizontalPager,
                isNoNetScreenVisible
            )(this, it)
        }

        composable(InstantMenuItem.title) {
            InstantMenuContent(
                selectedMenuItem,
                changeFocusedIndex,
                drawerState,
                handleBackPressClick,
                isFocusedToHorizontalPager,
                isNoNetScreenVisible
            )(this, it)
        }

        composable(WatchMenuItem.title) {
            MenuNavigationWatchEntry(
                selectedMenuItem,
                changeFocusedIndex,
                jiowatchFragment,
                handleBackPressClick
            )
        }

        composable(ArenaMenuItem.title) {
            MenuNavigationArenaEntry(
                selectedMenuItem,
                changeFocusedIndex,
                handleBackPressClick
            )
        }

        composable(SettingsMenuItem.title) {
            SettingsDestination(
                selectedMenuItem,
                changeFocusedIndex,
                handleBackPressClick
            )(this, it)
        }

        // Invoice and OTP routes declare string arguments, "txnReport" and "email", which are read
        // from the back stack entry by their content lambdas. The email entry route takes none.
        composable(
            route = PaymentInvoice.route,
            arguments = listOf(navArgument("txnReport") { type = NavType.StringType }),
            content = LeftNavigationDrawerLambdas.lambda2
        )

        composable(
            route = EnterEmailRoute.route,
            content = LeftNavigationDrawerLambdas.lambda3
        )

        composable(
            route = EmailOtpVerificationRoute.route,
            arguments = listOf(navArgument("email") { type = NavType.StringType }),
            content = LeftNavigationDrawerLambdas.lambda4
        )
    }
}

/**
 * Plain accessors for the focused-position state. Writing it changes which requester the drawer
 * focuses the next time it opens.
 */
internal fun readFocusedIndex(focusedIndex: MutableIntState): Int = focusedIndex.intValue

internal fun writeFocusedIndex(focusedIndex: MutableIntState, index: Int) {
    focusedIndex.intValue = index
}

/**
 * Selects menuItem only when its index differs from the current selection, then reports that index
 * through the callback. A repeat of the same index, even from another MenuItem instance, changes
 * nothing and fires no callback.
 */
fun deeplinkMenuSelect(
    selectedMenuItem: MutableState<MenuItem>,
    menuItem: MenuItem,
    focusedIndex: (Int)->Unit
) {
    if (selectedMenuItem.value.index != menuItem.index){
        selectedMenuItem.value = menuItem
        focusedIndex(menuItem.index)
    }
}

/**
 * && binds before ||, so the check passes when i is below SettingsMenuItem.index with the drawer
 * open, or when i equals the selected index in any drawer state. For example, i = 3 with selected
 * index 3 passes with the drawer closed. Focus then goes to profile (0), Search, Watch or
 * Settings; other screens get no request but still return true. Profile failures are swallowed,
 * other exceptions return false, and a failed check returns false.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
internal fun moveFocusToFragment(
    i: Int,
    drawerState: DrawerState,
    selectedMenuItem: MenuItem,
    isHorizontalPagerFocused: Boolean,
    focusRequesterAll: FocusHandle,
    isNoNetworkFocused: Boolean,
    profileFragment: ProfileFragment,
    arenaFrag: ArenaNavigatorFragment,
    jioWatchFragment: FentaNoFragment,
    focusManager: FocusManager
): Boolean {
    try {
        if (i < MenuItem.SettingsMenuItem.index && drawerState.currentValue == DrawerValue.Open || (i == selectedMenuItem.index)) {
            if (drawerState.currentValue != DrawerValue.Open) {
                drawerState.setValue(DrawerValue.Closed)
            }
            if (selectedMenuItem.index == 0) {
                try {
                    focusRequesterAll.profileFocusRequester.requestFocus()
                }catch (e:Exception){

                }
            } else if (selectedMenuItem.index == SearchMenuItem.index) {
            Log.d("Orlanders","SearchMenuItem getting focused")
                focusRequesterAll.focusRequesterSearch.requestFocus()
            } else if(selectedMenuItem.index == MenuItem.WatchMenuItem.index){
                jioWatchFragment.requestFocusOnContent()
            }
            else if(selectedMenuItem.index == SettingsMenuItem.index){
                focusRequesterAll.focusRequesterSettings.requestFocus()
            }
            return true
        }
    } catch (e: Exception) {
        return false
    }
    return false
}
    /**
     * Builds a new instance of the fragment's class through its no-argument constructor, which
     * Class.newInstance needs to be public. The new instance carries the state saved by the
     * manager; setInitialSavedState only takes effect if called before the new fragment is added.
     * Any failure, including saving the state, is rethrown as a RuntimeException naming the class.
     */
    private fun recreateFragment(
        mFragmentManager :FragmentManager,
        fragment: Fragment
    ): Fragment {
        try {
            val savedState = mFragmentManager.saveFragmentInstanceState(fragment)

            val newInstance = fragment.javaClass.newInstance() as Fragment
            newInstance.setInitialSavedState(savedState)
            return newInstance
        } catch (e: Exception) {
            throw RuntimeException("Cannot reinstantiate fragment ${fragment.javaClass.name}", e)
        }
    }

/**
 * Logs one click event for the chosen item. Each event passes a page name, a short section code, a
 * label and "clk", with the other fields empty. The branches are checked in order and the first
 * match wins. ExitAppMenuItem and any unmatched index log nothing.
 */
internal fun sendAnalyticsForSelection(
    item: MenuItem,
    model: TrackerViewModel
) {
    when (item.index) {
        SearchMenuItem.index-> {
            model.insertAnalyticsData(
                "",
                "Search Page",
                "s",
                "Search Icon",
                "",
                "",
                "",
                "",
                "",
                "clk"
            )
        }

        HomeMenuItem.index -> {
            model.insertAnalyticsData(
                "",
                "Home Page",
                "gh",
                "Home Icon",
                "",
                "",
                "",
                "",
                "",
                "clk"
            )
        }

        InstantMenuItem.index -> {
            model.insertAnalyticsData(
                "",
                "Instant Page",
                "gh",
                "Home Icon",
                "",
                "",
                "",
                "",
                "",
                "clk"
            )
        }

        CloudMenuItem.index -> {
            model.insertAnalyticsData(
                "",
                "Cloud Gaming Page",
                "cg",
                "Cloud Gaming Icon",
                "",
                "",
                "",
                "",
                "",
                "clk"
            )
        }

        ArenaMenuItem.index -> {
            model.insertAnalyticsData(
                "",
                "Arena Page",
                "ahp",
                "Arena Icon",
                "",
                "",
                "",
                "",
                "",
                "clk"
            )
        }

        WatchMenuItem.index -> {
            model.insertAnalyticsData(
                "",
                "Watch Page",
                "w",
                "Watch Icon",
                "",
                "",
                "",
                "",
                "",
                "clk"
            )
        }

        SettingsMenuItem.index -> {
            model.insertAnalyticsData(
                "",
                "Setting Page",
                "stg",
                "Setting Icon",
                "",
                "",
                "",
                "",
                "",
                "clk"
            )
        }
        // The literal 0 is the profile item's position, consistent with the index 0 checks in the
        // focus code.
        0
        -> {
            model.insertAnalyticsData(
                "",
                "Profile Page",
                "p",
                "Username",
                "",
                "",
                "",
                "",
                "",
                "clk"
            )
        }
    }

}
