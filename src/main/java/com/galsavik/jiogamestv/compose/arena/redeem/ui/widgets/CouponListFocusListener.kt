/*
 * Copies a focus target's state into a shared boolean, which is true while the target itself or
 * any of its descendants has focus.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class CouponListFocusListener(private val isCouponListFocussed: MutableState<Boolean>) : (FocusState) -> Unit {
    override fun invoke(fs: FocusState) {
        isCouponListFocussed.value = fs.hasFocus || fs.isFocused
    }
}
