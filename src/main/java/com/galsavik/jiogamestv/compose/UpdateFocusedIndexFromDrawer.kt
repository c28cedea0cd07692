/*
 * Stores the index reported by the drawer as the shared focused index, through writeFocusedIndex
 * rather than setting it directly.
 */
package com.galsavik.jiogamestv.compose

import androidx.compose.runtime.MutableIntState
import kotlin.jvm.internal.Lambda

internal class UpdateFocusedIndexFromDrawer(private val focusedIndex: MutableIntState) :
    Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(index: Int) {
        writeFocusedIndex(focusedIndex, index)
    }
}
