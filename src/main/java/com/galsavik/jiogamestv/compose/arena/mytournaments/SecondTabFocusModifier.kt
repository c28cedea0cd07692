/*
 * Sets the up focus target to the second tab's requester; tabFocusRequesters needs at least two
 * entries.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class SecondTabFocusModifier(
    private val tabFocusRequesters: List<FocusRequester>
) : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        properties.up = tabFocusRequesters[1]
    }
}
