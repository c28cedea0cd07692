/*
 * Copies each focus change reported for the no-network view into the shared flag, which navigating
 * to the selected item resets to false.
 */
package com.galsavik.jiogamestv.compose

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

internal class SetNoNetworkFocused(private val isNoNetworkFocused: MutableState<Boolean>) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isFocused: Boolean) {
        isNoNetworkFocused.value = isFocused
    }
}
