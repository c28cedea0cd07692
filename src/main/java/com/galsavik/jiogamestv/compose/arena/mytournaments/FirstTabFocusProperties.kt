/*
 * Used as focus properties, it points Up at the second tab's requester and cancels Left, Down and
 * Right, so focus can leave only upward.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

internal class FirstTabFocusProperties(private val tabFocusRequesters: List<FocusRequester>) : (FocusProperties) -> Unit {
    override fun invoke(p1: FocusProperties) {
        p1.apply {
            // The list needs at least two requesters here.
            up = tabFocusRequesters[1]
            left = FocusRequester.Cancel
            down = FocusRequester.Cancel
            right = FocusRequester.Cancel
        }
    }
}
