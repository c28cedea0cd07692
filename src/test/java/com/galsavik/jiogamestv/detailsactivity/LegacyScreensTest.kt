package com.galsavik.jiogamestv.detailsactivity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.view.KeyEvent
import android.view.View
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.VerticalGridView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.gamehome.BannerPagerAdapter
import com.example.jiolivsample.WatchSession
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.GameViewActivity
import com.galsavik.jiogamestv.activity.LeaderBoardActivity
import com.galsavik.jiogamestv.activity.LibraryVerticalGridViewActivity
import com.galsavik.jiogamestv.activity.ScreenshotActivityGame
import com.galsavik.jiogamestv.activity.SearchActivity
import com.galsavik.jiogamestv.activity.VerticalGridViewActivity
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsComposeActivity
import com.galsavik.jiogamestv.fragment.CustomKeyboard
import com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.JioGamesNowEarlyAccessActivity
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.models.homepage.CategoryModel
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.GameModel
import com.galsavik.jiogamestv.models.homepage.GamesModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.verticalgridview.VerticalGridFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/**
 * The older leanback screens that the leanback details page (GameDetailsActivity, the global-search and voice
 * assistant entry) opens by the remote, each as the page starts it (the intent resolves through the manifest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad") // the TV screen (stubs/host/stubs/tv/TvStart)
class LegacyScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStandIn.start() }
    }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        BackendStandIn.reset()
        ShellTestSupport.freshFrameClock()
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        // signed in as the login leaves it: the session cookie for the hosts these screens call
        ShellTestSupport.logIn("api", "api.gamestore", "games-api", "api.service")
    }

    /** MyPreferenceManager is a process singleton: the page's rating prompt counts its showings there, which later tests read. */
    @After
    fun clearPreferences() {
        MyPreferenceManager.getInstance(app).clearAllData()
    }

    /** Cave Runner's page as the TV's voice assistant opens it (game 2: its screenshots, eleven leaders, category Action). */
    private fun openPage(): GameDetailsActivity {
        val intent = Intent(app, GameDetailsActivity::class.java).putExtra("VOICE_ASSISTANT", "1").putExtra("gameId", 2)
        val page = Robolectric.buildActivity(GameDetailsActivity::class.java, intent).setup().visible().get()
        assertTrue(ShellTestSupport.awaitTexts(page) { "Screenshots & Videos" in it }.contains("Cave Runner"))
        return page
    }

    /** A remote press: down and up to the window; an arrow nobody takes moves the focus, as a TV's view root does. */
    private fun press(activity: Activity, code: Int) {
        val taken = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        val direction = mapOf(KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP, KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT)[code]
        if (!taken && direction != null) activity.window.decorView.findFocus()?.let { it.focusSearch(direction)?.requestFocus(direction) }
        ShellTestSupport.settle(300)
    }

    /** The activity the page started, checked against the manifest. */
    private fun started(page: Activity, expected: Class<*>): Intent {
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(expected.name, intent?.component?.className)
        assertNotNull("declared in the manifest", app.packageManager.resolveActivity(intent, 0))
        return intent
    }

    /** From the page's first focus (its play button below the rows): UP into the rows, UP twice more to the button row (Favourite, above the first screenshot), RIGHT [rights] times, where button [id] has the focus; OK on it. */
    private fun pressButton(page: Activity, rights: Int, id: Int) {
        repeat(3) { press(page, KeyEvent.KEYCODE_DPAD_UP) }
        repeat(rights) { press(page, KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertEquals(id, page.window.decorView.findFocus()?.id)
        press(page, KeyEvent.KEYCODE_DPAD_CENTER)
    }

    @Test
    fun playOnThePagesFirstFocusStartsTheGame() {
        MyPreferenceManager.getInstance(app).apply { putString("cdn_token", "cdn-standin"); putString("cdn_token_expiry", "1900000000") } // as login leaves it
        val page = openPage()
        // the page's first focus is its "Play game"; OK starts the HTML game (played by the remote) in GameViewActivity
        assertTrue(WatchSession.waitFor { page.window.decorView.findFocus()?.id == R.id.playButton })
        press(page, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(2, started(page, GameViewActivity::class.java).getIntExtra("gameId", 0))
    }

    @Test
    fun searchKeyOpensTheLeanbackSearch() {
        val page = openPage()
        press(page, KeyEvent.KEYCODE_SEARCH)
        val search = Robolectric.buildActivity(SearchActivity::class.java, started(page, SearchActivity::class.java)).setup().get()
        ShellTestSupport.settle(500)
        val fragment = search.supportFragmentManager.findFragmentById(R.id.search_fragment)!!
        assertTrue(fragment.childFragmentManager.findFragmentById(R.id.keyboard_fragment) is CustomKeyboard)
    }

    @Test
    fun tagButtonOpensTheCategoryGridOfTheGame() {
        val page = openPage()
        // RIGHT once along the button row to the tag
        pressButton(page, 1, R.id.action)
        val intent = started(page, VerticalGridViewActivity::class.java)
        assertEquals(1, intent.getIntExtra("id", 0))
        val screen = Robolectric.buildActivity(VerticalGridViewActivity::class.java, intent).setup().visible()
        val grid = screen.get()
        // the stand-in's Action games; selecting one loads its background after 300 ms (that once threw), OK opens its details
        assertTrue(ShellTestSupport.awaitTexts(grid, read = ShellTestSupport::cardNames) { "Dungeon Quest" in it }.containsAll(listOf("Cave Runner", "Star Blaster")))
        ShellTestSupport.settle(600)
        // the stand-in's only page ends with "next": null, so selecting near its end asks for no further page
        assertEquals("", (grid.supportFragmentManager.findFragmentById(R.id.vertical_grid_fragment) as VerticalGridFragment).nextPageUrl)
        press(grid, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("2", started(grid, GameDetailsComposeActivity::class.java).getStringExtra("gameId"))
        // BACK closes the grid (its pause let go of the keyboard's listener with a null the keyboard once refused)
        press(grid, KeyEvent.KEYCODE_BACK)
        assertTrue(grid.isFinishing)
        screen.pause().stop().destroy()
    }

    @Test
    fun earlyAccessButtonOpensTheEarlyAccessScreen() {
        val page = openPage()
        // RIGHT three times along the button row to Early access
        pressButton(page, 3, R.id.btn_earlyaccess)
        val intent = started(page, JioGamesNowEarlyAccessActivity::class.java)
        assertTrue(intent.getBooleanExtra("GameDetailsActivity", false))
        // opened by the page (no deep link), BACK only closes it: the page is below it
        val screen = Robolectric.buildActivity(JioGamesNowEarlyAccessActivity::class.java, intent).setup().get()
        press(screen, KeyEvent.KEYCODE_BACK)
        assertTrue(screen.isFinishing)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun applyEarlyAccessOnACloudGamesPageOpensTheEarlyAccessScreen() {
        // Puzzle Stream (game 11, cloud): without early access the page focuses its "Apply early access"; OK opens the form
        val intent = Intent(app, GameDetailsActivity::class.java).putExtra("VOICE_ASSISTANT", "1").putExtra("gameId", 11)
        val page = Robolectric.buildActivity(GameDetailsActivity::class.java, intent).setup().visible().get()
        assertTrue(WatchSession.waitFor { page.window.decorView.findFocus()?.id == R.id.earlyAccessButton })
        assertEquals("Apply early access", page.findViewById<android.widget.Button>(R.id.earlyAccessButton).text.toString())
        press(page, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(started(page, JioGamesNowEarlyAccessActivity::class.java).getBooleanExtra("GameDetailsActivity", false))
    }

    @Test
    fun libraryListsTheCategoriesAndOpensOne() {
        // as the older home's Library card starts it
        val library = Robolectric.buildActivity(LibraryVerticalGridViewActivity::class.java,
            Intent(app, LibraryVerticalGridViewActivity::class.java).putExtra("name", "Library")).setup().visible().get()
        // the stand-in's categories with more than three games, by name
        val texts = ShellTestSupport.awaitTexts(library) { "Puzzle" in it }
        assertTrue(texts.containsAll(listOf("Arcade", "Puzzle")) && "Racing" !in texts)
        // RIGHT along the keyboard's first row (six keys) into the grid, OK on its first category
        repeat(6) { press(library, KeyEvent.KEYCODE_DPAD_RIGHT) }
        press(library, KeyEvent.KEYCODE_DPAD_CENTER)
        val intent = started(library, VerticalGridViewActivity::class.java)
        assertEquals(4, intent.getIntExtra("id", 0))
        assertEquals("Arcade", intent.getStringExtra("name"))
    }

    @Test
    fun bannerCategoryLinkOpensTheCategoryGrid() {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // a home banner whose link names a category as "name/id" (the leanback home's slider)
        val banner = DetailsModel(7).apply { action_type = "intent"; click_url = "Action/1" }
        val page = BannerPagerAdapter(host, arrayListOf(banner)).instantiateItem(android.widget.FrameLayout(host), 0)
        page.performClick()
        val intent = started(host, VerticalGridViewActivity::class.java)
        assertEquals(1, intent.getIntExtra("id", 0))
        assertEquals("Action", intent.getStringExtra("name"))
    }

    @Test
    fun bannerGameLaunchWithoutAStoredTokenExpiryStartsTheGame() {
        // no CDN token cached or stored (the expiry reads as "")
        SingletonData.getInstance().cdnToken = null
        MyPreferenceManager.getInstance(app).clearAllData()
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // a home banner that launches the HTML game Block Drop (game 1)
        val game = GamesModel(1, GameModel(1, "Block Drop"), "HTML", "https://play.games.example/html/block-drop/", "", CategoryModel(4, "Arcade"))
        val banner = DetailsModel(8).apply { action_type = "game_launch"; games = mutableListOf(game) }
        BannerPagerAdapter(host, arrayListOf(banner)).instantiateItem(android.widget.FrameLayout(host), 0).performClick()
        assertEquals(1, started(host, GameViewActivity::class.java).getIntExtra("gameId", 0))
    }

    @Test
    fun screenshotOpensTheScreenshotViewer() {
        val page = openPage()
        // UP into the screenshots row, RIGHT to the second screenshot, OK
        press(page, KeyEvent.KEYCODE_DPAD_UP)
        press(page, KeyEvent.KEYCODE_DPAD_RIGHT)
        press(page, KeyEvent.KEYCODE_DPAD_CENTER)
        val intent = started(page, ScreenshotActivityGame::class.java)
        val viewer = Robolectric.buildActivity(ScreenshotActivityGame::class.java, intent).setup().visible().get()
        ShellTestSupport.settle(500)
        // the two screenshots (the trailer stays out of the viewer's row), the chosen one selected and shown full screen
        val rows = (viewer.supportFragmentManager.findFragmentById(R.id.screenshotfragment) as RowsSupportFragment).adapter!!
        assertEquals(2, (rows.get(0) as ListRow).adapter.size())
        assertEquals(1, viewer.findViewById<HorizontalGridView>(androidx.leanback.R.id.row_content).selectedPosition)
        assertEquals(viewer.resources.displayMetrics.widthPixels, viewer.findViewById<View>(R.id.screenshot_views).layoutParams.width)
        // the image, once loaded, lies under the page's gradient, which lets it show through (an opaque one once hid it)
        val shown = viewer.findViewById<View>(R.id.screenshot_views)
        assertTrue(WatchSession.waitFor { shown.background is LayerDrawable })
        val gradient = ((shown.background as LayerDrawable).getDrawable(1) as BitmapDrawable).bitmap
        assertTrue(android.graphics.Color.alpha(gradient.getPixel(gradient.width / 2, gradient.height / 2)) < 255)
    }

    @Test
    fun viewAllOpensTheLeaderboard() {
        val page = openPage()
        // UP into the screenshots row, DOWN to the leaderboard row: more than ten leaders put "View All" first
        press(page, KeyEvent.KEYCODE_DPAD_UP)
        press(page, KeyEvent.KEYCODE_DPAD_DOWN)
        press(page, KeyEvent.KEYCODE_DPAD_CENTER)
        val board = Robolectric.buildActivity(LeaderBoardActivity::class.java, started(page, LeaderBoardActivity::class.java)).setup().visible().get()
        // the eleven leaders in rows of six, and the player's own card
        val texts = ShellTestSupport.awaitTexts(board) { "Omar" in it }
        assertTrue(texts.containsAll(listOf("Ravi", "3300", "Omar", "StandInPlayer")))
        assertEquals(2, board.findViewById<VerticalGridView>(R.id.home_list_view).adapter!!.itemCount)
    }
}
