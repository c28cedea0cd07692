/*
 * Chooses which edge of the bubble shape carries the arrow.
 */
package com.galsavik.jiogamestv.compose.login.popupmenu

enum class Side {
    Top,
    Left,
}
