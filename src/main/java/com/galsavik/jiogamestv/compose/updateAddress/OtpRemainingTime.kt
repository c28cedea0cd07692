/*
 * Each call creates a fresh integer state starting at 30, so separate calls never share a counter.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object OtpRemainingTime : Function0<MutableIntState> {

    override fun invoke(): MutableIntState {
        return mutableIntStateOf(30)
    }
}
