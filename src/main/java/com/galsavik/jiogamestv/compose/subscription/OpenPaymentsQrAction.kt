/*
 * Returns a callback setting the payments QR dialog flag true.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.runtime.MutableState

private fun openPaymentsQr(showPaymentsQRDialog: MutableState<Boolean>): () -> Unit =
    { showPaymentsQRDialog.value = true }
