/*
 * Composes one transaction row for the lazy list item at a given index: a card followed by an 18dp
 * gap. The row at index 0 gets an upward focus link to the selected tab.
 */
package com.galsavik.jiogamestv.compose.arena.wallet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import app.games.model.LedgerEntries

/**
 * Captures the entries and tab focus state once, so each invoke call needs only an index.
 */
class TransactionListItem(
    private val items: List<LedgerEntries>,
    private val tabFocusRequesters: List<FocusRequester>,
    private val selectedTabIndex: MutableIntState
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope, index: Int) {
        TransactionCard(
            ledgerEntry = items[index],
            modifier = Modifier.focusProperties {
                // The first card sends focus up to the currently selected tab
                if (index == 0) {
                    up = tabFocusRequesters[selectedTabIndex.intValue]
                }
            }
        )
        Spacer(modifier = Modifier.height(18.dp))
    }
}
