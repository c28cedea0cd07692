/*
 * Writes each index it receives into the shared focused index, which the back-press and click
 * handlers later read.
 */
package com.galsavik.jiogamestv.compose

import androidx.compose.runtime.MutableIntState
import kotlin.jvm.internal.Lambda

internal class UpdateFocusedIndexOnFocus(
    private val focusedIndex: MutableIntState
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(index: Int) {
        writeFocusedIndex(focusedIndex, index)
    }
}
