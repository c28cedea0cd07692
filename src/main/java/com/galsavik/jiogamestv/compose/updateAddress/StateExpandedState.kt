/*
 * Supplies a new collapsed (false) expansion state; each call yields an independent instance, not
 * shared state.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object StateExpandedState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
