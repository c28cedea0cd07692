package videoslist

import android.view.View
import androidx.leanback.widget.ObjectAdapter
import com.example.jiolivsample.R
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.Video
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Watch job 6: the Live filter of the Watch home opens the live list; its sort buttons ask the back end again, sorted. */
@RunWith(RobolectricTestRunner::class)
class VideosListFragmentTest {

    @Test
    fun liveListShowsLiveStreamsAndSortsByRecent() {
        val page = WatchSession.openPage<VideosListFragment>("fragment_name" to "Live",
            "fragment_location" to "static_row", "fragment_id" to "live", "fragment_label" to "Live")
        val titles = { a: ObjectAdapter? -> (0 until (a?.size() ?: 0)).map { (a!!.get(it) as Video).title }.toSet() }

        assertTrue(WatchSession.waitFor { titles(page.adapter) == setOf("Sky Racer live", "Arcade marathon live") })

        page.titleView.findViewById<View>(R.id.last_updated_btn).performClick()
        assertTrue(WatchSession.waitFor { WatchSession.calls("sort=mr").isNotEmpty() })
        assertEquals(setOf("Sky Racer live", "Arcade marathon live"), titles(page.adapter))
    }
}
