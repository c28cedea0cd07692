/*
 * Compares leaderboard rows for diffing: two items are the same row when their ids match, and
 * unchanged when they are equal by ==.
 */
package app.leaderboard.ui

import androidx.leanback.widget.DiffCallback
import app.games.model.LeaderboardItem

class LeaderboardDiffCallback : DiffCallback<LeaderboardItem>() {
    override fun areItemsTheSame(oldItem: LeaderboardItem, newItem: LeaderboardItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LeaderboardItem, newItem: LeaderboardItem): Boolean =
        oldItem == newItem
}
