/*
 * Handles the end of an address request: it always clears the shared loading flag, and only on
 * true calls the hide callback with the profile email.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableState

internal class AddressLoadingCallback(
    private val hideAddressView: (String?) -> Unit,
    private val profileData: UpdateProfileData?,
    private val isLoading: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        isLoading.value = false;
        if (status) {
            // The email is null when profileData is null.
            hideAddressView(profileData?.email)
        }
    }
}
