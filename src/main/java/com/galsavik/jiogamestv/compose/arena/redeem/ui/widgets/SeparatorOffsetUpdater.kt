/*
 * Layout callback that stores the vertical centre of the measured node, taken within its parent,
 * into separatorOffsetY each time it is called.
 */
package com.galsavik.jiogamestv.compose.arena.redeem.ui.widgets

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent

class SeparatorOffsetUpdater(
    private val separatorOffsetY: MutableState<Float>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        // Example: bounds running from y=40 to y=60 store 50f.
        separatorOffsetY.value = it.boundsInParent().center.y
    }
}
