package com.galsavik.jiogamestv.compose.arena

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.webkit.WebView
import app.bridge.GameAdBridge
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.GameViewActivity
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.requestFocus
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.common.data.ApiResult
import com.galsavik.jiogamestv.arena.viewmodel.ArenaStandIn
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.models.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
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
        if (reset) { BackendStandIn.reset(); ShellTestSupport.logIn() } // else this test's sign-in and esports token stay
        val context = ApplicationProvider.getApplicationContext<Context>()
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false) // a TV: the remote, no touch
        return ActivityScenario.launch(Intent(context, ArenaChildActivity::class.java).putExtra("root", route))
    }

    private var scenario: ActivityScenario<ArenaChildActivity>? = null

    /** A press of the remote's OK (or [key]; down and up) to the focused element of the page, or of [dialog] when given. */
    private fun ok(dialog: Dialog? = null, key: Int = KeyEvent.KEYCODE_DPAD_CENTER) {
        compose.waitForIdle()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val e = KeyEvent(action, key)
            if (dialog != null) dialog.dispatchKeyEvent(e) else this.scenario!!.onActivity { it.dispatchKeyEvent(e) }
        }
        compose.waitForIdle()
    }

    /** A first open of the home stores the esports token (jg/validate), as the drawer's ArenaPage does before the home. */
    private fun storeToken() = open(ArenaScreens.ArenaHomeScreen.route).use {
        val tokens = AppDatabase.getInstance(ApplicationProvider.getApplicationContext()).jgValidateDao()
        compose.waitUntil(20_000) { runBlocking { tokens.getValidate() } != null }
    }

    private fun waitFor(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theArenaHomeShowsItsMenuAndTheLiveTournaments() {
        storeToken()
        scenario = open(ArenaScreens.ArenaHomeScreen.route, reset = false)
        waitFor("My Wallet") // the S2 menu row (its items drawn by ArenaMenuItemContent)
        waitFor("Block Drop Daily Cup")
        // the banner (S1) loads its slider's landscape_thumbnail once a frame is drawn (its image painter takes the drawn size)
        val frame = Canvas(Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888))
        compose.waitUntil(20_000) {
            scenario!!.onActivity { it.window.decorView.draw(frame) }
            BackendStandIn.log().any { it.startsWith("GET https://images.example/slider/1/landscape.png") }
        }
        compose.mainClock.advanceTimeBy(1_000) // the page's own first focus: the banner
        ok() // the slider item's deep link (code 7001, id 501) opens its tournament
        var root: String? = null
        scenario!!.onActivity { root = shadowOf(it).nextStartedActivityForResult?.intent?.getStringExtra("root") }
        assertEquals(ArenaScreens.EventDetailsPage.extraData(501), root)
        compose.onNodeWithText("My Contests").requestFocus()
        ok() // the menu item's deep link (code 7201) opens my tournaments
        scenario!!.onActivity { root = shadowOf(it).nextStartedActivityForResult?.intent?.getStringExtra("root") }
        assertEquals(ArenaScreens.MyTournamentsScreen.extraData(0), root)
    }

    @Test
    fun okOnAGameOfAllGamesListsItsLiveTournaments() {
        storeToken()
        scenario = open(ArenaScreens.ArenaAllGamesScreen.route, reset = false)
        waitFor("Cave Runner")
        compose.mainClock.advanceTimeBy(1_000) // the page's own focus request (the first game) first
        ok() // on Block Drop's card
        waitFor("Block Drop Daily Cup")
    }

    @Test
    fun myTournamentsOpensAtTheCompletedTabAsLink7202GivesIt() {
        scenario = open(ArenaScreens.MyTournamentsScreen.extraData(1))
        waitFor("Completed")
        compose.mainClock.advanceTimeBy(1_000) // the page's own focus request (the tab it is given) first
        compose.onNode(hasText("Completed") and isFocused()).assertExists() // a focused tab selects itself
    }

    @Test
    fun okOnACouponThenOnSpendAndYesRedeemsIt() {
        scenario = open(ArenaScreens.RedeemScreen.route)
        waitFor("Free dessert")
        compose.onNodeWithText("Free dessert").requestFocus() // its CouponItem card
        ok()
        waitFor("Spend 60 Crowns") // CouponDetailDialog's body, the focus on its coupon image
        val dialog = ShadowDialog.getLatestDialog()
        ok(dialog, KeyEvent.KEYCODE_DPAD_DOWN) // to Spend
        ok(dialog)
        waitFor("Do you wish to redeem this coupon for 60 Crowns?") // its Yes / No prompt
        compose.onNodeWithText("Yes").requestFocus()
        ok(dialog)
        waitFor("Congratulations!")
    }

    @Test
    fun okOnARedeemCategoryListsItsCoupons() {
        scenario = open(ArenaScreens.RedeemScreen.route)
        waitFor("Free dessert")
        compose.mainClock.advanceTimeBy(1_000) // the page's own focus request (the featured coupon) first
        compose.onNodeWithText("Shopping").requestFocus() // its CategoryItem
        ok()
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Free dessert")).fetchSemanticsNodes().isEmpty() } // a Food coupon
        waitFor("Gift card 50")
    }

    @Test
    fun okOnTodaysStreakCardScratchesIt() {
        scenario = open(ArenaScreens.EarnCrownsScreen.route)
        waitFor("Claim")
        // the shown streak fetches the balance again (its third account/jio_coins call), and the balance card, drawn anew,
        // takes the focus: only then is the focus moved, or the card takes it back from today's card before the OK
        compose.waitUntil(20_000) { BackendStandIn.log().count { it.startsWith("POST https://backend.example/account/jio_coins/") } >= 3 }
        compose.waitForIdle()
        compose.waitUntil(20_000) { compose.onAllNodes(hasAnyDescendant(hasText("Crown Balance")) and isFocused(), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Today").requestFocus() // today's card of the streak (WeeklyStreakItem)
        ok()
        waitFor("You've won 5")
    }

    @Test
    fun okOnALiveTournamentThenOnLeaderboardOpensItsLeaderboard() {
        storeToken()
        scenario = open(ArenaScreens.LiveTournaments.extraData("Block Drop"), reset = false)
        waitFor("Block Drop Daily Cup")
        compose.onNodeWithText("Block Drop Daily Cup").requestFocus()
        ok() // TournamentOptionsDialog; its first row takes the focus
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Join Contest") and isFocused()).fetchSemanticsNodes().isNotEmpty() }
        val dialog = ShadowDialog.getLatestDialog()
        repeat(3) { ok(dialog, KeyEvent.KEYCODE_DPAD_DOWN) } // to Leaderboard
        ok(dialog)
        var root: String? = null
        scenario!!.onActivity { root = shadowOf(it).nextStartedActivityForResult?.intent?.getStringExtra("root") }
        assertTrue(root, root!!.startsWith("leaderboardpage?tournament=") && root!!.contains("Block Drop Daily Cup"))
    }

    @Test
    fun aPaidJoinConfirmedTurnsTheButtonToPlayNow() {
        scenario = open(ArenaScreens.EventDetailsPage.extraData(502))
        waitFor("Join @ 10")
        ok() // the remote's OK on the Join button (focused when the page opens)
        waitFor("Do you want to spend 10 Crowns")
        ok(ShadowDialog.getLatestDialog()) // OK on Confirm (focused when the dialog opens)
        waitFor("Play Now")
    }

    @Test
    fun aJoinRefusedForTooFewCrownsOpensTheNoCrownsDialog() {
        scenario = open(ArenaScreens.EventDetailsPage.extraData(504))
        waitFor("Join @")
        ok()
        waitFor("Confirm")
        ok(ShadowDialog.getLatestDialog())
        waitFor("You have insufficient crown balance!")
    }

    @Test
    fun aJoinedLiveTournamentPlaysInGameViewActivityAndPostsTheGamesScore() {
        MyPreferenceManager.getInstance(ApplicationProvider.getApplicationContext())
            .apply { putString("cdn_token", "cdn-standin"); putString("cdn_token_expiry", "1900000000") } // as login leaves it
        scenario = open(ArenaScreens.EventDetailsPage.extraData(501))
        waitFor("Join @ 0")
        compose.onNodeWithText("Block Drop").assertExists() // the card's game, under its title "Block Drop Daily Cup"
        ok()
        waitFor("Confirm")
        ok(ShadowDialog.getLatestDialog())
        waitFor("Play Now")
        ok()
        var started: Intent? = null
        scenario!!.onActivity { started = shadowOf(it).nextStartedActivityForResult?.intent }
        assertEquals(GameViewActivity::class.java.name, started!!.component?.className)
        val game = Robolectric.buildActivity(GameViewActivity::class.java, started).setup().get()
        // the game page's JS reports its score through the bridge the activity gave it
        val bridge = shadowOf(game.findViewById<WebView>(R.id.gameWebView)).getJavascriptInterface("DroidHandler") as GameAdBridge
        bridge.postScore(1200)
        compose.waitUntil(20_000) { BackendStandIn.log().any { it.startsWith("POST") && it.contains("arena/tournament/leaderboard -> 200") } }
        // the posted score's exit question shows; the player plays on and the page's next mid-roll ad shows
        val idle = { shadowOf(android.os.Looper.getMainLooper()).idle() } // the game screen is no compose rule's
        compose.waitUntil(20_000) { idle(); game.supportFragmentManager.findFragmentByTag("GameExitConfirmationDialog") != null }
        bridge.cacheAd("mid-roll", "game")
        compose.waitUntil(20_000) { idle(); shadowOf(game.findViewById<WebView>(R.id.gameWebView)).lastLoadedUrl == "javascript:onAdPrepared('mid-roll')" }
        bridge.showAd("mid-roll", "game")
        compose.waitUntil(20_000) { idle(); ShadowDialog.getLatestDialog().let { it.isShowing && "Stand-in interstitial: Word Grid" in ShellTestSupport.texts(it.window!!.decorView) } }
    }

    @Test
    fun aChallengeTasksPostedScoreShowsItsExitScreen() {
        val details = TournamentDetailsViewModel(ArenaStandIn().apply { validate() }.details)
        details.getAllChallenges(601)
        val task = ArenaStandIn.await(details.challenges) { it !is ApiResult.Loading }.data!!.tasks.first()
        storeToken()
        val context = ApplicationProvider.getApplicationContext<Context>()
        MyPreferenceManager.getInstance(context).apply { putString("cdn_token", "cdn-standin"); putString("cdn_token_expiry", "1900000000") }
        var started: Intent? = null
        scenario = open(ArenaScreens.ArenaHomeScreen.route, reset = false)
        waitFor("Block Drop Daily Cup") // the home, shown with an esports token valid for this stand-in
        scenario!!.onActivity { // as the arena home's challenge card plays a task
            SwitchScreens.navigateToArenaGamePlay(it, task, null, challengeId = 601)
            started = shadowOf(it).nextStartedActivity
        }
        val game = Robolectric.buildActivity(GameViewActivity::class.java, started).setup().get()
        val bridge = shadowOf(game.findViewById<WebView>(R.id.gameWebView)).getJavascriptInterface("DroidHandler") as GameAdBridge
        bridge.postScore(350)
        waitFor("Play Again")
        assertEquals(android.view.View.VISIBLE, game.findViewById<android.view.View>(R.id.exit_dialog).visibility)
    }

    @Test
    fun theWalletShowsTheBalanceAndTheJoinFeeInTheLedger() {
        val arena = ArenaStandIn()
        arena.validate()
        val details = TournamentDetailsViewModel(arena.details)
        details.joinTournament(502)
        ArenaStandIn.await(details.joinResponseLive) { it !is ApiResult.Loading }
        ShellTestSupport.logIn()
        open(ArenaScreens.MyWalletScreen.route, reset = false)
        waitFor("240 Crowns")
        waitFor("Joined Cave Runner Weekend")
        waitFor("- 10 Crowns")
    }
}
