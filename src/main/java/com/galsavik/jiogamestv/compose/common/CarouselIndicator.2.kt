package com.galsavik.jiogamestv.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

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
