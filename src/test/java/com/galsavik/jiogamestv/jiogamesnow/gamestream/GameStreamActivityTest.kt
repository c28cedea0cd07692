package com.galsavik.jiogamestv.jiogamesnow.gamestream

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.controller.ApplicationController
import java.net.CookieHandler
import java.net.CookieManager
import java.net.HttpCookie
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn

/** Cloud game via GameStream (issue 13, job 1): regions pinged, session start refused by the stand-in, error shown, result back. */
@RunWith(RobolectricTestRunner::class)
class GameStreamActivityTest {
    companion object {
        /** The app's start fetches the cloud handler config (the streaming regions) from the stand-in. */
        @JvmStatic @BeforeClass fun backendFirst() { BackendStandIn.start() }
    }

    @Before
    fun setUp() = BackendStandIn.reset()

    @Test
    fun refusedSessionShowsTheErrorAndReturnsToTheDetailsPage() {
        CookieHandler.setDefault(CookieManager().apply {
            cookieStore.add(URI("https://backend.example/"), HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; version = 0 })
        })
        // The app's start caches the cloud config (the regions) in the background, before a player can pick a cloud game.
        val cached = System.currentTimeMillis() + 20_000
        while (runBlocking { ApplicationController.db.WelreVelConfigDao().getAll() }.isEmpty() && System.currentTimeMillis() < cached) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), GameStreamActivity::class.java)
            .putExtra("gameId", 301).putExtra("gameLabel", "stand-in-cloud-game").putExtra("enable_MQTT", false)
        val controller = Robolectric.buildActivity(GameStreamActivity::class.java, intent).setup()
        val activity = controller.get()

        val end = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals("This game is unavailable at the moment [717]", ShadowToast.getTextOfLatestToast())
        val result = shadowOf(activity).resultIntent
        assertEquals(301, result.getIntExtra("gameId", 0))
        assertEquals("GameStream", result.getStringExtra("CloudGameProvider"))
        val log = BackendStandIn.log()
        assertTrue(log.any { it.startsWith("GET") && it.contains("/ping/") })
        assertTrue(log.any { it.startsWith("CLOUD session refused for game 301") })
        // the finished screen goes away (its onDestroy once threw from Glide and ended the app)
        controller.pause().stop().destroy()
    }
}
