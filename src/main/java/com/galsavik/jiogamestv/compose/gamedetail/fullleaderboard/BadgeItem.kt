/*
 * Pairs an optional Int image reference with a Compose Color for one badge.
 */
package com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard

import androidx.compose.ui.graphics.Color

data class BadgeItem(
    val image: Int?,
    val color: Color
)
