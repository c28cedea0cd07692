/*
 * Zero-argument click handler that opens the payments QR dialog by setting the Compose state it
 * holds to true.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class ButtonHolderShowPaymentsQr2(
    private val showPaymentsQRDialog: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        showPaymentsQRDialog.value = true
    }
}
