/*
 * Sets navigation options that pop the back stack up to and including the route titled by the
 * current selection, then launch the destination single-top instead of stacking a duplicate.
 */
package com.galsavik.jiogamestv.compose

import androidx.compose.runtime.MutableState
import androidx.navigation.NavOptionsBuilder
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

internal class NavOptionsForSelection(private val selectedMenuItem: MutableState<MenuItem>) :
    Lambda<Unit>(1), Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(selectedMenuItem.value.title, PopUpToInclusive)
        builder.launchSingleTop = true
    }
}
