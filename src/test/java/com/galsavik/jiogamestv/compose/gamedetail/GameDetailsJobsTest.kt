package com.galsavik.jiogamestv.compose.gamedetail

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.common.data.ApiResult
import com.galsavik.jiogamestv.activity.GameViewActivity
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.compose.gamedetail.fullleaderboard.FullLeaderBoardComposeActivity
import com.galsavik.jiogamestv.compose.gamedetail.screenshot.ScreenShotsComposeActivity
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsComposeActivity
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.FavouriteViewModel
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel
import com.galsavik.jiogamestv.compose.gamedetail.viewmodels.PaymentViewModel
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.jiogamesnow.ubitus.activity.UbitusGamePlayActivity
import com.galsavik.jiogamestv.models.homepage.CategoryModel
import com.galsavik.jiogamestv.models.homepage.GameModel
import com.galsavik.jiogamestv.models.homepage.GamesModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import stubs.backend.obj

/** The game details page and its jobs, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class GameDetailsJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    companion object {
        /** Before the Application is made, so ApplicationController.onCreate's own calls reach the stand-in. */
        @JvmStatic @BeforeClass fun startBackend() { BackendStandIn.start() }
    }

    /** Compose's frames on the test clock (the screens animate focus and shimmer without end). */
    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun setUp() {
        BackendStandIn.reset()
        // signed in: the session cookie the app's HTTP client forwards (RetrofitHttpInterceptor)
        com.galsavik.jiogamestv.compose.ShellTestSupport.logIn()
        // and the CDN token login keeps (HTML games' AkaToken); MyPreferenceManager is a process singleton, so what earlier
        // tests left there (the daily rating counter, the rating prompts' showings) is cleared first
        MyPreferenceManager.getInstance(app).apply { clearAllData(); putString("cdn_token", "cdn-standin"); putString("cdn_token_expiry", "1900000000") }
        // Compose's AndroidUiDispatcher.Main (paged lists collect on it) is one per JVM: a test that ended with its dispatch
        // posted leaves it waiting on a looper message the host's reset dropped, and nothing on it runs again
        com.galsavik.jiogamestv.compose.ShellTestSupport.freshFrameClock()
    }

    private fun launch(intent: Intent): Activity {
        var a: Activity? = null
        ActivityScenario.launch<Activity>(intent).onActivity { a = it }
        return a!!
    }

    private fun open(id: String, name: String) =
        launch(Intent(app, GameDetailsComposeActivity::class.java).putExtra("gameId", id).putExtra("gameName", name))

    /** Runs the screen until [done] holds (network answers arrive on other threads). */
    private fun settle(done: () -> Boolean) {
        runCatching { rule.waitUntil(15_000) { rule.waitForIdle(); done() } }
    }

    /** Runs [action] and waits for the new answer it posts. */
    private fun <T> LiveData<ApiResult<T>>.after(action: () -> Unit): ApiResult<T> {
        val before = value
        action()
        settle { value !== before && value != null && value !is ApiResult.Loading }
        return value!!
    }

    /** Every text on screen. */
    private fun screen(): List<String> = rule.onAllNodes(hasText("", substring = true), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    private fun shown(text: String) = screen().any { it.equals(text, true) }

    /** Moves the focus to the button showing [label] and presses OK on the remote. */
    private fun pressOk(label: String) {
        rule.onNodeWithText(label, ignoreCase = true).requestFocus().performKeyInput { pressKey(Key.DirectionCenter) }
        rule.waitForIdle()
    }

    private inline fun <reified T : androidx.lifecycle.ViewModel> vm(a: Activity) =
        ViewModelProvider(a as androidx.activity.ComponentActivity)[T::class.java]

    @Test
    fun detailsPageShowsTheGameFromTheStandIn() {
        val a = open("2", "Cave Runner")
        settle { screen().any { it.contains("Cave Runner") } && BackendStandIn.log().any { it.contains("/api/v2/games/gameMaster/2/details/") } }
        assertTrue(BackendStandIn.log().any { it.startsWith("GET ") && it.contains("/api/v2/games/gameMaster/2/details/") && it.endsWith("200") })
        assertTrue(screen().toString(), screen().any { it.contains("Cave Runner") })
    }

    @Test
    fun htmlGamePlaysInGameViewActivityAtItsUrl() {
        val a = open("1", "Block Drop")
        settle { shown("Play") }
        pressOk("Play")
        val started = shadowOf(app).nextStartedActivity ?: shadowOf(a).nextStartedActivity
        assertEquals(GameViewActivity::class.java.name, started.component?.className)
        assertTrue(started.getStringExtra("gamePlayUrl")!!.startsWith("https://play.games.example/html/block-drop/index.html?AkaToken=cdn-standin"))
    }

    @Test
    fun backInTheGameAsksNoGoesOnAndYesReturnsToTheDetailsPage() {
        val a = open("1", "Block Drop")
        settle { shown("Play") }
        pressOk("Play")
        val started = shadowOf(a).nextStartedActivityForResult
        val game = Robolectric.buildActivity(GameViewActivity::class.java, started.intent).setup().get()
        remote(game, KeyEvent.KEYCODE_BACK)
        // OK on "No" (the dialog's own first focus request does not land in a test: focused here) closes it, the game goes on
        val asked = ShadowDialog.getLatestDialog()
        rule.onNodeWithText("No").requestFocus()
        remote(asked, KeyEvent.KEYCODE_DPAD_CENTER)
        assertFalse(asked.isShowing)
        assertFalse(game.isFinishing)
        remote(game, KeyEvent.KEYCODE_BACK)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(screen().toString(), shown("Exit Game?"))
        remote(dialog, KeyEvent.KEYCODE_DPAD_LEFT)
        remote(dialog, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(game.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(game).resultCode)
        assertEquals(1, shadowOf(game).resultIntent.getIntExtra("gameId", 0))
    }

    /** A remote press (down and up) to a window's dispatcher. */
    private fun remote(target: Any, code: Int) {
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val e = KeyEvent(action, code)
            if (target is Activity) target.dispatchKeyEvent(e) else (target as android.app.Dialog).dispatchKeyEvent(e)
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        rule.waitForIdle()
    }

    @Test
    fun pageOpensFromARowItemAndFromTheVoiceAssistant() {
        val item = GamesModel(5, GameModel(5, "Star Blaster"), "NATIVE", "", "com.example.standin.starblaster", CategoryModel(0, ""))
        launch(Intent(app, GameDetailsComposeActivity::class.java).putExtra("gameItem", item))
        launch(Intent(app, GameDetailsComposeActivity::class.java).putExtra("VOICE_ASSISTANT", true).putExtra("gameId", 9))
        settle { screen().any { it.contains("Chess Cloud") } }
        assertTrue(BackendStandIn.log().any { it.contains("/api/v2/games/gameMaster/5/details/") })
        assertTrue(screen().toString(), screen().any { it.contains("Chess Cloud") })
    }

    @Test
    fun nativeGameLaunchesTheInstalledPackage() {
        val pkg = "com.example.standin.starblaster"
        val game = ShellTestSupport.installGame(app, pkg)
        open("5", "Star Blaster")
        settle { shown("Play") }
        pressOk("Play")
        assertEquals(game, shadowOf(app).nextStartedActivity?.component)
    }

    @Test
    fun cloudGameIsHandedToTheCloudLauncher() {
        open("9", "Chess Cloud")
        settle { shown("Play") }
        pressOk("Play")
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(UbitusGamePlayActivity::class.java.name, started.component?.className)
        assertEquals("chess_cloud", started.getStringExtra("gameLabel"))
        assertEquals(9, started.getIntExtra("gameId", 0))
    }

    /** A game that needs a controller: the remote's OK on Play shows "Connect Controller", OK on Connect Now opens the TV's remote settings (its focusable() took OK). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad")
    fun controllerGameAsksToConnectOneByTheRemote() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val a = open("7", "Sky Racer Cloud")
        settle { rule.onAllNodes(isFocused() and hasText("Play")).fetchSemanticsNodes().isNotEmpty() }
        remote(a, KeyEvent.KEYCODE_DPAD_CENTER)
        settle { shown("Connect Controller") }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)) // Connect Now takes the focus after 500 ms
        remote(ShadowDialog.getLatestDialog(), KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("stbsettings://remote", (shadowOf(app).nextStartedActivity ?: shadowOf(a).nextStartedActivity)?.dataString)
    }

    /** The unpaid state: Subscribe, no Play; OK on it shows the payments QR, whose Close takes OK (its focusable() took OK); the checkout stays unpaid. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad")
    fun paidGameShowsSubscribeNotPlayAndCheckoutEndsUnpaid() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val a = open("6", "Tile Match")
        settle { rule.onAllNodes(isFocused() and hasText("Subscribe to", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(screen().toString(), screen().any { it.startsWith("Subscribe to") } && screen().none { it.equals("Play", true) })
        remote(a, KeyEvent.KEYCODE_DPAD_CENTER)
        settle { shown("Quick and Easy Payments") }
        remote(ShadowDialog.getLatestDialog(), KeyEvent.KEYCODE_DPAD_CENTER) // on the focused Close
        assertFalse(shown("Quick and Easy Payments"))
        val pay = vm<PaymentViewModel>(a)
        assertTrue(pay.checkoutresponse.after { pay.postCheckout(6, "49", 0.0) } is ApiResult.Success)
        assertTrue(BackendStandIn.log().any { it.startsWith("CHECKOUT") && it.contains("unpaid") })
        val page = vm<GamesDetailPageViewModel>(a)
        val again = (page.detailpageresponse.after { page.getGamedetailPageData("6") } as ApiResult.Success<GameDetail>).data
        assertFalse(again.userSubscription?.isPlayable == true)
    }

    @Test
    fun myListAddAndRemoveAreStoredAndReadBack() {
        val a = open("3", "Word Grid")
        val fav = vm<FavouriteViewModel>(a)
        val page = vm<GamesDetailPageViewModel>(a)
        val body = JsonObject().apply { addProperty("game_id", "3") }
        assertTrue(fav.favouriteresponse.after { fav.RequestFavGame(body) } is ApiResult.Success)
        assertTrue((page.detailpageresponse.after { page.getGamedetailPageData("3") } as ApiResult.Success<GameDetail>).data.userDetails?.isFavorite == true)
        assertTrue(fav.favouriteresponse.after { fav.RequestFavGame(body) } is ApiResult.Success)
        assertFalse((page.detailpageresponse.after { page.getGamedetailPageData("3") } as ApiResult.Success<GameDetail>).data.userDetails?.isFavorite == true)
    }

    /** "Rate this game" by the remote: RIGHT to the fourth star, OK, then OK on Continue posts it (their focusable() took OK). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad") // the TV screen (TvStart)
    fun ratingIsPostedAndShown() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val a = open("1", "Block Drop")
        settle { rule.onAllNodes(isFocused() and hasText("Play")).fetchSemanticsNodes().isNotEmpty() }
        for (i in 1..6) if (rule.onAllNodes(isFocused() and hasText("Rate this game")).fetchSemanticsNodes().isEmpty()) remote(a, KeyEvent.KEYCODE_DPAD_DOWN)
        remote(a, KeyEvent.KEYCODE_DPAD_CENTER)
        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // the dialog's first frame
        repeat(3) { remote(dialog, KeyEvent.KEYCODE_DPAD_RIGHT) }
        remote(dialog, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(screen().toString(), shown("Impressive game")) // the four-star chips
        rule.onNode(androidx.compose.ui.test.hasSetTextAction()).performTextInput("Great fun with friends")
        // the review field keeps the D-pad under the host (its events have no input device), so the focus is put on Continue
        rule.onNodeWithText("Continue").requestFocus()
        remote(dialog, KeyEvent.KEYCODE_DPAD_CENTER)
        // the stand-in logs the POST as it answers: BACK waits for the app's "Thank you for sharing!" (else it closes the rating dialog)
        settle { BackendStandIn.log().any { it.startsWith("POST ") && it.contains("/api/v1/ratings/review") } && shown("Thank you for sharing!") }
        remote(ShadowDialog.getLatestDialog(), KeyEvent.KEYCODE_BACK) // "Thank you for sharing!": the page reads its ratings again
        settle { shown("Your Rating") && shown("Great fun with friends") }
        // the first review card shows it (the card's text was remembered from the review it showed before)
        assertTrue(screen().toString(), shown("Your Rating") && shown("Great fun with friends"))
        // rated again: OK on "Your Rating" opens the stars, not the first post's "Thank you for sharing!" (the view model kept it)
        rule.onNodeWithText("Your Rating").requestFocus()
        remote(a, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(screen().toString(), shown("Continue") && !shown("Thank you for sharing!"))
    }

    /** The all-ratings page: its sort chip, "Most Relevant" and Apply by the remote ask for the reviews again, sorted (Apply's focusable() took OK). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad")
    fun allRatingsPageSortsByTheRemote() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        launch(Intent(app, com.galsavik.jiogamestv.compose.gamedetail.rating.allrating.AllRatingComposeActivity::class.java).putExtra("game_id", 1))
        settle { shown("Nice puzzles.") }
        assertTrue(screen().toString(), shown("Nice puzzles."))
        pressOk("Most Recent")
        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // the dialog's first frame
        for (key in listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER, // into the row, its radio
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)) remote(dialog, key) // Apply
        settle { BackendStandIn.log().any { it.contains("/api/v1/ratings/review?") && it.contains("sort=relevance") } }
        assertTrue(BackendStandIn.log().any { it.contains("/api/v1/ratings/review?") && it.contains("sort=relevance") })
    }

    /** "Rate", one star, Submit: the play-feedback questions show (a plain list hid them) and Submit posts a ticked answer (its focusable() took OK). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad")
    fun playFeedbackQuestionsShowAndAnAnswerIsPosted() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        open("1", "Block Drop")
        settle { shown("Rate") }
        pressOk("Rate")
        val stars = ShadowDialog.getLatestDialog()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // the dialog's first frame
        for (key in listOf(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)) remote(stars, key)
        settle { shown("What did you like most?") }
        val questions = ShadowDialog.getLatestDialog()
        for (key in listOf(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER, // into the focused answer, its box
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)) remote(questions, key) // Submit
        settle { BackendStandIn.log().any { it.startsWith("POST ") && it.contains("/api/v1/feedback/") } }
        assertTrue(BackendStandIn.log().any { it.startsWith("POST ") && it.contains("/api/v1/feedback/") && it.endsWith("200") })
        // rated again: the questions show once more (the view model's last post closed them at once)
        settle { !shown("What did you like most?") }
        pressOk("Rate")
        val again = ShadowDialog.getLatestDialog()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        for (key in listOf(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)) remote(again, key)
        settle { shown("What did you like most?") }
        assertTrue(screen().toString(), shown("What did you like most?"))
    }

    /** A cloud game's result back on the page: the session rating (one star, Submit) opens the cloud questions; OK ticks the focused first answer (its row's focusable() took OK) and Submit posts it; Play keeps the focus. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad")
    fun cloudGameFeedbackIsPostedByTheRemote() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val a = open("9", "Chess Cloud")
        settle { shown("Play") }
        rule.mainClock.advanceTimeBy(500) // the page's focus effects have run (the buttons row's, 300 ms in), as on a TV before OK
        pressOk("Play")
        settle { shadowOf(a).peekNextStartedActivityForResult() != null }
        // what UbitusGamePlayActivity hands back when its session ends
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("gameId", 9).putExtra("CloudGameProvider", "Ubitus").putExtra("CloudGameSessionID", "s1").putExtra("enable_MQTT", true))
        settle { shown("Rate this game session") }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // the dialog's first frame
        for (key in listOf(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)) remote(ShadowDialog.getLatestDialog(), key)
        settle { shown("Tell us what went wrong?") }
        assertTrue(shown("Help us to understand the concern & \nimprove our service.")) // an & on screen, not the entity
        val questions = ShadowDialog.getLatestDialog()
        for (key in listOf(KeyEvent.KEYCODE_DPAD_CENTER, // ticks the first answer (Lag, id 1)
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)) remote(questions, key) // Submit
        settle { BackendStandIn.log().count { it.startsWith("MQTT Ubitus:") || it.startsWith("POST ") && it.contains("/api/v1/feedback/") } == 2 }
        assertTrue(BackendStandIn.log().any { it.startsWith("POST ") && it.contains("/api/v1/feedback/") && it.endsWith("200") })
        assertTrue(BackendStandIn.log().toString(), BackendStandIn.log().any { it.startsWith("MQTT Ubitus:") && it.contains("Session_Feedback") && it.contains("\"RR\":\"one,1\"") })
        // back under the closed dialogs, Play still holds the focus (OK on it did not move the focus into the pill)
        assertTrue(rule.onAllNodes(isFocused() and hasText("Play")).fetchSemanticsNodes().isNotEmpty())
    }

    /** Ten leaders: the page's leaderboard row ends in "See More", whose OK opens the full leaderboard (its focusable() took OK). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad")
    fun fullLeaderboardShowsTheGamesRanking() {
        BackendStandIn.store.data["leaderboards"].obj()["1"] = (1..10).map { linkedMapOf<String, Any?>("user_id" to "u$it", "name" to "Player$it", "score" to 10000 - it) }
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val a = open("1", "Block Drop")
        settle { rule.onAllNodes(isFocused() and hasText("Play")).fetchSemanticsNodes().isNotEmpty() }
        // DOWN to the leaderboard row (its leaders take the focus and have no click), RIGHT past nine leaders to "See More"
        for (i in 1..4) if (rule.onAllNodes(isFocused() and androidx.compose.ui.test.hasNoClickAction()).fetchSemanticsNodes().isEmpty()) remote(a, KeyEvent.KEYCODE_DPAD_DOWN)
        repeat(9) { remote(a, KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertTrue(rule.onAllNodes(isFocused() and hasText("See More")).fetchSemanticsNodes().isNotEmpty())
        remote(a, KeyEvent.KEYCODE_DPAD_CENTER)
        val started = shadowOf(app).nextStartedActivity ?: shadowOf(a).nextStartedActivity
        assertEquals(FullLeaderBoardComposeActivity::class.java.name, started?.component?.className)
        launch(started)
        settle { screen().containsAll(listOf("Player1", "Player10")) }
        assertTrue(screen().toString(), screen().containsAll(listOf("Player1", "Player10")))
        assertTrue(BackendStandIn.log().any { it.contains("/leaderboard/?") && it.contains("game_id=1") })
    }

    /** The page's "More like this" and "Recommended games" rows: OK on a card opens its game's page (their focusable() took OK). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad")
    fun recommendedGamesOpenTheirPageByTheRemote() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val a = open("1", "Block Drop")
        settle { shown("More like this") && shown("Recommended games") && rule.onAllNodes(isFocused() and hasText("Play")).fetchSemanticsNodes().isNotEmpty() }
        for (i in 1..6) if (rule.onAllNodes(isFocused() and hasText("Rate this game")).fetchSemanticsNodes().isEmpty()) remote(a, KeyEvent.KEYCODE_DPAD_DOWN)
        for (row in 1..2) {
            remote(a, KeyEvent.KEYCODE_DPAD_DOWN)
            remote(a, KeyEvent.KEYCODE_DPAD_CENTER)
            val started = shadowOf(app).nextStartedActivity ?: shadowOf(a).nextStartedActivity
            assertEquals(GameDetailsComposeActivity::class.java.name, started?.component?.className)
        }
    }

    /** The description route by the remote: UP from Play, OK on "... more info" opens it, RIGHT, OK on Back returns (their focusable() took OK). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad")
    fun descriptionPageOpensAndClosesByTheRemote() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val a = open("1", "Block Drop")
        settle { rule.onAllNodes(isFocused() and hasText("Play")).fetchSemanticsNodes().isNotEmpty() }
        val description = { screen().any { it.startsWith("Last updated") } }
        for (key in listOf(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER)) remote(a, key)
        settle { description() }
        assertTrue(screen().toString(), description())
        for (key in listOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)) remote(a, key)
        settle { !description() }
        assertFalse(screen().toString(), description())
    }

    @Test
    fun screenshotsOpenFromThePageByTheRemote() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false) // a TV: the remote, no touch
        val a = open("1", "Block Drop")
        settle { rule.onAllNodes(isFocused() and hasText("Play")).fetchSemanticsNodes().isNotEmpty() }
        remote(a, KeyEvent.KEYCODE_DPAD_DOWN) // Play -> the first of "Trailers & Screenshots"
        remote(a, KeyEvent.KEYCODE_DPAD_CENTER)
        val started = shadowOf(app).nextStartedActivity ?: shadowOf(a).nextStartedActivity
        assertEquals(ScreenShotsComposeActivity::class.java.name, started?.component?.className)
        assertTrue(started.getStringExtra("screenshotData")!!.contains("https://images.example/games/1/"))
        val shots = launch(started)
        rule.waitForIdle()
        assertFalse(shots.isFinishing)
    }

    /** OK on the trailer (the third of "Trailers & Screenshots") opens the screenshots page, whose player plays the clip the catalogue names. */
    @Test
    fun theTrailerPlaysFromThePageByTheRemote() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val a = open("1", "Block Drop")
        settle { rule.onAllNodes(isFocused() and hasText("Play")).fetchSemanticsNodes().isNotEmpty() }
        for (key in listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)) remote(a, key)
        val started = shadowOf(app).nextStartedActivity ?: shadowOf(a).nextStartedActivity
        assertEquals(ScreenShotsComposeActivity::class.java.name, started?.component?.className)
        val shots = launch(started)
        fun views(v: android.view.View): List<android.view.View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val player = { views(shots.window.decorView).filterIsInstance<com.google.android.exoplayer2.ui.PlayerView>().firstOrNull()?.player }
        settle { player()?.let { it.playerError != null || it.duration > 0 } == true }
        assertEquals(null, player()?.playerError)
        assertTrue("a 4 s clip: ${player()?.duration}", player()!!.duration in 3_900..4_100)
        assertTrue(BackendStandIn.log().any { it.startsWith("GET https://media.example/games/1/trailer.mp4") && it.endsWith("200") })
    }

    @Test
    fun comingSoonReminderRegistersOnce() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val a = open("10", "Moon Lander")
        settle { rule.onAllNodes(isFocused() and hasText("Remind Me")).fetchSemanticsNodes().isNotEmpty() }
        remote(a, KeyEvent.KEYCODE_DPAD_CENTER) // the remote's OK on the focused "Remind Me"
        settle { shown("Reminder Set") }
        assertTrue(screen().toString(), shown("Reminder Set"))
        val page = vm<GamesDetailPageViewModel>(a)
        val body = JsonObject().apply { addProperty("gameId", "10"); addProperty("channel", "3"); addProperty("topic", "GoLive") }
        assertEquals("Already registered for this topic",
            (page.reminderresponse.after { page.ReminderSetNotification(body) } as ApiResult.Success).data.message)
    }
}
