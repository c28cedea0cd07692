package com.example.jiolivsample.history

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.history.ui.activity.HistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** Watch: History lists the watched videos from the back end and clears them; Favourites is the same page on liked videos. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun open(favourites: Boolean): HistoryActivity {
        val intent = Intent(context, HistoryActivity::class.java).putExtra("isFavouritePage", favourites)
        return Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
    }

    @Test
    fun watchedVideoIsListedAndClearEmptiesHistory() {
        BackendStandIn.start()
        WatchSession.signIn(context)
        BackendStandIn.store.defaultUser()["watch_history"] = arrayListOf<Any?>(
            linkedMapOf("claim_id" to "claim://video/v3", "view_time" to 12.0, "timestamp" to "2026-12-01T10:00:00Z"))

        val activity = open(favourites = false)
        assertTrue(WatchSession.waitFor { activity.binding.recyclerView.adapter?.itemCount == 1 })

        // the remote's OK on the page's clear button (its title, focused when the page opens)
        WatchSession.pressOk(activity)
        assertTrue(WatchSession.waitFor { activity.binding.recyclerView.visibility == View.GONE })
        assertEquals(emptyList<Any?>(), BackendStandIn.store.defaultUser()["watch_history"])
    }

    @Test
    fun refusedHistoryRequestHidesTheSpinnerAndShowsTheEmptyView() {
        BackendStandIn.start()
        WatchSession.signIn(context)
        // the back end refuses the calls (its server stopped): the history request fails
        BackendStandIn.stop()
        try {
            val activity = open(favourites = false)
            assertTrue(WatchSession.waitFor { activity.binding.progressBar.visibility == View.GONE })
            assertEquals(View.VISIBLE, activity.binding.emptyView.visibility)
        } finally {
            BackendStandIn.start()
        }
    }

    @Test
    fun favouritesListTheLikedVideos() {
        BackendStandIn.start()
        WatchSession.signIn(context)
        BackendStandIn.store.defaultUser()["video_likes"] = linkedMapOf<String, Any?>("claim://video/v1" to true, "claim://video/v2" to false)

        val activity = open(favourites = true)
        assertTrue(WatchSession.waitFor { activity.binding.recyclerView.adapter?.itemCount == 1 })
        // the "No favourites yet" empty state stays hidden beside the list
        assertFalse(activity.binding.statusText.isShown)
    }

    @Test
    fun moreThanAPageOfFavouritesLoadsTheNextPage() {
        BackendStandIn.start()
        WatchSession.signIn(context)
        // 25 liked videos: the catalogue's 8 and 17 more
        val videos = BackendStandIn.store.table("videos")
        val v5 = videos.first { it["claim_id"] == "claim://video/v5" }
        repeat(17) { videos.add(HashMap(v5).apply { put("uri", "claim://video/w$it"); put("claim_id", "claim://video/w$it") }) }
        BackendStandIn.store.defaultUser()["video_likes"] = LinkedHashMap<String, Any?>(videos.associate { it["claim_id"].toString() to true })

        val activity = open(favourites = true)
        assertTrue(WatchSession.waitFor { activity.binding.recyclerView.adapter?.itemCount == 20 })
        // the card at 15 takes the remote's focus
        activity.onListScrolled(15)
        assertTrue(WatchSession.waitFor { activity.binding.recyclerView.adapter?.itemCount == 25 })
    }
}
