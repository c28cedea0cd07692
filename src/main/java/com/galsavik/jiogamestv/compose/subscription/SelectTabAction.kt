/*
 * Returns a callback setting the selected tab to the captured index.
 */
package com.galsavik.jiogamestv.compose.subscription

import androidx.compose.runtime.MutableIntState

private fun selectTab(selectedTabIndex: MutableIntState, index: Int): () -> Unit =
    { selectedTabIndex.intValue = index }
