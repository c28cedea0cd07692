/*
 * Keyboard action callback that hides the software keyboard when the field's IME action fires, and
 * does nothing when there is no controller.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardHideAction(
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
    }
}
