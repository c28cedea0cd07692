/*
 * A callback that writes each value it receives into the shared retryPayment state, so composables
 * reading that state recompose.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui

import androidx.compose.runtime.MutableState

internal class GameDetailRetryPaymentCallback(
    private val retryPayment: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        retryPayment.value = value
    }
}
