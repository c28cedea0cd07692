/*
 * Reports a successful address update by passing true to the callback.
 */
package com.galsavik.jiogamestv.compose.profile.viewmodel

internal suspend fun notifyAddressAccepted(addressSuccess: (Boolean) -> Unit) {
    addressSuccess(true)
}
