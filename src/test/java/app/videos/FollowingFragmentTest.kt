/*
 * Robolectric tests of the Following page, which MyWatchActivity opens when no page details are
 * given. One test makes the user follow channel c3 and checks the channel row and the live and
 * video rows built from it. The other follows nothing and expects the channels and categories
 * dialog.
 */
package app.videos

import androidx.leanback.widget.ListRow
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.Channel
import com.example.jiolivsample.model.Video
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** MyWatchActivity without a page name opens Following, which lists the channels the user follows and their live streams and videos. */
@RunWith(RobolectricTestRunner::class)
class FollowingFragmentTest {

    @Test
    fun followedChannelShowsInFollowing() {
        val page = WatchSession.openPage<FollowingFragment> {
            // The ready block runs after signIn's reset, so this follow list is still there when
            // the page loads.
            BackendStandIn.store.defaultUser()["follows_channel"] = arrayListOf<Any?>("claim://channel/c3")
        }
        // Collects the claim_id of every Channel across all rows; a list, so a duplicate or a
        // second channel fails the check.
        val channels = {
            val rows = page.adapter
            (0 until (rows?.size() ?: 0)).flatMap { r ->
                val items = (rows!!.get(r) as ListRow).adapter
                (0 until items.size()).mapNotNull { (items.get(it) as? Channel)?.claim_id }
            }
        }
        assertTrue(WatchSession.waitFor { channels() == listOf("claim://channel/c3") })
        // the channel's live stream under the live row, its videos under the videos row
        val row = { header: String -> (0 until page.adapter.size()).map { page.adapter.get(it) as ListRow }.firstOrNull { it.headerItem.name == header }
            ?.adapter?.let { a -> (0 until a.size()).mapNotNull { (a.get(it) as? Video)?.claimId } } }
        // Both rows must exist before their exact contents are compared.
        assertTrue(WatchSession.waitFor { row("Live Streams from the channels you follow") != null && row("Videos From the channels you follow") != null })
        assertEquals(listOf("claim://video/v6"), row("Live Streams from the channels you follow"))
        // Compared as a set, so the order of the two videos does not matter.
        assertEquals(setOf("claim://video/v5", "claim://video/v8"), row("Videos From the channels you follow")?.toSet())
    }

    @Test
    fun nothingFollowedOffersTheChannelsAndCategoriesDialog() {
        // No ready block, so after signIn's reset the user follows nothing.
        val activity = WatchSession.openPage<FollowingFragment>().requireActivity()

        // The == true check also covers the dialog fragment not being found yet.
        assertTrue(WatchSession.waitFor { activity.supportFragmentManager.findFragmentByTag("ChannelsCategoriesDialogFragment")?.isAdded == true })
    }
}
