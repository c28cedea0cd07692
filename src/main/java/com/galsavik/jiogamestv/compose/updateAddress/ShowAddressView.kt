/*
 * Opens the address view by setting the shared visibility state to true when invoked.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableState

internal class ShowAddressView(
    private val showAddressView: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAddressView.value = true
    }
}
