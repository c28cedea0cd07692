package app.videos

import android.content.Intent
import androidx.leanback.widget.ListRow
import androidx.test.core.app.ApplicationProvider
import com.example.jiolivsample.MyWatchActivity
import com.example.jiolivsample.R
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.Channel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** Watch job 8: MyWatchActivity without a page name opens Following, which lists the channels the user follows. */
@RunWith(RobolectricTestRunner::class)
class FollowingFragmentTest {

    @Test
    fun followedChannelShowsInFollowing() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        BackendStandIn.start()
        WatchSession.signIn(context)
        BackendStandIn.store.defaultUser()["follows_channel"] = arrayListOf<Any?>("claim://channel/c3")

        val activity = Robolectric.buildActivity(MyWatchActivity::class.java, Intent(context, MyWatchActivity::class.java)).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.main_frame_browse_error) as FollowingFragment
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
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        BackendStandIn.start()
        WatchSession.signIn(context)
        val activity = Robolectric.buildActivity(MyWatchActivity::class.java, Intent(context, MyWatchActivity::class.java)).setup().get()

        assertTrue(WatchSession.waitFor { activity.supportFragmentManager.findFragmentByTag("ChannelsCategoriesDialogFragment")?.isAdded == true })
    }
}
