package com.example.jiolivsample.watchLater

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.example.jiolivsample.R
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.watchLater.ui.activity.WatchLaterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import java.util.TimeZone

/** Watch later lists the saved videos from the back end, a page of 20 at a time; Clear list empties it there and shows the empty view. */
@RunWith(RobolectricTestRunner::class)
class WatchLaterActivityTest {

    /**
     * Runs after every test, so seeded watch_later entries and added video rows never reach the
     * next test.
     */
    @After
    fun tearDown() {
        BackendStandIn.reset()
    }

    @Test
    fun savedVideoIsListedAndClearEmptiesTheList() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        BackendStandIn.start()
        // The session is signed in before anything is seeded or the activity is built, so the
        // activity's first load runs as the signed-in default user.
        WatchSession.signIn(context)
        // One entry keyed by claim id, so the adapter is expected to reach exactly one item.
        BackendStandIn.store.defaultUser()["watch_later"] = arrayListOf<Any?>(linkedMapOf("claim_id" to "claim://video/v5", "unwatched" to true))

        val activity = Robolectric.buildActivity(WatchLaterActivity::class.java).setup().get()
        // The adapter fills asynchronously, so its count is polled until it matches rather than
        // read once.
        assertTrue(WatchSession.waitFor { activity.binding.recyclerView.adapter?.itemCount == 1 })

        WatchSession.pressOk(activity)
        assertTrue(WatchSession.waitFor { activity.binding.emptyView.visibility == View.VISIBLE })
        assertEquals("No videos saved to watch later yet", (activity.binding.emptyView as TextView).text.toString())
        assertEquals(emptyList<Any?>(), BackendStandIn.store.defaultUser()["watch_later"])
    }

    @Test
    fun moreThanAPageLoadsTheNextPageOnFocusPastTheMiddle() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        BackendStandIn.start()
        WatchSession.signIn(context)
        // 25 saved videos: the catalogue's 8 and 17 more
        val videos = BackendStandIn.store.table("videos")
        val v5 = videos.first { it["claim_id"] == "claim://video/v5" }
        // Each copy is a new HashMap, so the v5 row stays untouched. Each copy gets a unique uri
        // and claim_id, w0 to w16.
        repeat(17) { videos.add(HashMap(v5).apply { put("uri", "claim://video/w$it"); put("claim_id", "claim://video/w$it") }) }
        // One watch_later entry per row of the table, in table order: 8 + 17 = 25 entries.
        BackendStandIn.store.defaultUser()["watch_later"] = ArrayList<Any?>(videos.map { linkedMapOf("claim_id" to it["claim_id"], "unwatched" to true) })

        val activity = Robolectric.buildActivity(WatchLaterActivity::class.java).setup().get()
        // Only the first page is loaded: 20 of the 25.
        assertTrue(WatchSession.waitFor { activity.binding.recyclerView.adapter?.itemCount == 20 })
        // the card at 15 takes the remote's focus
        activity.onLoadMore(15)
        // 15 lies past the middle of the 20 loaded cards, so the next page is fetched and its
        // remaining 5 are appended: 20 + 5 = 25.
        assertTrue(WatchSession.waitFor { activity.binding.recyclerView.adapter?.itemCount == 25 })
    }

    @Test
    fun aCardShowsItsUploadDayInTheTvsTimeZone() {
        // TimeZone.setDefault is JVM-wide, so the old zone is kept here and restored in finally;
        // otherwise later tests would run in India's zone.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val context = ApplicationProvider.getApplicationContext<android.content.Context>()
            BackendStandIn.start()
            WatchSession.signIn(context)
            // 20:00 UTC on 5 March is 01:30 on 6 March in India
            BackendStandIn.store.table("videos").first { it["claim_id"] == "claim://video/v5" }["description"] = "2024-03-05T20:00:00.000Z"
            BackendStandIn.store.defaultUser()["watch_later"] = arrayListOf<Any?>(linkedMapOf("claim_id" to "claim://video/v5", "unwatched" to true))

            val activity = Robolectric.buildActivity(WatchLaterActivity::class.java).setup().get()
            // The card's date is filled after the load, so the test waits until the text is
            // non-empty.
            assertTrue(WatchSession.waitFor { activity.findViewById<TextView>(R.id.videoUploadDate)?.text?.isNotEmpty() == true })
            // India is UTC+5:30: 20:00 + 5:30 = 01:30 the next day, so the card shows 06 and not
            // 05.
            assertEquals("06 Mar 2024", activity.findViewById<TextView>(R.id.videoUploadDate).text.toString())
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
