/*
 * Closes the address view by setting the shared state to false; the passed email goes unused.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableState

internal class HideAddressViewSecond(
    private val showAddressView: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(email: String) {
        showAddressView.value = false
    }
}
