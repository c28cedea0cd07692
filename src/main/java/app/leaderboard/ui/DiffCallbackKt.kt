/*
 * Adapts a Leanback DiffCallback into a RecyclerView DiffUtil.ItemCallback. It returns an object
 * that forwards all three comparisons to the receiver, so one callback can serve both APIs.
 */
package app.leaderboard.ui

import androidx.leanback.widget.DiffCallback
import androidx.recyclerview.widget.DiffUtil

fun <T : Any> DiffCallback<T>.toItemCallback(): DiffUtil.ItemCallback<T> {
    return object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(
            oldItem: T,
            newItem: T
        ) = this@toItemCallback.areItemsTheSame(oldItem, newItem)

        override fun areContentsTheSame(
            oldItem: T,
            newItem: T
        ) = this@toItemCallback.areContentsTheSame(oldItem, newItem)

        override fun getChangePayload(
            oldItem: T,
            newItem: T
        ) = this@toItemCallback.getChangePayload(oldItem, newItem)
    }
}
