/*
 * Click action that writes this tab's index into the shared selected-tab state, so readers of that
 * state recompose.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments

import androidx.compose.runtime.MutableIntState

internal class SelectTabAction(private val selectedTabIndex: MutableIntState, private val index: Int) :
    () -> Unit {
    override fun invoke() {
        selectedTabIndex.intValue = index
    }
}
