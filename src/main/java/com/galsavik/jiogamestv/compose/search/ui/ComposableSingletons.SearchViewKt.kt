/*
 * Holds the two fixed pieces of the search field's decoration: a dim placeholder in the light font
 * and a white 24 dp search icon. Neither reads state, so each is built once and can be passed as a
 * slot wherever the field is drawn.
 */
package com.galsavik.jiogamestv.compose.search.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiogamestv.compose.theme.jiolightfont

/**
 * The 0.22 alpha makes the placeholder much fainter than the full-white icon. TextOverflow.Visible
 * lets the text draw past its bounds instead of being clipped or ellipsized.
 */
object `ComposableSingletons$SearchViewKt` {
    // Placeholder text of the search field
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = "Search games",
            color = Color.White.copy(alpha = 0.22f),
            fontSize = 16.sp,
            fontFamily = jiolightfont,
            overflow = TextOverflow.Visible,
        )
    }

    // Leading search icon of the search field
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Search,
            contentDescription = "Search icon",
            modifier = Modifier.size(24.dp),
            tint = Color.White,
        )
    }
}
