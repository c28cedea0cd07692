/*
 * Renders a navigation destination. On each composition it first passes the selected item, the
 * profile menu item and the focus-index callback to deeplinkMenuSelect, then shows ProfileNavGraph
 * with the back-press handler.
 */
package com.galsavik.jiogamestv.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

import com.galsavik.jiogamestv.compose.profile.ui.ProfileNavGraph

internal class MenuNavigationEntryContent(
	private val selectedMenuItem: MutableState<MenuItem>,
	private val profileMenu: MenuItem.SignUpOrLogInMenuItem,
	private val changeFocusedIndex: (Int) -> Unit,
	private val handleBackPressClick: () -> Unit,
){
	
	@Composable
	operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
		deeplinkMenuSelect(selectedMenuItem,profileMenu,changeFocusedIndex)
		ProfileNavGraph(backHandler = handleBackPressClick)
	}
	
}
