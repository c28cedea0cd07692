/*
 * Creates a new remaining-time integer state starting at 30; every call returns a separate
 * instance.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object RemainingTimeState : () -> MutableIntState {
    override fun invoke(): MutableIntState {
        return mutableIntStateOf(30)
    }
}
