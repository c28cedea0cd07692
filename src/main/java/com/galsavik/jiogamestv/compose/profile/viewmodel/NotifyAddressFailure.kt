/*
 * Reports a failed address update by passing false to the callback.
 */
package com.galsavik.jiogamestv.compose.profile.viewmodel

internal suspend fun notifyAddressFailure(addressSuccess: (Boolean) -> Unit) {
    addressSuccess(false)
}
