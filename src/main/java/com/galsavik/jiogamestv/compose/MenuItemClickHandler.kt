/*
 * Handles a click on a drawer menu item, and acts only while the drawer is closed. A click on an
 * item other than the current selection stores it, navigates the child controller to its title and
 * sends analytics for the selection. A click on the item that is already selected does not
 * navigate. It instead calls moveFocusToFragment with the current focused index, the selection,
 * both focus flags and the three fragments.
 */
package com.galsavik.jiogamestv.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavHostController
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import com.galsavik.jiogamestv.arena.view.ArenaNavigatorFragment
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.FocusHandle
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef
import profile.ProfileFragment
import app.fentano.FentaNoFragment

/**
 * State holders are read at click time, so the handler sees the current selection, controller
 * and flags.
 */
internal class MenuItemClickHandler(
    private val drawerState: DrawerState,
    private val selectedMenuItem: MutableState<MenuItem>,
    private val mNavControllerChild: NavHostController,
    private val trackerViewModel: TrackerViewModel,
    private val isHorizontalPagerFocused: MutableState<Boolean>,
    private val focusRequesterAll: FocusHandle,
    private val isNoNetworkFocused: MutableState<Boolean>,
    private val profileFragment: ProfileFragment,
    private val arenaFrag: ArenaNavigatorFragment,
    private val jioWatchFragment: FentaNoFragment,
    private val focusManager: FocusManager,
    private val focusedIndex: MutableIntState
) : Lambda<Unit>(1), Function1<MenuItem, Unit> {
    override fun invoke(menuItem: MenuItem) {
        // Clicks that arrive while the drawer is in any other state are ignored entirely.
        if (drawerState.currentValue == DrawerValue.Closed) {
            // Items are compared by title only, so two items with equal titles count as the same
            // selection and do not navigate.
            if (selectedMenuItem.value.title != menuItem.title) {
                selectedMenuItem.value = menuItem
                mNavControllerChild.navigate(menuItem.title)
                sendAnalyticsForSelection(menuItem, trackerViewModel)
            } else {
                // The two flags are unwrapped here and passed as plain Booleans, so a later change
                // to them does not reach this call.
                moveFocusToFragment(
                    readFocusedIndex(focusedIndex),
                    drawerState,
                    selectedMenuItem.value,
                    isHorizontalPagerFocused.value,
                    focusRequesterAll,
                    isNoNetworkFocused.value,
                    profileFragment,
                    arenaFrag,
                    jioWatchFragment,
                    focusManager
                )
            }
        }
    }
}
