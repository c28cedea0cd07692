/*
 * Backs a leanback ArrayObjectAdapter with an AsyncPagingDataDiffer. submitData hands pages to the
 * differ. The differ reports changes through the ListUpdateCallback, which turns them into this
 * adapter's range notifications. get and size read from the differ and not from the inherited
 * array.
 */
package com.galsavik.jiogamestv.arena.view

import androidx.compose.runtime.internal.StabilityInferred
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.Presenter
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.leaderboard.ui.toItemCallback

@StabilityInferred(parameters = 0)
class PagingArrayAdapter<T : Any>(
    presenter: Presenter,
    diffCallback: DiffUtil.ItemCallback<T>,
) : ArrayObjectAdapter(presenter) {

    /**
     * Turns a leanback DiffCallback into an ItemCallback with toItemCallback, so both callback
     * kinds reach the primary constructor.
     */
    constructor(presenter: Presenter, diffCallback: DiffCallback<T>) :
        this(presenter, diffCallback.toItemCallback())

    // Forwards paging diff updates to the leanback adapter's change notifications
    private val callback = object : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            notifyItemRangeChanged(position, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }
    }

    private val differ = AsyncPagingDataDiffer(
        diffCallback = diffCallback,
        updateCallback = callback,
    )

    /**
     * Suspends while the differ collects this PagingData, so it must be called from a coroutine.
     */
    suspend fun submitData(pagingData: PagingData<T>) {
        differ.submitData(pagingData)
    }

    override fun get(position: Int): Any {
        // getItem also records which position was accessed, which lets the differ load more pages.
        // A null item, such as an unloaded placeholder, makes !! throw.
        return differ.getItem(position)!!
    }

    override fun size(): Int {
        return differ.itemCount
    }
}
