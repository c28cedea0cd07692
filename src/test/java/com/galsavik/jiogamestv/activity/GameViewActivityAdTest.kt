package com.galsavik.jiogamestv.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.bridge.GameAdBridge
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn

/** Interstitials around HTML games: the page's ad bridge caches and shows an ad, the ad's events go back to its JS. */
@RunWith(RobolectricTestRunner::class)
class GameViewActivityAdTest {
    companion object {
        @JvmStatic @BeforeClass fun backendFirst() { BackendStandIn.start() }
    }

    @Before
    fun setUp() = BackendStandIn.reset()

    /**
     * Each round idles the main looper so posted work runs, then checks the WebView's last loaded
     * URL for the prefix. It retries every 20 ms for up to 10 s. On timeout it returns the last
     * URL as it is, so the caller's assertEquals fails showing what was actually loaded.
     */
    private fun waitForJs(web: WebView, prefix: String): String {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(web).lastLoadedUrl?.takeIf { it.startsWith(prefix) }?.let { return it }
            Thread.sleep(20)
        }
        return shadowOf(web).lastLoadedUrl
    }

    /**
     * Collects, depth first, the text of every TextView under v. Views that are neither TextViews
     * nor groups add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    @Test
    fun pageShowsTheServedInterstitialGoesOnAfterItClosesAndHearsNoAd() {
        // Stored before the activity is built; the ad-request check below expects cid=7000000001
        // from this value.
        MyPreferenceManager.getInstance(ApplicationProvider.getApplicationContext()).putString("subscriber-id", "7000000001")
        val intent = Intent(ApplicationProvider.getApplicationContext(), GameViewActivity::class.java)
            .putExtra("gamePlayUrl", "https://play.games.example/html/block-drop/?id=101").putExtra("gameId", 101)
            .putExtra("PACKAGE_NAME", "com.example.standin.blockdrop").putExtra("type", "game").putExtra("gameName", "Block Drop")
        val activity = Robolectric.buildActivity(GameViewActivity::class.java, intent).setup().get()
        // the game's session goes into analytics.db (the process's DbController) under the game's name
        val sessions = analytics.DbController.getInstance(activity)!!
        // getAllGames is a suspend call, hence runBlocking. lastOrNull picks the latest session
        // for game "101", compared as a string although the extra was the int 101.
        val named = { kotlinx.coroutines.runBlocking { sessions.getAllGames() }.lastOrNull { it.gameId == "101" }?.gameName }
        val end = System.currentTimeMillis() + 10_000
        // The session row is written asynchronously, so the name is polled every 50 ms for up to
        // 10 s.
        while (named() == null && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals("Block Drop", named())
        val web = activity.findViewById<WebView>(R.id.gameWebView)
        val bridge = GameAdBridge(activity)

        // the stand-in's mid-roll ad (5 s): prepared, shown full screen, closed when it has played; the game goes on
        bridge.cacheAd("mid-roll", "game")
        assertEquals("javascript:onAdPrepared('mid-roll')", waitForJs(web, "javascript:onAdPrepared"))
        // the ad request names the signed-in subscriber (the login's "subscriber-id")
        assertTrue(BackendStandIn.log().any { "adspot=mid-roll" in it && "cid=7000000001" in it })
        bridge.showAd("mid-roll", "game")
        val ad = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        assertTrue(texts(ad.window!!.decorView).contains("Stand-in interstitial: Word Grid"))
        // Advancing the main looper's clock by the ad's 5 s lets its scheduled close run without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("javascript:onAdClosed('mid-roll','true', 'true')", waitForJs(web, "javascript:onAdClosed"))
        // Neither the ad dialog nor the activity may still be closing down: the game must go on
        // after the ad.
        assertFalse(ad.isShowing || activity.isFinishing)

        // no ad for the spot: onAdFailedToLoad goes back to the page's JS
        BackendStandIn.setAd("mid-roll", null)
        bridge.cacheAd("mid-roll", "game")
        assertEquals("javascript:onAdFailedToLoad('mid-roll','No ad for ad spot mid-roll (HTTP 204)')", waitForJs(web, "javascript:onAdFailedToLoad"))
    }

    @Test
    fun showAdBeforeAnyAdIsCachedShowsNothingAndTheGameGoesOn() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), GameViewActivity::class.java)
            .putExtra("gamePlayUrl", "https://play.games.example/html/block-drop/?id=101").putExtra("gameId", 101)
            .putExtra("PACKAGE_NAME", "com.example.standin.blockdrop").putExtra("type", "game").putExtra("gameName", "Block Drop")
        val activity = Robolectric.buildActivity(GameViewActivity::class.java, intent).setup().get()
        // the page asks to show the mid-roll before it ever called cacheAd for it
        GameAdBridge(activity).showAd("mid-roll", "game")
        // Runs any work the showAd call posted before checking that no dialog appeared.
        // getLatestDialog can be null when no dialog was ever made, hence the == true.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertFalse(activity.isFinishing)
    }
}
