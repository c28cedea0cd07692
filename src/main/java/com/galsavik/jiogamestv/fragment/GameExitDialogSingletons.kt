package com.galsavik.jiogamestv.fragment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

/**
 * A single shared lambda instance, so every row reuses it instead of allocating one per
 * composition.
 */
object GameExitDialogSingletons {
    // Horizontal gap placed between items of the exit dialog's row
    val itemSpacer: @Composable TvLazyListItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(8.dp))
    }
}
