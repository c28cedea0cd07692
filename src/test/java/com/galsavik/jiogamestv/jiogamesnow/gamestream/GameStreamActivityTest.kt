package com.galsavik.jiogamestv.jiogamesnow.gamestream

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.controller.ApplicationController
import com.melbero.cgxlib.ActivityStreamUI
import com.melbero.cgxlib.CGXSession
import com.melbero.cgxlib.ServiceCGX
import java.net.CookieHandler
import java.net.CookieManager
import java.net.HttpCookie
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn
import stubs.cgxlib.CGXLibStandIn
import stubs.tv.TvGLSurfaceView
import stubs.tv.TvSurfaceView

/**
 * Cloud game via GameStream: regions pinged, the session started by the stand-in opens the
 * stream screen (com.melbero.cgxlib.ActivityStreamUI) on its natives' stand-in, and BACK ends it; a game the
 * user may not play is refused with the app's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TvSurfaceView::class, TvGLSurfaceView::class, CGXLibStandIn.Session::class, CGXLibStandIn.Settings::class, CGXLibStandIn.Bench::class])
class GameStreamActivityTest {
    companion object {
        /** The app's start fetches the cloud handler config (the streaming regions) from the stand-in. */
        @JvmStatic @BeforeClass fun backendFirst() { BackendStandIn.start() }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        BackendStandIn.reset()
        CookieHandler.setDefault(CookieManager().apply {
            cookieStore.add(URI("https://backend.example/"), HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; version = 0 })
        })
        // The app's start caches the cloud config (the regions) in the background, before a player can pick a cloud game.
        waitFor { runBlocking { ApplicationController.db.WelreVelConfigDao().getAll() }.isNotEmpty() }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** GameStreamActivity for a catalogue game, run until it finishes. */
    private fun play(gameId: Int, label: String): GameStreamActivity {
        val intent = Intent(app, GameStreamActivity::class.java)
            .putExtra("gameId", gameId).putExtra("gameLabel", label).putExtra("enable_MQTT", false)
        val controller = Robolectric.buildActivity(GameStreamActivity::class.java, intent).setup()
        waitFor { controller.get().isFinishing }
        assertTrue(controller.get().isFinishing)
        // the finished screen goes away (its onDestroy once threw from Glide and ended the app)
        controller.pause().stop().destroy()
        return controller.get()
    }

    private fun pressBack(send: (KeyEvent) -> Boolean) {
        send(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        send(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startedSessionShowsTheStreamAndBackEndsIt() {
        val gameStream = play(11, "puzzle_stream")
        assertTrue(BackendStandIn.log().any { it.startsWith("GET") && it.contains("/ping/") })
        assertEquals("GameStream", shadowOf(gameStream).resultIntent.getStringExtra("CloudGameProvider"))

        // the session's uri, opened with ACTION_VIEW, reaches the stream screen through the manifest
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("en", view.data!!.getQueryParameter("language"))
        assertEquals(ActivityStreamUI::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        // its service, bound without being created (it runs once the session starts it), as TvStart hands it in
        val service = Robolectric.buildService(ServiceCGX::class.java).get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, ServiceCGX::class.java), ComponentName(app, ServiceCGX::class.java), service.onBind(null))
        val controller = Robolectric.buildActivity(ActivityStreamUI::class.java, view).setup()
        val stream = controller.get()

        // the natives' stand-in starts the stream: the first frame replaces the loading screen
        waitFor { stream.statusText_.visibility == View.GONE }
        assertEquals(View.VISIBLE, stream.surfaceView_.visibility)
        assertEquals(1, CGXLibStandIn.Session.of(stream.cgxSession_).frames)
        assertEquals(view.data!!.fragment, stream.cgxSession_.config.GetString(com.melbero.cgxlib.Config.BaseTypeString.SessionID))

        // BACK shows the stream's config dialog; BACK there ends the session and the screen
        pressBack { stream.dispatchKeyEvent(it) }
        val dialog = stream.connectionMonitor
        assertNotNull(dialog)
        pressBack { dialog!!.dialog.dispatchKeyEvent(it) }
        waitFor { stream.isFinishing }
        assertTrue(stream.isFinishing)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(CGXLibStandIn.Session.of(stream.cgxSession_).isStreaming)
        // the session's exit, stopped by the user, is handed to its service and kept for the next session
        assertEquals(6, service.exitCode)
        assertEquals(6, CGXSession.LastExitStatus(app).first)
    }

    @Test
    fun gameTheUserMayNotPlayIsRefused() {
        val gameStream = play(8, "dungeon_quest")

        assertEquals("You do not seem to have access to this game [635]", ShadowToast.getTextOfLatestToast())
        assertEquals(8, shadowOf(gameStream).resultIntent.getIntExtra("gameId", 0))
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(BackendStandIn.log().any { it.startsWith("CLOUD session refused for game 8") })
    }

    /** No sessionid cookie stored: the start request goes without one and its refusal ends the screen with the message (the missing cookie once threw in the background job). */
    @Test
    fun noSessionCookieEndsWithTheRefusal() {
        (CookieHandler.getDefault() as CookieManager).cookieStore.removeAll()
        play(11, "puzzle_stream")

        assertTrue(BackendStandIn.log().any { it.startsWith("CLOUD session refused for game 11") })
        assertEquals("This player profile could not be found [636]", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
