package app.category

import androidx.leanback.widget.ListRow
import com.example.jiolivsample.R
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.ViewAll
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** Watch: a category page's live streams row (nine or more) ends in View All, which lists the category's live streams. */
@RunWith(RobolectricTestRunner::class)
class CategoryViewAllFragmentTest {

    @After
    fun tearDown() {
        BackendStandIn.reset()
    }

    @Test
    fun liveStreamsViewAllListsTheLiveStreams() {
        val page = WatchSession.openPage<CategoryPageFragment>("fragment_name" to "CategoryPage", "fragment_id" to "claim://category/k2") {
            // nine live streams in Racing streams (k2): the catalogue's one and eight more
            val videos = BackendStandIn.store.table("videos")
            val live = videos.first { it["claim_id"] == "claim://video/v4" }
            repeat(8) { videos.add(HashMap(live).apply { put("uri", "claim://video/l$it"); put("claim_id", "claim://video/l$it"); put("title", "Live $it") }) }
        }
        val liveRow = { (0 until (page.adapter?.size() ?: 0)).map { page.adapter.get(it) as ListRow }.firstOrNull { it.headerItem.name == "Popular Live Streams" } }
        assertTrue(WatchSession.waitFor { liveRow()?.adapter?.size() == 10 })
        // the remote's OK on the row's last card, View All
        page.onItemViewClickedListener.onItemClicked(null, liveRow()!!.adapter.get(9) as ViewAll, null, liveRow())

        val viewAll = { page.requireActivity().supportFragmentManager.findFragmentById(R.id.main_frame_browse_error) as? CategoryViewAllFragment }
        assertTrue(WatchSession.waitFor { (viewAll()?.adapter?.size() ?: 0) > 0 })
        assertEquals(9, viewAll()!!.adapter.size())
    }
}
