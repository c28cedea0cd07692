/*
 * Copies each focus change reported for the horizontal pager into the shared flag, which the menu
 * click handler reads at click time.
 */
package com.galsavik.jiogamestv.compose

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

internal class SetHorizontalPagerFocused(private val isHorizontalPagerFocused: MutableState<Boolean>) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isFocused: Boolean) {
        isHorizontalPagerFocused.value = isFocused
    }
}
