/*
 * Holds a shared MutableState and flips it each time it is invoked, so composables reading that
 * state recompose with the new visibility.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.runtime.MutableState

/**
 * Flips whether the password is shown.
 */
internal class PasswordVisibilityToggle(
    private val passwordVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}
