/*
 * Used as the content lambda of a TV lazy list: when invoked with the list's scope, it adds one
 * indexed item per ledger entry, and reading the snapshot list makes the rows follow its changes.
 */
package com.galsavik.jiogamestv.compose.arena.wallet

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.tv.foundation.lazy.list.TvLazyListScope
import androidx.tv.foundation.lazy.list.itemsIndexed
import app.games.model.LedgerEntries

class MyWalletScreenTabItems(
    private val outFLowList: SnapshotStateList<LedgerEntries>,
    private val tabFocusRequesters: List<FocusRequester>,
    private val selectedTabIndex: MutableIntState
) : (TvLazyListScope) -> Unit {
    override fun invoke(scope: TvLazyListScope) {
        scope.itemsIndexed(outFLowList) { index, item ->
        }
    }
}
