package com.galsavik.jiogamestv.jiogamesnow.ubitus.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStandIn
import stubs.tv.TvSurfaceView

/** Cloud game via Ubitus (issues 13 and 26): check, login with the session cookie, init, start; the result goes back to the details page. */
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

    /** A game the user may not play (Dungeon Quest, premium, no plan): the platform refuses it and the service's message is shown. */
    @Test
    fun refusedServiceStartReturnsToTheDetailsPage() {
        onEthernet()
        CookieHandler.setDefault(CookieManager().apply {
            cookieStore.add(URI("https://backend.example/"), HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; version = 0 })
        })
        val intent = Intent(ApplicationProvider.getApplicationContext(), UbitusGamePlayActivity::class.java)
            .putExtra("gameLabel", "dungeon_quest").putExtra("gameId", 8).putExtra("enable_MQTT", false)
        val activity = Robolectric.buildActivity(UbitusGamePlayActivity::class.java, intent).setup().get()

        var message: CharSequence? = null
        val end = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // the service's message, and the user's OK that returns to the details page
            ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { message = shadowOf(it).message; it.getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
            Thread.sleep(20)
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
}
