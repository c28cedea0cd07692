/*
 * Returns a new MutableIntState starting at 30 on each call, so each caller gets its own counter.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object RemainingTimeInitializer : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(30)
}
