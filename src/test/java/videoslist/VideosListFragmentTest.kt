package videoslist

import android.view.View
import androidx.leanback.widget.ObjectAdapter
import com.example.jiolivsample.R
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.Video
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Watch job 6: the VOD filter of the Watch home opens the recorded videos; its Recent sort button (the live list hides them) asks again, sorted. */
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
}
