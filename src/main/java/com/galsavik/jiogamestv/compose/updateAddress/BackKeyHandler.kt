package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.ui.input.key.KeyEvent
import androidx.navigation.NavHostController

internal class BackKeyHandler(private val navController: NavHostController) :
    (KeyEvent) -> Boolean {
    override fun invoke(it: KeyEvent): Boolean {
        // Every key event reaches this handler; only Back pops one navigation entry.
        if (it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            navController.popBackStack()
        }
        // The event is never consumed here.
        return false
    }
}
