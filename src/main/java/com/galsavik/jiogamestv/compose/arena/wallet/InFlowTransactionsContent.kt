/*
 * Lists the in-flow ledger entries as focusable cards in a TV lazy list, spaced 18dp apart. The
 * first card routes upward focus back to the requester of the tab that is currently selected.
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

internal fun androidx.tv.foundation.lazy.list.TvLazyListScope.InFlowTxContent(
    inFlowList: SnapshotStateList<LedgerEntries>,
    tabFocusRequesters: List<FocusRequester>,
    selectedTabIndex: MutableIntState
) {
    // Index 0 is whichever entry is first in the list at composition, so inserting at the front
    // moves the up link to the new card.
    itemsIndexed(inFlowList) { index, entry ->
        TransactionCard(
            ledgerEntry = entry,
            modifier = Modifier.focusProperties {
                // The first card sends focus up to the currently selected tab
                if (index == 0) {
                    // This lookup throws if selectedTabIndex is outside tabFocusRequesters.
                    up = tabFocusRequesters[selectedTabIndex.intValue]
                }
            }
        )
        Spacer(modifier = Modifier.height(18.dp))
    }
}
