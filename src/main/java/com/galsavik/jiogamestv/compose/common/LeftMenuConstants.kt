/*
 * Holds one shared 60 dp dimension that layout code can reference.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object LeftMenuConstants {
    val leftMenuWidth: Dp = 60.dp
}
