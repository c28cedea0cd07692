/*
 * Click action for a menu item that logs its cta and type, then hands both to the arena deeplink
 * navigation.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.games.model.SliderItem
import com.galsavik.jiogamestv.compose.common.SwitchScreens

internal class ArenaMenuItemOpenAction(
    private val item: Any?,
    private val context: Context,
    private val gameLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : () -> Unit {
    override fun invoke() {
        // The item must be a SliderItem, because this cast throws for anything else and the later
        // uses depend on it.
        Log.d(
            "TAG",
            "ArenaHomePage: ${(item as SliderItem).cta}  ${item.type}"
        )
        SwitchScreens.handleArenaDeeplinkNavigation(
            context,
            (item as SliderItem).cta ?: "",
            item.type ?: "",
            gameLauncher,
        )
    }
}
