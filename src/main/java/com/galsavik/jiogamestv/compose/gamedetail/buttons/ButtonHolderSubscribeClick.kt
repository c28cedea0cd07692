/*
 * Subscribe click handler that first logs a click event for the select plan page, then opens the
 * payments QR dialog.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import androidx.compose.runtime.MutableState
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail
import kotlin.jvm.internal.Lambda

internal class ButtonHolderSubscribeClick(
    private val trackerViewModel: TrackerViewModel?,
    private val showPaymentsQRDialog: MutableState<Boolean>
) : Lambda<Unit>(1), Function1<GameDetail, Unit> {
    /**
     * The GameDetail argument is accepted but not read.
     */
    override fun invoke(p1: GameDetail) {
        // When no tracker is given, logging is skipped but the dialog still opens.
        trackerViewModel?.insertAnalyticsData(
            "Select plan page",
            "",
            "g_gd_sl",
            "Subscribe",
            "",
            "",
            "",
            "",
            "",
            "clk"
        )
        showPaymentsQRDialog.value = true
    }
}
