/*
 * Supplies a new MutableIntState holding 2 each time this object is invoked, for use as an initial
 * focus index.
 */
package com.galsavik.jiogamestv.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object FocusedIndexInitializer : () -> MutableIntState { override fun invoke(): MutableIntState = mutableIntStateOf(2) }
