/*
 * Provides shared carousel pieces: a row of indicator slots, a crossfade transition, a per-item
 * display time, and a default dot. IndicatorRow decides only which slot is active. How each slot
 * looks is up to the indicator lambda; indicatorDot is one such lambda, drawing a wide opaque pill
 * when active and a small faded circle otherwise.
 */
package com.galsavik.jiogamestv.compose.common

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ExperimentalTvMaterial3Api

@ExperimentalTvMaterial3Api
object CarouselIndicator {
    @Composable
    @ExperimentalTvMaterial3Api
    fun IndicatorRow(
        itemCount: Int,
        activeItemIndex: Int,
        modifier: Modifier = Modifier,
        spacing: Dp = 8.dp,
        indicator: @Composable (active: Boolean) -> Unit = { }
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The slot is called once per item. With itemCount 0 or less nothing is drawn, and an
            // activeItemIndex outside 0 until itemCount makes no slot active. For example,
            // itemCount 3 with activeItemIndex 1 calls the slot with false, true, false.
            repeat(itemCount) {
                val active = it == activeItemIndex
                indicator(active)
            }
        }
    }

    /**
     * The getter is composable and builds new fade specs on each read. Both fades last 100 ms and
     * run together, so the outgoing and incoming items crossfade.
     */
    val contentTransform: ContentTransform
        @Composable get() = fadeIn(animationSpec = tween(100)) togetherWith
                fadeOut(animationSpec = tween(100))

    /**
     * 5000 ms means each item stays on screen for five seconds before the carousel advances.
     */
    const val TimeToDisplayItemMillis: Long = 5000
}

// Single carousel indicator dot; the selected one is drawn wider and fully opaque
internal val indicatorDot: @Composable (Boolean) -> Unit =
    { isSelected: Boolean ->
        val totalColor = Color(4284140948L) // Set your desired total color
        val dimmedColor = totalColor.copy(alpha = 0.3f) // Set your desired dimmed color
        val indicatorWidth =
            if (isSelected) 16.dp else 6.dp // Width of the indicator, making selected one bigger
        val indicatorHeight = 6.dp // Height of the indicator

        Box(
            modifier = Modifier
                .size(indicatorWidth, indicatorHeight)
                .clip(if (isSelected) RoundedCornerShape(6.dp) else CircleShape)
                .background(if (isSelected) totalColor else dimmedColor)
        )
    }
