/*
 * Renders every ledger entry as a card in a TV lazy list, each followed by an 18dp gap. The first
 * card's upward focus goes to the selected tab, so pressing up leaves the list for the tab row.
 */
package com.galsavik.jiogamestv.compose.arena.wallet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListScope
import androidx.tv.foundation.lazy.list.itemsIndexed
import app.games.model.LedgerEntries

internal fun androidx.tv.foundation.lazy.list.TvLazyListScope.AllTxContent(
    allList: SnapshotStateList<LedgerEntries>,
    tabFocusRequesters: List<FocusRequester>,
    selectedTabIndex: MutableIntState,
) {
    itemsIndexed(allList) { index, entry ->
        TransactionCard(
            ledgerEntry = entry,
            modifier = Modifier.focusProperties {
                // The first card sends focus up to the currently selected tab
                if (index == 0) {
                    // selectedTabIndex must be a valid index into tabFocusRequesters, or this
                    // lookup throws.
                    up = tabFocusRequesters[selectedTabIndex.intValue]
                }
            }
        )
        // The gap follows every card, including the last one.
        Spacer(modifier = Modifier.height(18.dp))
    }
}
