/*
 * Holds the rows of the category home screen as a Leanback rows adapter with up to four ListRows,
 * each backed by its own ArrayObjectAdapter. The row objects are created once and reused.
 * updateRows refills each row from a CategoryPageGrid, caps it at nine cards and adds a ViewAll
 * card when the source has nine or more. It then publishes only the rows that have items, in a
 * fixed order, and passes RowDiffCallback so the framework can compare the old and new row lists.
 */
package app.category

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import app.leanback.RowHeaderPresenter2
import app.tv.presenter.ChannelPresenter
import app.tv.presenter.VideoCardPresenter
import categorypage.CategoryPageGrid
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.model.ViewAll

/**
 * Rows adapter for category home screen
 * Handles empty categories gracefully
 */
class HomeRowsAdapter(
    listRowPresenter: RowHeaderPresenter2
) : ArrayObjectAdapter(listRowPresenter) {

    // Popular Videos Row - Initialize with empty list
    private val popularVideosAdapter = ArrayObjectAdapter(VideoCardPresenter(true)).apply {
        setItems(emptyList<Video>(), null)
    }
    private val popularVideosRow = ListRow(HeaderItem("Popular Videos"), popularVideosAdapter)

    // Live Streams Row
    private val liveStreamsAdapter = ArrayObjectAdapter(VideoCardPresenter(true)).apply {
        setItems(emptyList<Video>(), null)
    }
    private val liveStreamsRow = ListRow(HeaderItem("Popular Live Streams"), liveStreamsAdapter)

    // Top Streams Row
    private val topStreamsAdapter = ArrayObjectAdapter(VideoCardPresenter(true)).apply {
        setItems(emptyList<Video>(), null)
    }
    private val topStreamsRow = ListRow(HeaderItem("Top Streams"), topStreamsAdapter)

    // Top Streamers/Channels Row
    private val channelsAdapter = ArrayObjectAdapter(ChannelPresenter()).apply {
        setItems(emptyList<Channel>(), null)
    }
    private val channelsRow = ListRow(HeaderItem("Top Streamers"), channelsAdapter)

    private val diffCallback = RowDiffCallback()

    init {
        // Every row adapter is still empty at construction, so the filter drops all rows and the
        // adapter starts with no rows.
        setItems(
            listOf(liveStreamsRow, popularVideosRow, channelsRow).filter { it.adapter.size() > 0 },
            diffCallback
        )
    }

    fun updateRows(grid: CategoryPageGrid) {
        // Example: 12 videos give 9 cards plus ViewAll, exactly 9 also give 9 cards plus ViewAll,
        // and 5 give 5 cards with no ViewAll.
        popularVideosAdapter.setItems(grid.videos?.take(9), null)
        // The size checks dereference each list with !!, so updateRows requires videos, lives,
        // previousLives and streamers to be non-null.
        if (grid.videos!!.size >= 9) {
            popularVideosAdapter.add(ViewAll("Video", null, null))
        }

        liveStreamsAdapter.setItems(grid.lives?.take(9), null)
        if (grid.lives!!.size >= 9) {
            liveStreamsAdapter.add(ViewAll("Video", null, null))
        }

        topStreamsAdapter.setItems(grid.previousLives?.take(9), null)
        if (grid.previousLives!!.size >= 9) {
            topStreamsAdapter.add(ViewAll("Video", null, null))
        }

        channelsAdapter.setItems(grid.streamers?.take(9), null)
        if (grid.streamers!!.size >= 9) {
            // Unlike the video rows, the channel ViewAll card carries the grid's category id,
            // which is null when grid.category is null.
            channelsAdapter.add(ViewAll("ChannelPage", grid.category?.category_id, null))
        }

        // Top Streams is published here in second place, and any row whose adapter is empty is
        // left out.
        setItems(
            listOf(liveStreamsRow, topStreamsRow, popularVideosRow, channelsRow)
                .filter { it.adapter.size() > 0 },
            diffCallback
        )
    }

    class RowDiffCallback internal constructor() : DiffCallback<ListRow>() {
        /**
         * Contents are judged equal when the two ListRow objects have equal hashCode values.
         */
        override fun areContentsTheSame(oldItem: ListRow, newItem: ListRow): Boolean =
            oldItem.hashCode() == newItem.hashCode()

        /**
         * Rows count as the same item when their adapters have the same size and equal items at
         * every position, so two rows both holding [a, b] match.
         */
        override fun areItemsTheSame(oldItem: ListRow, newItem: ListRow): Boolean =
            oldItem.adapter.size() == newItem.adapter.size() &&
                    (0 until oldItem.adapter.size()).all {
                        oldItem.adapter[it] == newItem.adapter[it]
                    }
    }
}
