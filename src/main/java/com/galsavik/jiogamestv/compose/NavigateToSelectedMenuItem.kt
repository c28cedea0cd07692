package com.galsavik.jiogamestv.compose

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

internal class NavigateToSelectedMenuItem(
    private val isNoNetworkFocused: ObjectRef<MutableState<Boolean>>,
    private val mNavControllerChild: ObjectRef<NavHostController>,
    private val selectedMenuItem: ObjectRef<MutableState<MenuItem>>
) : Lambda(0), Function0<Unit> {
    override fun invoke() {
        // The no-network focus flag is cleared before navigating.
        isNoNetworkFocused.element.value = false
        // The route is the selected item's title; NavOptionsForSelection replaces any existing
        // entry for it.
        mNavControllerChild.element.navigate(
            selectedMenuItem.element.value.title,
            NavOptionsForSelection(selectedMenuItem)
        )
    }
}
