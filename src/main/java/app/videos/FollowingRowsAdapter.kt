/*
 * Keeps four fixed rows for the following screen and refills them from a FollowingItemGrid.
 * bindContent fills each row's own adapter with at most ten items and appends a ViewAll marker
 * when ten are shown. It then replaces the outer row list with only the non-empty rows, in the
 * order channels, live, videos, categories. The same ListRow objects are reused on every bind, and
 * RowDiffCallback compares rows by their items.
 */
package app.videos

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import app.leanback.RowHeaderPresenter2
import app.tv.presenter.CategoryPresenter
import app.tv.presenter.ChannelPresenter
import app.tv.presenter.VideoCardPresenter
import com.example.jiolivsample.model.ViewAll
import following.FollowingItemGrid

class FollowingRowsAdapter(listRowPresenter: RowHeaderPresenter2) : ArrayObjectAdapter(listRowPresenter) {

    /**
     * Rows and adapters are built once. These header texts are what FollowingFragment matches to
     * pick analytics events.
     */
    private val channelsAdapter = ArrayObjectAdapter(ChannelPresenter()).apply { setItems(emptyList<Any>(), null) }
    private val channelsRow = ListRow(HeaderItem("Channels you Follow"), channelsAdapter)
    private val categoriesAdapter = ArrayObjectAdapter(CategoryPresenter()).apply { setItems(emptyList<Any>(), null) }
    private val categoriesRow = ListRow(HeaderItem("Categories you follow"), categoriesAdapter)
    private val videosAdapter = ArrayObjectAdapter(VideoCardPresenter(true)).apply { setItems(emptyList<Any>(), null) }
    private val videosRow = ListRow(HeaderItem("Videos From the channels you follow"), videosAdapter)
    private val liveAdapter = ArrayObjectAdapter(VideoCardPresenter(true)).apply { setItems(emptyList<Any>(), null) }
    private val liveRow = ListRow(HeaderItem("Live Streams from the channels you follow"), liveAdapter)
    private val diffCallback = RowDiffCallback()

    fun bindContent(grid: FollowingItemGrid) {

        // Example: 15 channels gives 10 shown, and since the size is 10 a Channel ViewAll becomes
        // the 11th item; 9 channels gives 9 and no ViewAll. All four lists must be non-null, or
        // the !! throws NullPointerException.
        channelsAdapter.setItems(grid.channels?.take(10), null)
        if (grid.channels?.take(10)?.size!! >= 10)
            channelsAdapter.add(ViewAll("Channel", null, null))

        categoriesAdapter.setItems(grid.categories?.take(10), null)
        if (grid.categories?.take(10)?.size!! >= 10)
            categoriesAdapter.add(ViewAll("Category", null, null))


        grid.channels!!.take(10).forEach {
            grid.channels!![0].claim_id
        }

        // With no followed channels this row is emptied.
        if (grid.channels!!.isNotEmpty()) {
            videosAdapter.setItems(grid.vods?.take(10), null)
            if (grid.vods?.take(10)?.size!! >= 10)
                videosAdapter.add(ViewAll("Video", null, null))
        } else {
            videosAdapter.clear()
        }

        liveAdapter.setItems(grid.lives?.take(10), null)
        if (grid.lives?.take(10)?.size!! >= 10)
            liveAdapter.add(ViewAll("Live", null, null))


        // Dropping empty rows hides their headers entirely. Passing the diff callback lets the
        // outer adapter diff against its current rows instead of resetting them.
        listOf(channelsRow, liveRow, videosRow, categoriesRow).filter { it.adapter.size() > 0 }
            .also { setItems(it, diffCallback) }
    }

    class RowDiffCallback : DiffCallback<ListRow>() {
        override fun areItemsTheSame(oldItem: ListRow, newItem: ListRow): Boolean {
            // Rows match when their adapters hold equal items at every position, for example [a,
            // b] against [a, b]. Any difference in size fails at once.
            return (oldItem.adapter.size() == newItem.adapter.size() && (0 until oldItem.adapter.size()).all {
                oldItem.adapter.get(it) == newItem.adapter.get(it)
            })
        }

        override fun areContentsTheSame(oldItem: ListRow, newItem: ListRow): Boolean {
            // Contents count as unchanged when the two rows' hash codes are equal.
            return oldItem.hashCode() == newItem.hashCode()
        }
    }
}
