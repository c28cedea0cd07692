package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.ui.input.key.KeyEvent
import androidx.navigation.NavHostController

internal class BackKeyHandler(private val navController: NavHostController) :
    (KeyEvent) -> Boolean {
    override fun invoke(it: KeyEvent): Boolean {
        // Every key event reaches this handler; only Back pops one navigation entry, on key-up.
        // Back is consumed (down and up), so the system back does not pop a second entry.
        if (it.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if (it.nativeKeyEvent.action == android.view.KeyEvent.ACTION_UP) {
                navController.popBackStack()
            }
            return true
        }
        return false
    }
}
