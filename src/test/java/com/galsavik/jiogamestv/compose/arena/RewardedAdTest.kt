package com.galsavik.jiogamestv.compose.arena

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.arena.earncrowns.RewardedAdState
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpCookie
import java.net.URI
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn

/** Rewarded video in Earn crowns: a completed ad grants the crowns once and counts in today's ads (Room). */
@RunWith(RobolectricTestRunner::class)
class RewardedAdTest {
    /**
     * The rule is empty because Robolectric builds the activity, and waitFor and until poll the UI
     * through it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStandIn.start() }
    }

    /**
     * Passes once any node contains the text as a substring, and waitUntil throws after 20 s
     * without one.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for a state outside the composition (the main looper runs on as the rule idles it). */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // waitForIdle lets queued main-looper work run between checks, so state set outside the
        // composition can change.
        while (!condition() && System.currentTimeMillis() < end) { compose.waitForIdle(); Thread.sleep(20) }
        // Fails if the deadline passed before the condition held.
        assertTrue(condition())
    }

    /** Earn crowns opened as the arena opens it, logged in; the stand-in's ads as [ads] leaves them. */
    private fun earnCrowns(ads: () -> Unit = {}): ArenaChildActivity {
        // The reset comes before ads() so that changes made in ads() are kept for the test.
        BackendStandIn.reset()
        ads()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = PersistentCookieStore(context)
        // Path "/" and an hour's maxAge keep the session cookie valid for every back-end path
        // during the test.
        store.add(URI("https://backend.example/"), HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; maxAge = 3600 })
        // Installs the store behind the process-wide cookie handler before the activity is built.
        CookieHandler.setDefault(CookieManager(store, CookiePolicy.ACCEPT_ORIGINAL_SERVER))
        // The "root" extra picks the arena's start screen, and setup() takes the activity to
        // resumed.
        return Robolectric.buildActivity(ArenaChildActivity::class.java, Intent(context, ArenaChildActivity::class.java).putExtra("root", ArenaScreens.EarnCrownsScreen.route)).setup().get()
    }

    /**
     * Collects TextView texts depth-first, so views outside Compose, such as the ad dialog, can be
     * searched.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString()) else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    @Test
    fun completedRewardedAdGrantsCrownsOnceAndCountsToday() {
        val activity = earnCrowns()

        waitFor("250 CROWN")
        compose.onNodeWithText("Watch Rewarded ADs", substring = true).performClick()
        // the stand-in's rewarded video (10 s) shows full screen, plays to its end and closes rewarded
        until { activity.earnCrownsViewModel.rewardedAdState.value == RewardedAdState.Visible }
        // The ad plays in a dialog, so its title is read from the dialog's view tree.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Stand-in rewarded video: Moon Lander"))
        // Ten seconds on the main looper lets the video reach its end and close rewarded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitFor("1/3")
        compose.waitForIdle()
        val reward = (activity.earnCrownsViewModel.swipeVideoCardResponseData.value as ApiResult.Success).data.responseBuffer!!.swipeCard!!
        assertEquals(true, reward.isRewardSuccess)
        assertEquals(50, reward.currencyReward!![0].currencyValue)
        // The starting balance of 250 plus the reward of 50 gives 300.
        assertEquals(300, (BackendStandIn.store.defaultUser()["crowns"] as Number).toInt())
        // Exactly one ad request went to the ad spot.
        assertEquals(1, BackendStandIn.log().count { it.contains("ads.example/v1/ad?adspot=YOUR_ADSPOT_ID") })

        // the day's second ad on the same page is counted as well (its row is stored beside the first)
        compose.onNodeWithText("Watch Rewarded ADs", substring = true).performClick()
        until { activity.earnCrownsViewModel.rewardedAdState.value == RewardedAdState.Visible }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitFor("2/3")
        // The second ad adds another 50, so 300 becomes 350.
        assertEquals(350, (BackendStandIn.store.defaultUser()["crowns"] as Number).toInt())

        // BACK while a third plays closes it unrewarded: the page comes back (it stayed blank) and grants nothing
        compose.onNodeWithText("Watch Rewarded ADs", substring = true).performClick()
        until { activity.earnCrownsViewModel.rewardedAdState.value == RewardedAdState.Visible }
        // Cancelling the dialog acts as BACK while the ad plays.
        ShadowDialog.getLatestDialog().cancel()
        waitFor("Watch Rewarded ADs")
        // The state returns to Initial and the balance stays at 350.
        assertEquals(RewardedAdState.Initial, activity.earnCrownsViewModel.rewardedAdState.value)
        assertEquals(350, (BackendStandIn.store.defaultUser()["crowns"] as Number).toInt())
    }

    @Test
    fun noAdForTheSpotSaysSoAndGrantsNothing() {
        // A null ad leaves the spot with nothing to serve.
        val activity = earnCrowns { BackendStandIn.setAd("YOUR_ADSPOT_ID", null) }

        waitFor("250 CROWN")
        compose.onNodeWithText("Watch Rewarded ADs", substring = true).performClick()
        until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Ad not available in Inventory, Pleases try after some time.", ShadowToast.getTextOfLatestToast())
        assertEquals(RewardedAdState.Initial, activity.earnCrownsViewModel.rewardedAdState.value)
        // The failed attempt is not counted toward today's ads, and the balance stays at 250.
        waitFor("0/3")
        assertEquals(250, (BackendStandIn.store.defaultUser()["crowns"] as Number).toInt())
    }
}
