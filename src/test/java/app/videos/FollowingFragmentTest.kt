package app.videos

import androidx.leanback.widget.ListRow
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.Channel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** Watch job 8: MyWatchActivity without a page name opens Following, which lists the channels the user follows. */
@RunWith(RobolectricTestRunner::class)
class FollowingFragmentTest {

    @Test
    fun followedChannelShowsInFollowing() {
        val page = WatchSession.openPage<FollowingFragment> {
            BackendStandIn.store.defaultUser()["follows_channel"] = arrayListOf<Any?>("claim://channel/c3")
        }
        val channels = {
            val rows = page.adapter
            (0 until (rows?.size() ?: 0)).flatMap { r ->
                val items = (rows!!.get(r) as ListRow).adapter
                (0 until items.size()).mapNotNull { (items.get(it) as? Channel)?.claim_id }
            }
        }
        assertTrue(WatchSession.waitFor { channels() == listOf("claim://channel/c3") })
    }

    @Test
    fun nothingFollowedOffersTheChannelsAndCategoriesDialog() {
        val activity = WatchSession.openPage<FollowingFragment>().requireActivity()

        assertTrue(WatchSession.waitFor { activity.supportFragmentManager.findFragmentByTag("ChannelsCategoriesDialogFragment")?.isAdded == true })
    }
}
