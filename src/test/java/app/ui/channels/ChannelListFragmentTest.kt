package app.ui.channels

import android.content.Intent
import android.os.Bundle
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

/** Watch job 7: the Channels filter of the Watch home (its tab id) opens the channel list with the back end's channels. */
@RunWith(RobolectricTestRunner::class)
class ChannelListFragmentTest {

    @Test
    fun channelsFilterListsTheChannels() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        BackendStandIn.start()
        WatchSession.signIn(context)
        val details = Bundle().apply {
            putString("fragment_name", "Channels")
            putString("fragment_location", "static_row")
            putString("fragment_id", "channels")
            putString("fragment_label", "Channels")
        }
        val intent = Intent(context, MyWatchActivity::class.java).putExtra("fragment_details", details)
        val activity = Robolectric.buildActivity(MyWatchActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.main_frame_browse_error) as ChannelListFragment
        val titles = { (0 until (page.adapter?.size() ?: 0)).mapNotNull { (page.adapter!!.get(it) as? Channel)?.title }.toSet() }

        assertTrue(titles().toString(), WatchSession.waitFor { titles() == setOf("Asha Plays", "Ravi Racing", "Arcade Club") })
    }
}
