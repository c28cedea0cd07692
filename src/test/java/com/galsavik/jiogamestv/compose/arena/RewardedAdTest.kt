package com.galsavik.jiogamestv.compose.arena

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpCookie
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** Rewarded video in Earn crowns (issue 12, job 4): a completed ad grants the crowns once and counts in today's ads (Room). */
@RunWith(RobolectricTestRunner::class)
class RewardedAdTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStandIn.start() }
    }

    private fun waitFor(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun completedRewardedAdGrantsCrownsOnceAndCountsToday() {
        BackendStandIn.reset()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = PersistentCookieStore(context)
        store.add(URI("https://backend.example/"), HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; maxAge = 3600 })
        CookieHandler.setDefault(CookieManager(store, CookiePolicy.ACCEPT_ORIGINAL_SERVER))
        BackendStandIn.setAd("YOUR_ADSPOT_ID", "Stand-in rewarded video")
        val activity = Robolectric.buildActivity(ArenaChildActivity::class.java, Intent(context, ArenaChildActivity::class.java).putExtra("root", ArenaScreens.EarnCrownsScreen.route)).setup().get()

        waitFor("250 CROWN")
        compose.onNodeWithText("Watch Rewarded ADs", substring = true).performClick()
        waitFor("1/3")
        compose.waitForIdle()
        val reward = (activity.earnCrownsViewModel.swipeVideoCardResponseData.value as ApiResult.Success).data.responseBuffer!!.swipeCard!!
        assertEquals(true, reward.isRewardSuccess)
        assertEquals(10, reward.currencyReward!![0].currencyValue)
        assertEquals(1, BackendStandIn.log().count { it.contains("ads.example/v1/ad?adspot=YOUR_ADSPOT_ID") })
    }
}
