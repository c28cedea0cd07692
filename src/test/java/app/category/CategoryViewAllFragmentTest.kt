package app.category

import android.os.Looper
import android.widget.Button
import androidx.leanback.widget.ListRow
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import channel.viewall.ChannelPageFragment
import com.example.jiolivsample.R
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.ViewAll
import com.example.jiolivsample.ui.following.FollowingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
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
            // Each copy keeps the existing live video's fields and changes only uri, claim_id and
            // title. One plus eight gives nine live streams.
            val live = videos.first { it["claim_id"] == "claim://video/v4" }
            repeat(8) { videos.add(HashMap(live).apply { put("uri", "claim://video/l$it"); put("claim_id", "claim://video/l$it"); put("title", "Live $it") }) }
        }
        // A lambda, so each poll reads the adapter afresh while the page fills asynchronously.
        val liveRow = { (0 until (page.adapter?.size() ?: 0)).map { page.adapter.get(it) as ListRow }.firstOrNull { it.headerItem.name == "Popular Live Streams" } }
        // 10 is nine stream cards plus the View All card at index 9, which the click below takes.
        assertTrue(WatchSession.waitFor { liveRow()?.adapter?.size() == 10 })
        // the remote's OK on the row's last card, View All
        page.onItemViewClickedListener.onItemClicked(null, liveRow()!!.adapter.get(9) as ViewAll, null, liveRow())

        // The View All fragment replaces the page in the main frame. The safe cast yields null
        // until it is there.
        val viewAll = { page.requireActivity().supportFragmentManager.findFragmentById(R.id.main_frame_browse_error) as? CategoryViewAllFragment }
        assertTrue(WatchSession.waitFor { (viewAll()?.adapter?.size() ?: 0) > 0 })
        // Nine, the View All card itself not counted.
        assertEquals(9, viewAll()!!.adapter.size())
    }

    @Test
    fun backFromAStreamerLeavesOneFollowingListCollector() {
        val page = WatchSession.openPage<CategoryPageFragment>("fragment_name" to "CategoryPage", "fragment_id" to "claim://category/k1")
        // Same ViewModel instance the page uses. The cast exposes subscriptionCount, the number of
        // active collectors.
        val following = ViewModelProvider(page)[FollowingViewModel::class.java].stateFlow as MutableStateFlow
        val streamers = { (0 until (page.adapter?.size() ?: 0)).map { page.adapter.get(it) as ListRow }.firstOrNull { it.adapter.size() > 0 && it.adapter.get(0) is Channel } }
        assertTrue(WatchSession.waitFor { streamers() != null && following.subscriptionCount.value == 1 })
        // OK on the streamer opens the channel page; BACK comes back to the category page
        page.onItemViewClickedListener.onItemClicked(null, streamers()!!.adapter.get(0), null, streamers())
        val top = { page.requireActivity().supportFragmentManager.findFragmentById(R.id.main_frame_browse_error) }
        assertTrue(WatchSession.waitFor { top() is ChannelPageFragment })
        // Pops the back stack synchronously, as BACK would.
        page.requireActivity().supportFragmentManager.popBackStackImmediate()
        assertTrue(WatchSession.waitFor { top() === page && streamers() != null })
        // Lets any collection restarted on return run before counting. Still 1 means the earlier
        // collector did not stay alongside a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, following.subscriptionCount.value)
    }

    @Test
    fun aFollowLeavesNoObserverOnTheActivity() {
        val page = WatchSession.openPage<CategoryPageFragment>("fragment_name" to "CategoryPage", "fragment_id" to "claim://category/k1")
        val follow = { page.titleView.findViewById<Button>(R.id.browseBtn) }
        assertTrue(WatchSession.waitFor { follow().hasOnClickListeners() })
        // Observer count before the click, the baseline compared after the follow completes.
        val observers = (page.requireActivity().lifecycle as LifecycleRegistry).observerCount

        follow().performClick()
        // Waits for a recorded subscription/add call whose entry ends in 200.
        assertTrue(WatchSession.waitFor { WatchSession.calls("subscription/add").any { it.endsWith("200") } })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(observers, (page.requireActivity().lifecycle as LifecycleRegistry).observerCount)
    }

    @Test
    fun aFollowThatFailsShowsFollowAgain() {
        val page = WatchSession.openPage<CategoryPageFragment>("fragment_name" to "CategoryPage", "fragment_id" to "claim://category/k1")
        val follow = { page.titleView.findViewById<Button>(R.id.browseBtn) }
        assertTrue(WatchSession.waitFor { follow().hasOnClickListeners() })

        BackendStandIn.stop()
        try {
            follow().performClick()
            // The button's current text is the failure message, showing what it was left as.
            assertTrue(follow().text.toString(), WatchSession.waitFor { follow().text == page.getString(R.string.follow) })
        } finally {
            BackendStandIn.start()
        }
    }
}
