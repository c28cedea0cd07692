package com.galsavik.jiogamestv.compose.dialogs

import androidx.compose.runtime.MutableState

/**
 * The focus flags of the feedback dialog's Skip and Submit buttons, written by their focus listeners
 * and read by their labels.
 */
internal fun setFocusApply(isFocusApplyState: MutableState<Boolean>, focused: Boolean) {
    isFocusApplyState.value = focused
}

internal fun setFocusCancel(isFocusCancelState: MutableState<Boolean>, focused: Boolean) {
    isFocusCancelState.value = focused
}

internal fun isFocusApply(isFocusApplyState: MutableState<Boolean>): Boolean = isFocusApplyState.value

internal fun isFocusCancel(isFocusCancelState: MutableState<Boolean>): Boolean = isFocusCancelState.value
