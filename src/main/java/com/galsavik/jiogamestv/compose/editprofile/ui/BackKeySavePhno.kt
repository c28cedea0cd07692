/*
 * On a Back key-down, passes the phone number back to the previous screen and then pops the stack,
 * consuming the event.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.ui.input.key.KeyEvent
import androidx.navigation.NavHostController

private class BackKeySavePhno(
    private val navController: NavHostController?,
    private val phno: String
) : Function1<KeyEvent, Boolean> {
    override fun invoke(event: KeyEvent): Boolean {
        val nativeEvent = event.nativeKeyEvent
        return if (nativeEvent.keyCode == AndroidKeyEvent.KEYCODE_BACK &&
            nativeEvent.action == AndroidKeyEvent.ACTION_DOWN
        ) {
            // The value is written under "phno" before popping, so the previous entry's
            // SavedStateHandle already holds it when that entry becomes current; with no previous
            // entry the write is skipped.
            navController?.previousBackStackEntry?.savedStateHandle?.set("phno", phno)
            navController?.popBackStack()
            true
        } else false
    }
}
