/*
 * Clears the no-network focus flag, then navigates the child controller to the selected item's
 * title again. The pop-up target is that same title, so an existing entry for it is removed and
 * replaced rather than stacked.
 */
package com.galsavik.jiogamestv.compose

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

internal class NavigateToSelectedMenuItem(
    private val isNoNetworkFocused: MutableState<Boolean>,
    private val mNavControllerChild: NavHostController,
    private val selectedMenuItem: MutableState<MenuItem>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        isNoNetworkFocused.value = false
        mNavControllerChild.navigate(
            selectedMenuItem.value.title,
            NavOptionsForSelection(selectedMenuItem)
        )
    }
}
