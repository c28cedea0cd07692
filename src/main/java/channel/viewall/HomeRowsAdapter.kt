package channel.viewall

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import app.leanback.RowHeaderPresenter2
import app.tv.presenter.ChannelPresenter
import app.tv.presenter.VideoCardPresenter
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.model.ViewAll
import com.example.jiolivsample.model.ChannelPageData

class HomeRowsAdapter(listRowPresenter: RowHeaderPresenter2) : ArrayObjectAdapter(listRowPresenter) {

  /**
   * Each row adapter starts empty, so its row is filtered out until updateRows fills it.
   */
  private val popularVideosAdapter = ArrayObjectAdapter(VideoCardPresenter(true)).also {
    it.setItems(listOf<Any>(), null)
  }
  private val popularVideosRow: ListRow = ListRow(HeaderItem("Popular Videos"), popularVideosAdapter)

  private val topStreamsAdapter = ArrayObjectAdapter(VideoCardPresenter(true)).also {
    it.setItems(listOf<Any>(), null)
  }
  private val topStreamsRow: ListRow = ListRow(HeaderItem("Top Streams"), topStreamsAdapter)

  private val streamsAdapter = ArrayObjectAdapter(VideoCardPresenter(true)).also {
    it.setItems(listOf<Any>(), null)
  }
  private val streamsRow: ListRow = ListRow(HeaderItem("Streams"), streamsAdapter)


  private val placeholderAdapter = ArrayObjectAdapter(ChannelPresenter()).also {
    it.setItems(listOf<Any>(), null)
  }

  private val rowDiffCallback = RowsDiffCallback()

  /**
   * popularVideos, topStreams and streams must all be non-null, or the !! throws
   * NullPointerException.
   */
  fun updateRows(grid: ChannelPageData) {

    // Each row shows at most 9 items, followed by a "view all" card when there are more
    popularVideosAdapter.setItems(grid.popularVideos!!.take(9), null)
    // The check uses the full list size, so a list of exactly 9 shows its nine items without a
    // ViewAll card.
    if (grid.popularVideos.size > 9) popularVideosAdapter.add(ViewAll("Video", null, null))

    topStreamsAdapter.setItems(grid.topStreams!!.take(9), null)
    if (grid.topStreams.size > 9) topStreamsAdapter.add(ViewAll("Video", null, null))

    streamsAdapter.setItems(grid.streams!!.take(9), null)
    if (grid.streams.size > 9) streamsAdapter.add(ViewAll("Live", null, null))


    // Empty rows are left out, and the rest keep the order streams, top streams, popular videos.
    // The same ListRow objects are passed on every call, with their adapters already refilled.
    // No diff here: the page's BrowseSupportFragment counts rows through leanback's ListRowDataAdapter, which
    // miscounts a diff that removes and inserts rows in one go (the rows grid then asks for rows that are gone).
    setItems(listOf(streamsRow,topStreamsRow,popularVideosRow).filter { it.adapter.size()>0 }, null)


  }

  class RowsDiffCallback : DiffCallback<ListRow>() {
    override fun areContentsTheSame(oldItem: ListRow, newItem: ListRow): Boolean {
      // Rows count as unchanged when their hash codes match, which always holds for the same row
      // object.
      return oldItem.hashCode() == newItem.hashCode()
    }


    /**
     * Rows match when their adapters hold equal items in the same order. A size difference ends
     * the check before any item is compared.
     */
    override fun areItemsTheSame(oldItem: ListRow, newItem: ListRow): Boolean {
      if (oldItem.adapter.size() == newItem.adapter.size()) {
        for (i in 0..<oldItem.adapter.size()) {
          if (oldItem.adapter[i] != newItem.adapter[i]) {
            return false
          }
        }
        return true
      } else {
        return false  // Not the same if the sizes differ
      }
    }
  }
}
