/*
 * Zero-argument click handler that opens the rating dialog by setting the Compose state it holds
 * to true.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class ButtonHolderShowRatingDialog(
    private val showRatingDialog: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        showRatingDialog.value = true
    }
}
