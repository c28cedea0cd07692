/*
 * Zero-argument factory that returns a new, separate MutableState<Boolean> set to false on every
 * call.
 */
package com.galsavik.jiogamestv.compose.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class FeedbackDialogFocusedStateInit : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
