/*
 * Callback that sets the shared confirmation flag to true when invoked.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.runtime.MutableState

class ShowConfirmation(
    private val showConfirmation: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showConfirmation.value = true
    }
}
