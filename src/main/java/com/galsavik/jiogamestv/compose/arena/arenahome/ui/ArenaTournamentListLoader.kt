/*
 * Suspend block that puts a new default Task2 at the head of the shared list.
 */
package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.games.model.Task2
import kotlinx.coroutines.CoroutineScope

internal class ArenaTournamentListLoader(
    private val list: SnapshotStateList<Task2>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        // Each call adds one more entry.
        list.add(0, Task2())
    }
}
