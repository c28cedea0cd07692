package videoslist

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.ObjectAdapter
import androidx.test.core.app.ApplicationProvider
import com.example.jiolivsample.MyWatchActivity
import com.example.jiolivsample.R
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.Video
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** Watch job 6: the Live filter of the Watch home opens the live list; its sort buttons ask the back end again, sorted. */
@RunWith(RobolectricTestRunner::class)
class VideosListFragmentTest {

    @Test
    fun liveListShowsLiveStreamsAndSortsByRecent() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        BackendStandIn.start()
        WatchSession.signIn(context)
        val details = Bundle().apply {
            putString("fragment_name", "Live")
            putString("fragment_location", "static_row")
            putString("fragment_id", "live")
            putString("fragment_label", "Live")
        }
        val intent = Intent(context, MyWatchActivity::class.java).putExtra("fragment_details", details)
        val activity = Robolectric.buildActivity(MyWatchActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.main_frame_browse_error) as VideosListFragment
        val titles = { a: ObjectAdapter? -> (0 until (a?.size() ?: 0)).map { (a!!.get(it) as Video).title }.toSet() }

        assertTrue(WatchSession.waitFor { titles(page.adapter) == setOf("Sky Racer live", "Arcade marathon live") })

        page.titleView.findViewById<View>(R.id.last_updated_btn).performClick()
        assertTrue(WatchSession.waitFor { WatchSession.calls("sort=mr").isNotEmpty() })
        assertEquals(setOf("Sky Racer live", "Arcade marathon live"), titles(page.adapter))
    }
}
