/*
 * Ties an input method session to the time a modifier stays in composition, starting it with an
 * empty value and callbacks that do nothing.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue

fun Modifier.startInputSession() = composed {
    val textInputService = LocalTextInputService.current
    // Keyed on the service, so a new service stops the old session and starts another.
    DisposableEffect(textInputService) {
        val session = textInputService?.startInput(
            TextFieldValue(""),
            ImeOptions.Default,
            onEditCommand = {},
            onImeActionPerformed = {}
        )
        onDispose { session?.let { textInputService?.stopInput(it) } }
    }
    // The receiver is returned unchanged; the modifier adds only the effect.
    this
}
