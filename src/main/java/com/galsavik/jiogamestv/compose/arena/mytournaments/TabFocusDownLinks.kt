/*
 * Focus rule for a tab: tab 0 links Down to the ongoing list's requester and tab 1 to the
 * completed list's requester. A link is set only when that list's loading flag is false and it
 * holds at least one tournament. Otherwise, down is left unchanged.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import app.games.model.Tournaments

// Lets focus move down from a tab into its list once that list has loaded items.
internal class TabFocusDownLinks(
    private val index: Int,
    private val loadingOngoingTournaments: MutableState<Boolean>,
    private val ongoingTournaments: SnapshotStateList<Tournaments>,
    private val downOngoingFR: FocusRequester,
    private val loadingCompletedTournaments: MutableState<Boolean>,
    private val completedTournaments: SnapshotStateList<Tournaments>,
    private val downCompletedFR: FocusRequester) :
    (FocusProperties) -> Unit {
    override fun invoke(p1: FocusProperties) {
        // An index other than 0 or 1 matches no branch and sets nothing.
        when(index) {
            0 -> {
                if (loadingOngoingTournaments.value.not() && ongoingTournaments.size > 0) {
                    p1.down = downOngoingFR
                }
            }
            1 -> {
                if (loadingCompletedTournaments.value.not() && completedTournaments.size > 0) {
                    p1.down = downCompletedFR
                }
            }
        }
    }
}
