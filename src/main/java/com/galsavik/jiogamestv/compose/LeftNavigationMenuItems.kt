/*
 * Builds the rows of a TV lazy list for a navigation drawer, with one row per MenuItem. Each row
 * takes its FocusRequester from a shared map keyed by list position, so a requester stored under
 * that position is attached to the row. The last item is drawn as an exit entry, and only while
 * the drawer is open. Every other item becomes a LeftMenuView whose clicks go to a
 * MenuItemClickHandler carrying the shared selection, focus, pager and navigation state. The
 * focused index and the selected item are snapshot states read here, so writes to them recompose
 * the rows.
 */
package com.galsavik.jiogamestv.compose

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.tv.foundation.lazy.list.TvLazyListScope
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue

import com.galsavik.jiogamestv.arena.view.ArenaNavigatorFragment
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.ExitAppMenuView
import com.galsavik.jiogamestv.compose.common.FocusHandle
import com.galsavik.jiogamestv.compose.common.LeftMenuView
import com.galsavik.jiogamestv.util.toDp

import profile.ProfileFragment
import app.fentano.FentaNoFragment

/**
 * Keeps no state of its own; every field is an object shared with the caller and passed through to
 * the row views and handlers.
 */
internal class LeftNavigationMenuItems(
	private val menuItems: List<MenuItem>,
	private val myFocusbleMap: SnapshotStateMap<Int, FocusRequester>,
	private val drawerState: DrawerState,
	private val selectedMenuItem: MutableState<MenuItem>,
	private val focusedIndex: MutableIntState,
	private val trackerViewModel: TrackerViewModel,
	private val mNavControllerChild: NavHostController,
	private val isHorizontalPagerFocused: MutableState<Boolean>,
	private val focusRequesterAll: FocusHandle,
	private val isNoNetworkFocused: MutableState<Boolean>,
	private val profileFragment: ProfileFragment,
	private val arenaFrag: ArenaNavigatorFragment,
	private val jioWatchFragment: FentaNoFragment,
	private val focusManager: FocusManager,
): (TvLazyListScope) -> Unit {
	/**
	 * Called with the list's scope to register the rows; it does not draw anything itself.
	 */
	override fun invoke(scope: TvLazyListScope) {
		// Rows are keyed by the MenuItem's index (a lazy list key must fit in a Bundle), so every
		// item in menuItems must have its own index or the lazy list rejects the duplicate key.
		scope.items(menuItems.size,
			key = { index -> menuItems[index].index }
		) { index ->
			val item = menuItems[index]
			// Groups each row's composition by the item itself, so values remembered inside it,
			// such as the focus setters, follow the item rather than its slot.
			key(item) {
				Log.d("TAG", "LeftNavigationDrawer: focusedIndex" + focusedIndex.intValue + " " + item)
				
				// Get the focus requester from the map and apply it to the composable
				val focusRequester = myFocusbleMap[index] ?: FocusRequester()
				val modifier = Modifier.focusRequester(focusRequester)
				
				// The map is looked up by list position while the lazy key uses item.index; the
				// two refer to the same row only when they are equal.
				when(index) {
					// The last position is checked first, so in a one-item list the only item goes
					// down this branch and gets no spacer.
					menuItems.lastIndex -> {
						// While the drawer is closed this row emits nothing, and the requester
						// from the map is not attached to any node.
						if (drawerState.currentValue == DrawerValue.Open) {
							Box(
								modifier = modifier.padding(top = 12.dp),
								contentAlignment = Alignment.TopStart
							) {
								val isSelected = selectedMenuItem.value?.index == item.index
								// The explicit align overrides the Box's TopStart content
								// alignment for this child.
								ExitAppMenuView(
									modifier = Modifier.align(Alignment.BottomEnd),
									menuItem = item,
									isSelected = isSelected,
									focusedIndex = focusedIndex.intValue,
									drawerState = drawerState,
									setFocusedIndex = remember(focusedIndex) { UpdateFocusedIndexOnSelect(focusedIndex) },
									onClick = TrackMenuSelection(trackerViewModel)
								)
							}
						}
					}

					else -> {
						val isSelected = selectedMenuItem.value.index == item.index
						// A negative focused index counts as nothing focused; for example, -1 with
						// selected index 3 passes 3 to the view.
						val focusedIndexValued = if (focusedIndex.value >= 0) {
							focusedIndex.value
						} else {
							selectedMenuItem.value.index
						}
						
						LeftMenuView(
							modifier = modifier,
							menuItem = item,
							isSelected = isSelected,
							focusedIndex = focusedIndexValued,
							drawerState = drawerState,
							selectedIndex = selectedMenuItem.value.index,
							setFocusedIndex = remember(focusedIndex) { UpdateFocusedIndexOnFocus(focusedIndex) },
							onClick = MenuItemClickHandler(
								drawerState = drawerState,
								selectedMenuItem = selectedMenuItem,
								mNavControllerChild = mNavControllerChild,
								trackerViewModel = trackerViewModel,
								isHorizontalPagerFocused = isHorizontalPagerFocused,
								focusRequesterAll = focusRequesterAll,
								isNoNetworkFocused = isNoNetworkFocused,
								profileFragment = profileFragment,
								arenaFrag = arenaFrag,
								jioWatchFragment = jioWatchFragment,
								focusManager = focusManager,
								focusedIndex = focusedIndex,
							)
						)
						// Positions 0 and 7 get extra space below them, inside the same lazy item
						// so it scrolls with the row; if 7 is the last position, the exit branch
						// runs instead and there is no spacer.
						when(index) {
							0 -> {
								Spacer(modifier = Modifier.height(64.toDp()))
							}
							
							7 -> {
								Spacer(modifier = Modifier.height(48.toDp()))
							}
						}
					}
				}
			}
		}
	}
}
