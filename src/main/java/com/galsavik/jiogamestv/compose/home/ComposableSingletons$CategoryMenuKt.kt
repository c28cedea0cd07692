/*
 * Keeps two reusable composable lambdas: one that emits nothing and one list item that sets only a
 * 4 dp width.
 */
package com.galsavik.jiogamestv.compose.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

object `ComposableSingletons$CategoryMenuKt` {

  // Empty content slot
  internal val `lambda-1`: @Composable () -> Unit = {
  }

  /**
   * Sets only its width, so as an item it adds a 4 dp gap beside neighbouring items.
   */
  internal val `lambda-2`: @Composable TvLazyListItemScope.() -> Unit = {
    Spacer(modifier = Modifier.width(4.dp))
  }
}
