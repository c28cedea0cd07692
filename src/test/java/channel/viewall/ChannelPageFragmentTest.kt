package channel.viewall

import android.widget.TextView
import androidx.leanback.widget.ListRow
import androidx.test.core.app.ApplicationProvider
import com.example.jiolivsample.R
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.ChannelPageData
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.ui.channelpage.header.ChannelPageTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** Watch job 5: a channel page opened through MyWatchActivity; its Follow and Report buttons reach the back end. */
@RunWith(RobolectricTestRunner::class)
class ChannelPageFragmentTest {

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
}
