/*
 * Reports failure through the callback, then shows a short toast asking the user to fill every
 * field.
 */
package com.galsavik.jiogamestv.compose.profile.viewmodel

import android.widget.Toast

internal suspend fun showIncompleteFields(
    addressSuccess: (Boolean) -> Unit,
    model: ProfileViewModel
) {
    addressSuccess(false)
    Toast.makeText(
        model.profileRepository.appContext,
        "Please Fill all fields", Toast.LENGTH_SHORT
    ).show()
}
