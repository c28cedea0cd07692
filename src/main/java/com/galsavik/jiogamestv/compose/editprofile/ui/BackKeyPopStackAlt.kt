/*
 * Back-key handler for Compose that pops the navigation back stack when Back goes down and returns
 * false for every other key or action.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.ui.input.key.KeyEvent
import androidx.navigation.NavHostController

private class BackKeyPopStackAlt(private val navController: NavHostController?) : Function1<KeyEvent, Boolean> {
    override fun invoke(event: KeyEvent): Boolean {
        val nativeEvent = event.nativeKeyEvent
        return if (nativeEvent.keyCode == AndroidKeyEvent.KEYCODE_BACK &&
            nativeEvent.action == AndroidKeyEvent.ACTION_DOWN
        ) {
            navController?.popBackStack()
            // The event counts as consumed even when navController is null, so Back is swallowed
            // without any navigation.
            true
        } else false
    }
}
