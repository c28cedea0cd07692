package channel.viewall

import android.widget.TextView
import androidx.leanback.widget.ListRow
import androidx.test.core.app.ApplicationProvider
import com.example.jiolivsample.R
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.ChannelPageData
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.ui.channelpage.header.ChannelPageTitleView
import com.example.jiolivsample.model.ViewAll
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** A channel page opened through MyWatchActivity; its Follow and Report buttons reach the back end. */
@RunWith(RobolectricTestRunner::class)
class ChannelPageFragmentTest {

    @After
    fun tearDown() {
        BackendStandIn.reset()
    }

    @Test
    fun followAndReportAChannel() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val page = WatchSession.openPage<ChannelPageFragment>(
            "fragment_name" to "ChannelPage", "fragment_id" to "claim://channel/c2", "channel_uri" to "claim://channel/c2")
        val header = page.titleView as ChannelPageTitleView
        val title = { header.findViewById<TextView>(R.id.channelTitleText).text.toString() }
        assertTrue(title(), WatchSession.waitFor { title() == "Ravi Racing" })

        header.findButton(R.id.channelFollowButton).performClick()
        assertTrue(WatchSession.waitFor { WatchSession.calls("subscription/add").any { it.endsWith("200") } })
        assertEquals(listOf("claim://channel/c2"), BackendStandIn.store.defaultUser()["follows_channel"])
        assertEquals(context.getString(R.string.unFollow), header.findButton(R.id.channelFollowButton).text)

        // the report dialog's reason (its Material chips can't inflate here: androidx.core's colour lists need android:lStar)
        page.onReportReasonSelected("spam")
        assertTrue(WatchSession.waitFor { BackendStandIn.log().any { it.startsWith("REPORT channel claim://channel/c2") } })

        // rows refilled so that one row goes and another comes in one update: the rows grid follows the page's rows
        val rows = page.adapter as HomeRowsAdapter
        assertTrue(WatchSession.waitFor { rows.size() > 0 }) // the videos: a channel an earlier page cached shows its title first
        val videos = (rows.get(0) as ListRow).adapter.let { a -> (0 until a.size()).map { a.get(it) as Video } }
        rows.updateRows(ChannelPageData(null, emptyList(), videos, videos))
        rows.updateRows(ChannelPageData(null, videos, emptyList(), videos.take(1)))
        assertTrue(WatchSession.waitFor { page.rowsSupportFragment!!.verticalGridView!!.adapter!!.itemCount == 2 })
    }

    @Test
    fun topStreamsViewAllLoadsTheNextPage() {
        val page = WatchSession.openPage<ChannelPageFragment>(
            "fragment_name" to "ChannelPage", "fragment_id" to "claim://channel/c3", "channel_uri" to "claim://channel/c3") {
            // fifteen live streams on channel c3: the catalogue's one and fourteen older ones
            val videos = BackendStandIn.store.table("videos")
            val live = videos.first { it["claim_id"] == "claim://video/v6" }
            repeat(14) { videos.add(HashMap(live).apply { put("uri", "claim://video/l$it"); put("claim_id", "claim://video/l$it")
                put("title", "Live $it"); put("created_at", "2024-02-%02dT10:00:00Z".format(28 - it)) }) }
        }
        val row = { (0 until page.adapter.size()).map { page.adapter.get(it) as ListRow }.firstOrNull { it.headerItem.name == "Top Streams" } }
        assertTrue(WatchSession.waitFor { row()?.adapter?.size() == 10 })
        page.onItemViewClickedListener.onItemClicked(null, row()!!.adapter.get(9) as ViewAll, null, row())

        val viewAll = { page.requireActivity().supportFragmentManager.findFragmentById(R.id.main_frame_browse_error) as? VideosListFragment }
        assertTrue(WatchSession.waitFor { (viewAll()?.adapter?.size() ?: 0) >= 10 })
        // the remote moves past the middle of the list: the next page comes in
        val selected = androidx.leanback.app.VerticalGridSupportFragment::class.java.getDeclaredField("mOnItemViewSelectedListener")
            .apply { isAccessible = true }.get(viewAll()) as androidx.leanback.widget.OnItemViewSelectedListener
        selected.onItemSelected(null, viewAll()!!.adapter.get(7), null, null)
        val ids = { viewAll()!!.adapter.let { a -> (0 until a.size()).map { (a.get(it) as Video).claimId } } }
        assertTrue(ids().toString(), WatchSession.waitFor { ids().size == 15 })
        assertEquals(15, ids().toSet().size)
        // BACK to the channel page (it sets the shared page offset to 0 again)
        page.requireActivity().supportFragmentManager.popBackStackImmediate()
    }
}
