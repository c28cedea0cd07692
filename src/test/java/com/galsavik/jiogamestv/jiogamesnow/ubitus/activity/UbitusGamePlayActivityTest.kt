package com.galsavik.jiogamestv.jiogamesnow.ubitus.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.InputDevice
import android.view.KeyEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.R
import com.melvaRel.GameCloud.duiLayer.LayoutParser
import java.time.Duration
import java.net.CookieHandler
import java.net.CookieManager
import java.net.HttpCookie
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowInputEvent
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStandIn
import stubs.tv.TvSurfaceView

/** Cloud game via Ubitus: check, login with the session cookie, init, start; the result goes back to the details page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TvSurfaceView::class])
class UbitusGamePlayActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun backendFirst() { BackendStandIn.start() }
    }

    @Before
    fun setUp() = BackendStandIn.reset()

    /** The TV's wired network, as a TV reports it (the host's default network has no type name). */
    private fun onEthernet() {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED)
        ReflectionHelpers.setField(info, "mTypeName", "ETHERNET")
        shadowOf(cm).setActiveNetworkInfo(info)
    }

    /** The details page's Play, as CloudGameLauncher starts the screen, for a logged-in user on the TV's wired network. */
    private fun play(label: String, gameId: Int): UbitusGamePlayActivity {
        onEthernet()
        CookieHandler.setDefault(CookieManager().apply {
            cookieStore.add(URI("https://backend.example/"), HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; version = 0 })
        })
        val intent = Intent(ApplicationProvider.getApplicationContext(), UbitusGamePlayActivity::class.java)
            .putExtra("gameLabel", label).putExtra("gameId", gameId).putExtra("enable_MQTT", true)
        return Robolectric.buildActivity(UbitusGamePlayActivity::class.java, intent).setup().get()
    }

    /** The main looper runs, frame by frame, until [done] (at most 20 s); [step] runs after each frame. */
    private fun runUntil(done: () -> Boolean, step: () -> Unit = {}) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            step()
            Thread.sleep(20)
        }
    }

    /** A game the user may play (Sky Racer Cloud, free), twice in one process: the stream shows, BACK → Exit ends the session and returns. */
    @Test
    fun playedSessionEndsByExitAndPlaysAgain() {
        for (n in 1..2) {
            val activity = play("sky_racer_cloud", 7)
            val loader = activity.findViewById<View>(R.id.loading_gif)
            // the player's first frame (event 7, 87060220) hides the loader and publishes the session's start
            runUntil({ loader.visibility == View.GONE && BackendStandIn.log().count { it.startsWith("MQTT Ubitus") && "Session_Start" in it } == n })
            assertEquals(View.GONE, loader.visibility)
            // the playing game takes the gamepad's buttons
            val pad = InputDevice.Builder().setId(2).setSources(InputDevice.SOURCE_GAMEPAD).build()
            assertTrue(activity.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0).also { Shadow.extract<ShadowInputEvent>(it).setDevice(pad) }))

            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            val exit = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)
            assertEquals("Exit", exit.text.toString())
            exit.performClick()
            // stop-ready (event 8), the stop timer stops the session (bye), and the screen returns its result
            runUntil({ activity.isFinishing })
            assertTrue(activity.isFinishing)
            assertEquals(7, shadowOf(activity).resultIntent.getIntExtra("gameId", 0))
            assertEquals(n, BackendStandIn.log().count { it.startsWith("CLOUD session ended for sky_racer_cloud") })
        }
    }

    /** The TV menu: START held fills the menu's bar (2 s) and the menu opens 100 ms later; a B pressed in between does not crash the game. */
    @Test
    fun backPressedAsTheMenuBarFillsLeavesTheMenuOpening() {
        val activity = play("sky_racer_cloud", 7)
        val loader = activity.findViewById<View>(R.id.loading_gif)
        runUntil({ loader.visibility == View.GONE && activity.findViewById<View>(R.id.tv_menu_root_view)?.visibility == View.VISIBLE })
        val hint = activity.findViewById<View>(R.id.tv_menu_root_view).findViewById<View>(R.id.tv_menu_message_textView)
        val pad = InputDevice.Builder().setId(2).setSources(InputDevice.SOURCE_GAMEPAD).build()
        fun press(action: Int, keyCode: Int) =
            activity.dispatchKeyEvent(KeyEvent(0, 0, action, keyCode, 0).also { Shadow.extract<ShadowInputEvent>(it).setDevice(pad) })

        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_START)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2050))
        press(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_START)
        assertEquals(View.VISIBLE, hint.visibility)
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B)
        press(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_B)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals(View.GONE, hint.visibility)
        // B closes the menu; BACK → Exit ends the session
        press(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_B)
        press(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_B)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil({ activity.isFinishing })
        assertTrue(activity.isFinishing)
    }

    /** A game the user may not play (Dungeon Quest, premium, no plan): the platform refuses it and the service's message is shown. */
    @Test
    fun refusedServiceStartReturnsToTheDetailsPage() {
        val activity = play("dungeon_quest", 8)
        var message: CharSequence? = null
        // the service's message, and the user's OK that returns to the details page
        runUntil({ activity.isFinishing }) {
            ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { message = shadowOf(it).message; it.getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        }

        assertEquals("Game could not be started. Please contact support (87000020)", message?.toString()?.trim())
        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(8, result.getIntExtra("gameId", 0))
        assertEquals("Ubitus", result.getStringExtra("CloudGameProvider"))
        val log = BackendStandIn.log()
        assertTrue(log.any { it.contains("platform.gamecloud.example/user/jio/login") })
        assertTrue(log.any { it.startsWith("CLOUD session refused for dungeon_quest") })
    }

    /** The virtual pad's layout: an image entry with no mode is left out, and the layout keeps its button. */
    @Test
    fun padLayoutImageWithoutModeIsLeftOut() {
        val dui = "<dui><layout version=\"1\"><seq>1</seq><id>pad</id><width>1280</width><height>720</height>" +
            "<button><id>a</id><mapto>A</mapto><size><width>80</width><height>80</height></size>" +
            "<image><url>a_normal.png</url></image></button></layout></dui>"
        val layouts = LayoutParser.getLayoutList2(ApplicationProvider.getApplicationContext(), null, dui)

        assertEquals(1, layouts.size)
        assertEquals(1, ReflectionHelpers.getField<List<*>>(layouts[0], "children").size)
    }
}
