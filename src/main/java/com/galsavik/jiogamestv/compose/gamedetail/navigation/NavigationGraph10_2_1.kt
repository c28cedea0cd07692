/*
 * Invoking this Function0 pops the top entry off the wrapped NavHostController's back stack.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import androidx.navigation.NavHostController

internal class NavigationGraph2(private val `$navController`: NavHostController) :
    Function0<Unit> {
    override fun invoke() {
        `$navController`.popBackStack()
      }
}
