/*
 * Reports a failed address update by passing false to the callback.
 */
package com.galsavik.jiogamestv.compose.profile.viewmodel

internal class UpdateAddressFailureCallback(
    private val addressSuccess: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        addressSuccess.invoke(false)
    }
}
