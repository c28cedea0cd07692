package com.example.jiolivsample.player_view

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.common.AuthInterceptor
import app.common.VideoHelper
import app.session.SessionManager
import com.example.jiolivsample.R
import com.example.jiolivsample.WatchSession
import com.example.jiolivsample.model.ResolveRequest
import com.google.android.material.chip.ChipGroup
import di.NetworkModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn

/** Watch: a video opened as the rows open it plays in the player; its view is counted, Watch later adds it, a report is sent, and leaving the player puts it in the history. */
@RunWith(RobolectricTestRunner::class)
class ExoPlayerViewTest {

    @Test
    fun playedVideoIsCountedAddedToWatchLaterAndShowsInHistory() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        BackendStandIn.start()
        WatchSession.signIn(context)
        val retrofit = NetworkModule.provideRetrofit(
            NetworkModule.provideOkHttpClient(AuthInterceptor(SessionManager(context))), NetworkModule.provideMoshi())
        val video = runBlocking { NetworkModule.provideClaimService(retrofit).resolveVideos(ResolveRequest(listOf("claim://video/v1"))) }.values.first()
        // the rows' click: VideoHelper.openPlayer starts the player with the video
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoHelper().openPlayer(home, video)
        val intent: Intent = shadowOf(home).nextStartedActivity
        val player = Robolectric.buildActivity(ExoPlayerView::class.java, intent).setup()

        assertTrue(WatchSession.waitFor { WatchSession.calls("file/view_count").isNotEmpty() && WatchSession.calls("addedToWatchLater").isNotEmpty() })
        val watchLater = player.get().binding.playerControls.watchLaterButton
        watchLater.performClick()
        assertTrue(WatchSession.waitFor { watchLater.text == context.getString(R.string.watch_in_watch_later) })
        // Report: its dialog's chips need the Material attributes of the player's theme; a reason reaches api/report/add
        player.get().binding.playerControls.reportButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<ChipGroup>(R.id.reasonChips).getChildAt(0).performClick()
        dialog.findViewById<View>(R.id.reportButtonClicked).performClick()
        assertTrue(WatchSession.waitFor { WatchSession.calls("REPORT video claim://video/v1").isNotEmpty() })

        player.pause().stop()
        assertTrue(WatchSession.waitFor { BackendStandIn.store.defaultUser()["watch_history"].toString().contains("claim://video/v1") })
        assertEquals(listOf("claim://video/v1"), (BackendStandIn.store.defaultUser()["watch_later"] as List<*>).map { (it as Map<*, *>)["claim_id"] })
    }
}
