/*
 * Holds download progress and a status code as state flows that observers can collect; they start
 * at 0 and 2, and nothing in this class updates them.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.galsavik.jiogamestv.compose.gamedetail.repo.JioPayPaymentRepository
import kotlinx.coroutines.flow.MutableStateFlow

@StabilityInferred(parameters = 0)
public class DownloadProgressViewModel(
    private val paymentRepo: JioPayPaymentRepository
) : ViewModel() {

    var progress = MutableStateFlow(0)
    var status = MutableStateFlow(2)
}
