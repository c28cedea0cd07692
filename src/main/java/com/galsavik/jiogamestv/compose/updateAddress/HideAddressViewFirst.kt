/*
 * Hides the address view by writing false to its shared state; the email argument is ignored.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableState

internal class HideAddressViewFirst(
    private val showAddressView: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(email: String) {
        showAddressView.value = false
    }
}
