package com.galsavik.jiogamestv.compose.common

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.SplashActivity
import com.galsavik.jiogamestv.compose.ComposeMainActivity
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.compose.arena.ArenaChildActivity
import com.galsavik.jiogamestv.compose.arena.navigation.ArenaScreens
import com.galsavik.jiogamestv.compose.deeplinks.DeeplinkActivity
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsComposeActivity
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.managegames.ManageGamesFragment
import com.galsavik.jiogamestv.models.db.MyGameModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** Deep links: the main screen opened with an ACTION_VIEW link routes its code to its screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRoutingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /** The drawer's watch fragment sets the watch host process-wide: put it back for the tests after these. */
    private val baseUrl = app.common.AppConfig.baseUrl

    @Before
    fun setUp() {
        BackendStandIn.reset()
    }

    @After
    fun tearDown() {
        app.common.AppConfig.baseUrl = baseUrl
    }

    /** A link from outside the app: the manifest's VIEW filter resolves it to the main screen, which opens with it. */
    private fun open(link: String): ComposeMainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val pm = ApplicationProvider.getApplicationContext<android.content.Context>().packageManager
        assertEquals(ComposeMainActivity::class.java.name, pm.resolveActivity(intent, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(ComposeMainActivity::class.java, intent).setup().get()
    }

    private fun started(activity: ComposeMainActivity, name: String): Intent? {
        val app = shadowOf(activity)
        while (true) {
            val next = app.nextStartedActivity ?: return null
            if (next.component?.className == name) return next
        }
    }

    @Test
    fun eachCodeOpensItsScreen() {
        ShellTestSupport.logIn()
        val watch = started(open("https://play.app.example/play/?code=2002&utm_code=tv"), DeeplinkActivity::class.java.name)
        assertEquals("WATCH", watch?.getStringExtra("FRAGMENT_NAME"))

        val game = started(open("https://play.app.example/play/?code=1010&gameId=3"), GameDetailsComposeActivity::class.java.name)
        assertTrue("game details opened", game != null)

        // "2003/mycontest" is My Contests (my tournaments), as a banner's ".../mycontest?code=2003" opens
        val contests = started(open("https://play.app.example/play?code=2003/mycontest"), ArenaChildActivity::class.java.name)
        assertEquals(ArenaScreens.MyTournamentsScreen.extraData(0), contests?.getStringExtra("root"))
    }

    /** Code 2003 opens the arena page (DeeplinkActivity ARENA -> ArenaNavigatorFragment -> ArenaFragment2) with its menu rows; All Games and My Wallet open, one BACK closes each. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad") // the TV screen (TvStart)
    fun theArenaLinkShowsTheArenaMenu() {
        ShellTestSupport.logIn()
        ShellTestSupport.freshFrameClock()
        val arena = started(open("https://play.app.example/play?code=2003"), DeeplinkActivity::class.java.name)!!
        val page = Robolectric.buildActivity(DeeplinkActivity::class.java, arena).setup().get()
        assertTrue(ShellTestSupport.awaitTexts(page) { "My Tournaments" in it }.containsAll(listOf("My Tournaments", "Earn Crowns", "Redeem")))
        // its "All Games" and "My Wallet" rows start DeeplinkActivity ARENAGAMES (the stand-in's arena games) and MYWALLET (the crowns)
        for ((name, text) in listOf("ARENAGAMES" to "Block Drop", "MYWALLET" to "250")) {
            val next = Robolectric.buildActivity(DeeplinkActivity::class.java, Intent().putExtra("FRAGMENT_NAME", name)).setup().get()
            val texts = ShellTestSupport.awaitTexts(next) { texts -> texts.any { text in it } }
            assertTrue("$name: $texts", texts.any { text in it })
            // one BACK closes the page (a focusable container around the fragment took the first as a focus move)
            for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) next.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
            assertTrue("$name closed by one BACK", next.isFinishing)
        }
    }

    /** A tournament's details (DeeplinkActivity ARENATOURNAMENTDETAILS): OK on a paid tournament's "Join @ 10" opens the fee dialog. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad") // the TV screen (TvStart)
    fun okOnAPaidTournamentsJoinOpensTheFeeDialog() {
        ShellTestSupport.logIn()
        ShellTestSupport.freshFrameClock()
        val intent = Intent().putExtra("FRAGMENT_NAME", "ARENATOURNAMENTDETAILS").putExtra("id", 502) // Cave Runner Weekend, fee 10
        val page = Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup().get()
        assertTrue(ShellTestSupport.awaitTexts(page) { "Join @ 10" in it }.contains("Join @ 10"))
        // OK to the button itself: its thumbnail above leaves it no height here, and a view without size takes no focus
        val join = page.findViewById<android.view.View>(R.id.join)
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) join.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER))
        awaitFeeDialog(page, 10)
    }

    /** The fee dialog (JoinCrowdsDialog) in front of [page], asking for [crowns]. */
    private fun awaitFeeDialog(page: DeeplinkActivity, crowns: Int) {
        val fee = "Do you wish to spend $crowns crowns to participate in this tournament?"
        val dialog = { _: android.app.Activity -> org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { ShellTestSupport.texts(it.window!!.decorView) }.orEmpty() }
        assertTrue(ShellTestSupport.awaitTexts(page, 5_000, dialog) { fee in it }.contains(fee))
    }

    /** All Games (2003's row) -> a game's tournaments (ARENAALLGAMESLIST): OK on its "Join @ 0" asks the fee dialog, whose Join joins; the row then reads "Play Now". */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad") // the TV screen (TvStart)
    fun okOnAGamesPaidTournamentJoinsItThroughTheFeeDialog() {
        val list = openBlockDropTournaments()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) list.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER))
        confirmFee(list)
        assertTrue(ShellTestSupport.awaitTexts(list) { "Play Now" in it }.contains("Play Now"))
    }

    /** The same join by a tap (a touch screen: the row's buttons take no focus): the join goes through and the page stays. */
    @Test
    fun aTapOnAGamesTournamentJoinJoinsIt() {
        val list = openBlockDropTournaments(touch = true)
        list.findViewById<android.view.View>(R.id.play_now).performClick()
        confirmFee(list)
        ShellTestSupport.settle(2_000) // the join's answer reaches the page
        assertTrue(ShellTestSupport.texts(list).contains("Block Drop"))
    }

    private fun openBlockDropTournaments(touch: Boolean = false): DeeplinkActivity {
        ShellTestSupport.logIn()
        ShellTestSupport.freshFrameClock()
        val arena = started(open("https://play.app.example/play?code=2003"), DeeplinkActivity::class.java.name)!!
        ShellTestSupport.awaitTexts(Robolectric.buildActivity(DeeplinkActivity::class.java, arena).setup().get()) { "All Games" in it }
        val games = Robolectric.buildActivity(DeeplinkActivity::class.java, Intent().putExtra("FRAGMENT_NAME", "ARENAGAMES")).setup().get()
        ShellTestSupport.awaitTexts(games) { "Block Drop" in it }
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) games.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER))
        val next = shadowOf(games).nextStartedActivity
        if (touch) androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val list = Robolectric.buildActivity(DeeplinkActivity::class.java, next).setup().get()
        assertTrue(ShellTestSupport.awaitTexts(list) { "Join @ 0" in it }.contains("Join @ 0"))
        return list
    }

    private fun confirmFee(list: DeeplinkActivity) {
        awaitFeeDialog(list, 0)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.join).performClick()
        val joined = { BackendStandIn.log().any { "arena/tournament/join/501 -> 200" in it } }
        ShellTestSupport.awaitTexts(list) { joined() }
        assertTrue(joined())
    }

    /** Code 5100 opens manage games: the no-games message while the TV has downloaded none, then the downloaded game by its store name; one BACK closes it. */
    @Test
    fun theManageGamesLinkListsTheDownloadedGames() {
        ShellTestSupport.logIn()
        val link = started(open("https://play.app.example/play?code=5100"), DeeplinkActivity::class.java.name)!!
        val empty = Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup().get()
        assertTrue(ShellTestSupport.awaitTexts(empty) { ManageGamesFragment.EMPTY_TEXT in it }.contains(ManageGamesFragment.EMPTY_TEXT))
        runBlocking { ApplicationController.db.myGameDao().insertAll(MyGameModel().apply { setGameId(4); setGame_platform("NATIVE"); setAvailableIcons(emptyList()) }) }
        val page = Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup().get()
        assertTrue(ShellTestSupport.awaitTexts(page) { "Street Racer" in it }.contains("Street Racer"))
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) page.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        assertTrue(page.isFinishing)
    }

    @Test
    fun aLinkWithoutSessionGoesBackToTheStartScreen() {
        (java.net.CookieHandler.getDefault() as java.net.CookieManager).cookieStore.removeAll() // no session, whatever an earlier test left
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.app.example/play/?code=2002"))
        val activity = Robolectric.buildActivity(ComposeMainActivity::class.java, link).setup().get()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component?.className)
        assertEquals(link.data, next.data)
        assertTrue(activity.isFinishing)
    }
}
