/*
 * Callback that stores its fixed tab index in the shared selected-tab state when run.
 */
package com.galsavik.jiogamestv.compose.arena.wallet

import androidx.compose.runtime.MutableIntState

class TabSelectAction(
    private val selectedTabIndex: MutableIntState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        selectedTabIndex.intValue = index
    }
}
