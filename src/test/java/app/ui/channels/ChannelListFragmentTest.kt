package app.ui.channels

import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.Channel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Channels filter of the Watch home (its tab id) opens the channel list with the back end's channels. */
@RunWith(RobolectricTestRunner::class)
class ChannelListFragmentTest {

    @Test
    fun channelsFilterListsTheChannels() {
        val page = WatchSession.openPage<ChannelListFragment>("fragment_name" to "Channels",
            "fragment_location" to "static_row", "fragment_id" to "channels", "fragment_label" to "Channels")
        val titles = { (0 until (page.adapter?.size() ?: 0)).mapNotNull { (page.adapter!!.get(it) as? Channel)?.title }.toSet() }

        assertTrue(titles().toString(), WatchSession.waitFor { titles() == setOf("Asha Plays", "Ravi Racing", "Arcade Club") })
    }
}
