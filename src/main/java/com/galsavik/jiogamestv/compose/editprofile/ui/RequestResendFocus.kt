/*
 * Suspending wrapper that asks the given requester to take focus.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.compose.ui.focus.FocusRequester

internal suspend fun requestResendFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
