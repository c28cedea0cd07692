/*
 * Composes one entry in an arena menu row. Each item remembers a focus requester and adds it to a
 * shared list, but only the item at the focused position attaches it. A SliderItem renders as a
 * menu view whose click runs a deeplink action, and any other item composes nothing.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.games.model.SliderItem
import com.galsavik.jiogamestv.compose.arena.arenahome.ui.widgets.ArenaMenuView

internal class ArenaMenuItemContent(
    private val focusRequesters: SnapshotStateList<FocusRequester>,
    private val focusedRowIndex: MutableState<Int>,
    private val index: Int,
    private val focusedItemIndex: MutableState<Int>,
    private val context: Context,
    private val gameLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    @Composable
    operator fun invoke(
        item: Any,
        j: Int
    ) {
        // remember keeps the same requester across recompositions, so the list check below stays
        // stable.
        val itemFocusRequester = remember { FocusRequester() }
        // Registered after composition, and only once, so the shared list holds each requester a
        // single time.
        SideEffect {
            if (itemFocusRequester !in focusRequesters) focusRequesters.add(itemFocusRequester)
        }
        val rowIndex: Int = focusedRowIndex.value
        val itemModifier =
            when {
                // Only the item whose position j equals the focused item index can take requested
                // focus. With focus at 2, for example, only the third item gets this modifier.
                focusedItemIndex.value == j -> Modifier.focusRequester(itemFocusRequester)
                else -> Modifier
            }
        if (item is SliderItem) {
            ArenaMenuView(
                modifier = itemModifier,
                item = item,
                onClick = ArenaMenuItemOpenAction(item, context, gameLauncher),
            )
        }
    }
}
