/*
 * Navigates from a tapped slider item by passing its cta and type to the arena deeplink handler,
 * along with the game launcher.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.games.model.SliderItem
import com.galsavik.jiogamestv.compose.common.SwitchScreens

internal class ArenaSliderItemLaunch(
    private val context: Context,
    private val gameLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : (SliderItem) -> Unit {
    override fun invoke(item: SliderItem) {
        // A missing cta or type is sent as an empty string rather than null.
        SwitchScreens.handleArenaDeeplinkNavigation(
            context,
            item.cta ?: "",
            item.type ?: "",
            gameLauncher,
        )
    }
}
