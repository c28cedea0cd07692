package com.galsavik.jiogamestv.compose.arena

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.common.data.ApiResult
import com.galsavik.jiogamestv.arena.viewmodel.ArenaStandIn
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.HttpCookie
import java.net.URI
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** The arena screens as SwitchScreens opens them: ArenaChildActivity with extra root = a route, logged in, no esports token yet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp") // a TV screen: the pages are laid out for it
class ArenaChildActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private fun open(route: String, reset: Boolean = true): ActivityScenario<ArenaChildActivity> {
        if (reset) BackendStandIn.reset()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = PersistentCookieStore(context)
        store.add(URI("https://backend.example/"), HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; maxAge = 3600 })
        CookieHandler.setDefault(CookieManager(store, CookiePolicy.ACCEPT_ORIGINAL_SERVER))
        return ActivityScenario.launch(Intent(context, ArenaChildActivity::class.java).putExtra("root", route))
    }

    private fun waitFor(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aPaidJoinConfirmedTurnsTheButtonToPlayNow() {
        open(ArenaScreens.EventDetailsPage.extraData(502))
        waitFor("Join @ 10")
        compose.onNodeWithText("Join @", substring = true).performClick()
        waitFor("Do you want to spend 10 Crowns")
        compose.onNodeWithText("Confirm").performClick()
        waitFor("Play Now")
    }

    @Test
    fun aJoinRefusedForTooFewCrownsOpensTheNoCrownsDialog() {
        open(ArenaScreens.EventDetailsPage.extraData(504))
        waitFor("Join @")
        compose.onNodeWithText("Join @", substring = true).performClick()
        waitFor("Confirm")
        compose.onNodeWithText("Confirm").performClick()
        waitFor("You have insufficient crown balance!")
    }

    @Test
    fun theWalletShowsTheBalanceAndTheJoinFeeInTheLedger() {
        val arena = ArenaStandIn()
        arena.validate()
        val details = TournamentDetailsViewModel(arena.details)
        details.joinTournament(502)
        ArenaStandIn.await(details.joinResponseLive) { it !is ApiResult.Loading }
        open(ArenaScreens.MyWalletScreen.route, reset = false)
        waitFor("240 Crowns")
        waitFor("Joined Cave Runner Weekend")
        waitFor("- 10 Crowns")
    }
}
