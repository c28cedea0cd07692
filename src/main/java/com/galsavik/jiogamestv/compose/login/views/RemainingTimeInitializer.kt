/*
 * Creates a fresh countdown state starting at 30 each time it is invoked.
 */
package com.galsavik.jiogamestv.compose.login.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object RemainingTimeInitializer : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(30)
    }
}
