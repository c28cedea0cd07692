/*
 * Key handler that consumes the Back key and pops the navigation back stack when Back is released.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.ui.input.key.KeyEvent
import androidx.navigation.NavHostController

private class OtpBackKeyHandler(
    private val navController: NavHostController
) : Function1<KeyEvent, Boolean> {
    override fun invoke(event: KeyEvent): Boolean {
        val it = event.nativeKeyEvent
        if (it.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            // Only the release pops the back stack, so one press navigates back once, while the
            // press event is still consumed.
            if (it.action == android.view.KeyEvent.ACTION_UP) {
                navController.popBackStack()
            }
            return true
        }
        // Returning false leaves other keys unconsumed, so other handlers still see them.
        return false
    }
}
