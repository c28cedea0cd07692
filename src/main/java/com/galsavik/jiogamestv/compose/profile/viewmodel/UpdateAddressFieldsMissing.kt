/*
 * Reports missing or invalid fields by passing false to the callback and showing a short Toast
 * through the repository's appContext.
 */
package com.galsavik.jiogamestv.compose.profile.viewmodel

import android.widget.Toast

internal class UpdateAddressFieldsMissing(
    private val addressSuccess: (Boolean) -> Unit,
    private val model: ProfileViewModel,
) {
    suspend operator fun invoke() {
        addressSuccess.invoke(false)
        Toast.makeText(
            model.profileRepository.appContext, "Please Fill all fields", Toast.LENGTH_SHORT
        ).show()
    }
}
