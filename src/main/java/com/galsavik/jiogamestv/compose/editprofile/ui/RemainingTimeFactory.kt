/*
 * Creates a new Compose integer state starting at 30 on each call, so callers never share one
 * counter.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object RemainingTimeFactory : () -> MutableIntState {
    override fun invoke(): MutableIntState {
        return mutableIntStateOf(30)
    }
}
