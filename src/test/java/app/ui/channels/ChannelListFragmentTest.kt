/*
 * Robolectric tests of the channel list that MyWatchActivity opens for the Channels filter bundle.
 * The first checks the three catalogue channels; the second adds 22 copies so that paging and a
 * retry after a failed page can be exercised through WatchSession.
 */
package app.ui.channels

import androidx.lifecycle.ViewModelProvider
import app.common.Result
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.ui.channellist.ChannelListViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** The Channels filter of the Watch home (its tab id) opens the channel list with the back end's channels. */
@RunWith(RobolectricTestRunner::class)
class ChannelListFragmentTest {

    @Test
    fun channelsFilterListsTheChannels() {
        val page = WatchSession.openPage<ChannelListFragment>("fragment_name" to "Channels",
            "fragment_location" to "static_row", "fragment_id" to "channels", "fragment_label" to "Channels")
        // A lambda that re-reads the adapter on each call; non-Channel items are dropped and a set
        // ignores order.
        val titles = { (0 until (page.adapter?.size() ?: 0)).mapNotNull { (page.adapter!!.get(it) as? Channel)?.title }.toSet() }

        // On failure the message shows the titles seen at that moment.
        assertTrue(titles().toString(), WatchSession.waitFor { titles() == setOf("Asha Plays", "Ravi Racing", "Arcade Club") })
    }

    @Test
    fun aNextPageThatFailedIsAskedForAgain() {
        val page = WatchSession.openPage<ChannelListFragment>("fragment_name" to "Channels",
            "fragment_location" to "static_row", "fragment_id" to "channels", "fragment_label" to "Channels") {
            // 25 channels: the catalogue's three and 22 more
            val channels = BackendStandIn.store.table("channels")
            val c1 = channels.first()
            // Each copy gets its own uri, claim_id and title (More 0 to More 21), so all 25 titles
            // stay distinct for the 20-then-25 check.
            repeat(22) { channels.add(HashMap(c1).apply { put("uri", "claim://channel/n$it"); put("claim_id", "claim://channel/n$it"); put("title", "More $it") }) }
        }
        // An Error state in the page's ViewModel marks the failed next page.
        WatchSession.nextPageThatFailedIsAskedForAgain(page,
            { ViewModelProvider(page)[ChannelListViewModel::class.java].state.value is Result.Error },
            { (0 until (page.adapter?.size() ?: 0)).mapNotNull { (page.adapter!!.get(it) as? Channel)?.title }.toSet() })
    }
}
