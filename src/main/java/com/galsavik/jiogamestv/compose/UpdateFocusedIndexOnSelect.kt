/*
 * Stores a received index as the focused index through writeFocusedIndex, so later focus hand-off
 * and back-press handling use it.
 */
package com.galsavik.jiogamestv.compose

import androidx.compose.runtime.MutableIntState
import kotlin.jvm.internal.Lambda

internal class UpdateFocusedIndexOnSelect(private val focusedIndex: MutableIntState) :
    Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(index: Int) {
        writeFocusedIndex(focusedIndex, index)
    }
}
