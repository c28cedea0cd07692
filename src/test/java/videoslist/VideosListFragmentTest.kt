package videoslist

import android.view.View
import androidx.leanback.widget.ObjectAdapter
import com.example.jiolivsample.R
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.Video
import com.galsavik.jiogamestv.compose.ShellTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VOD filter of the Watch home opens the recorded videos; its Recent sort button (the live list hides them) asks again, sorted. */
@RunWith(RobolectricTestRunner::class)
class VideosListFragmentTest {

    @Test
    fun vodListShowsRecordedVideosAndSortsByRecent() {
        val page = WatchSession.openPage<VideosListFragment>("fragment_name" to "VOD",
            "fragment_location" to "static_row", "fragment_id" to "vod", "fragment_label" to "VOD")
        val titles = { a: ObjectAdapter? -> (0 until (a?.size() ?: 0)).map { (a!!.get(it) as Video).title } }

        assertTrue(WatchSession.waitFor { titles(page.adapter).size == 6 })
        assertTrue(titles(page.adapter).none { it!!.endsWith("live") })

        page.titleView.findViewById<View>(R.id.last_updated_btn).performClick()
        assertTrue(WatchSession.waitFor { WatchSession.calls("tabId=vod&sort=mr").any { it.endsWith("200") } })
        assertTrue(WatchSession.waitFor { titles(page.adapter).size == 6 })
    }

    @Test
    fun lastCardAfterRecentSortRequestsTheNextPage() {
        val page = WatchSession.openPage<VideosListFragment>("fragment_name" to "VOD",
            "fragment_location" to "static_row", "fragment_id" to "vod", "fragment_label" to "VOD")
        assertTrue(WatchSession.waitFor { page.adapter?.size() == 6 })
        // the last card asks for the next page, which is empty: the end of the list (every sort holds the same six videos, and
        // only after that empty page is Recent's first page a new answer that refills the grid)
        page.setSelectedPosition(5)
        assertTrue(WatchSession.waitFor { WatchSession.calls("tabId=vod&sort=pp&offset=20").any { it.endsWith("200") } })
        ShellTestSupport.settle(1000)
        val popular = page.adapter

        // Recent shows its first page in a fresh grid; that grid's last card must ask for Recent's next page
        page.titleView.findViewById<View>(R.id.last_updated_btn).performClick()
        assertTrue(WatchSession.waitFor { page.adapter !== popular && page.adapter?.size() == 6 })
        page.setSelectedPosition(5)
        assertTrue("no request for Recent's next page", WatchSession.waitFor { WatchSession.calls("tabId=vod&sort=mr&offset=20").isNotEmpty() })
    }
}
