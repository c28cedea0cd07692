/*
 * Turns a Compose key event into back navigation: a Back key-down pops the nav back stack, and any
 * other event is passed on unhandled.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.ui.input.key.KeyEvent
import androidx.navigation.NavHostController

private class BackKeyPopStack(private val navController: NavHostController?) : Function1<KeyEvent, Boolean> {
    override fun invoke(event: KeyEvent): Boolean {
        val nativeEvent = event.nativeKeyEvent
        return if (nativeEvent.keyCode == AndroidKeyEvent.KEYCODE_BACK &&
            nativeEvent.action == AndroidKeyEvent.ACTION_DOWN
        ) {
            // Only ACTION_DOWN matches, so the key-up of the same press returns false and does not
            // pop a second time.
            navController?.popBackStack()
            true
        } else false
    }
}
