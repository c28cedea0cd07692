package com.galsavik.jiogamestv.activity

import android.app.Activity
import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.leanback.widget.ListRow
import app.home.HomeRowsFragment
import app.home2.ExitDialog
import app.home2.HomeNavigationFragment
import com.example.jiolivsample.WatchSession
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.detailsactivity.GameDetailsActivity
import com.galsavik.jiogamestv.fragment.MainFragment
import com.galsavik.jiogamestv.home.ExitDialogVerticalGridFragment
import com.galsavik.jiogamestv.home.GamesHomeFragment
import com.galsavik.jiogamestv.jiogamesnow.JioGamesNowFragment
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.GamesModel
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.presenter.HomeSliderPresenterTypeFive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** The older leanback shell (activity/MainActivity): its Home section's rows from the stand-in and a game opened by the remote from the banner and from a category row; its Cloud Games section with its banner; its exit dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad") // the TV screen (stubs/host/stubs/tv/TvStart)
class MainActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() { BackendStandIn.start() }
    }

    @Before
    fun setUp() {
        BackendStandIn.reset()
        ShellTestSupport.freshFrameClock()
        // a TV's windows are never in touch mode (focus moves by the remote)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
    }

    /** A remote press: down and up to the activity; an arrow nobody takes moves the focus (or, with none, gives the default one), as the view root does. */
    private fun press(activity: Activity, code: Int, direction: Int = 0, dialog: Dialog? = null) {
        val window = dialog?.window ?: activity.window
        val dispatch = { e: KeyEvent -> dialog?.dispatchKeyEvent(e) ?: activity.dispatchKeyEvent(e) }
        val handled = dispatch(KeyEvent(KeyEvent.ACTION_DOWN, code))
        // the view root moves the focus on the key's down, before its up
        val focused = window.decorView.findFocus()
        if (!handled && direction != 0) focused?.focusSearch(direction)?.requestFocus(direction) ?: window.decorView.restoreDefaultFocus()
        dispatch(KeyEvent(KeyEvent.ACTION_UP, code))
        ShellTestSupport.settle(500)
    }

    /** The shell of a logged-in user once its Home section (fragment.MainFragment's first header -> HomeNavigationFragment -> GamesHomeFragment) shows tab 109. */
    private fun shellWithHomeRows(): MainActivity {
        ShellTestSupport.logIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true).get()
        // the menu row (the stand-in's categories after My Favorites, My Downloads, Library) below the Featured slider's banner
        val texts = ShellTestSupport.awaitTexts(activity) { "My Favorites" in it }
        assertTrue("home rows in $texts", texts.containsAll(listOf("Home", "Cloud Games", "My Favorites", "Library", "Puzzle")))
        return activity
    }

    @Test
    fun homeRowsFromTheStandInAndOkOnTheBannerOpensItsGame() {
        val activity = shellWithHomeRows()
        // RIGHT from the Home header enters the Featured banner, RIGHT again turns it to Street Racer, OK opens its details
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GameDetailsActivity::class.java.name, next.component?.className)
        assertEquals("Street Racer", (next.getSerializableExtra("Single") as GamesModel).game.name)
    }

    @Test
    fun homeCategoryRowsFromTheStandInOpenAGameAndBackOnTheHeadersAsksBeforeExit() {
        val activity = shellWithHomeRows()
        // RIGHT enters the banner; DOWN goes below it: the menu row, "Recommended For You", the Sponsored row, Action (a jgsnode row)
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        repeat(4) { press(activity, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN) }
        val texts = ShellTestSupport.texts(activity)
        assertTrue("home rows in $texts", texts.containsAll(listOf("Recommended For You", "Action", "Cave Runner", "Star Blaster")))
        // OK on Action's first card opens that game's details
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GameDetailsActivity::class.java.name, next.component?.className)
        assertEquals("Cave Runner", (next.getSerializableExtra("single") as RecentlyPlayed).name)
        // BACK brings the headers, BACK on them shows the exit dialog
        val main = activity.supportFragmentManager.findFragmentById(R.id.main_browse_fragment) as MainFragment
        press(activity, KeyEvent.KEYCODE_BACK)
        assertTrue(main.isHeadersShown)
        press(activity, KeyEvent.KEYCODE_BACK)
        assertEquals(1, main.childFragmentManager.fragments.filterIsInstance<ExitDialog>().size)
    }

    @Test
    fun myFavoritesListsTheUsersFavouriteGames() {
        val activity = shellWithHomeRows()
        // RIGHT enters the banner, DOWN the menu row on My Favorites; OK lays the favourites over the home rows
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN)
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        val main = activity.supportFragmentManager.findFragmentById(R.id.main_browse_fragment) as MainFragment
        val favourites = (main.mainFragment as HomeNavigationFragment).findHomeFragment() as HomeRowsFragment
        // its rows (fragment_favourite's home_list_view) show the stand-in's favourites of the user
        val rows = favourites.rowsFragment!!.adapter!!
        assertTrue(WatchSession.waitFor { rows.size() > 0 })
        val games = (rows.get(0) as ListRow).adapter.let { row -> (0 until row.size()).map { (row.get(it) as RecentlyPlayed).name } }
        assertTrue("favourites $games", games.containsAll(listOf("Cave Runner", "Star Blaster")))
    }

    @Test
    fun homeCardsCategoryLinkOpensTheGridOfItsGameType() {
        val activity = shellWithHomeRows()
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN)
        val main = activity.supportFragmentManager.findFragmentById(R.id.main_browse_fragment) as MainFragment
        val home = (main.mainFragment as HomeNavigationFragment).findHomeFragment() as GamesHomeFragment
        // OK on a home card whose link names a category and a game type as "id/name/gtf=N"
        home.onItemClicked(null, DetailsModel(7).apply { action_type = "intent"; click_url = "1/Action/gtf=3" }, null, null)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VerticalGridViewActivity::class.java.name, next.component?.className)
        // the grid asks for the category's games of that type
        val grid = Robolectric.buildActivity(VerticalGridViewActivity::class.java, next).setup().get()
        assertTrue(WatchSession.waitFor { BackendStandIn.log().any { "category_id=1&" in it && "gametype=3" in it } })
        // and lays its cards out within this test (a layout left pending ran at the next test's start, with no app to inflate for)
        assertTrue("Cave Runner" in ShellTestSupport.awaitTexts(grid) { "Cave Runner" in it })
    }

    @Test
    fun cloudGamesHeaderShowsItsSectionAndBackOnTheHeadersAsksBeforeExit() {
        val activity = shellWithHomeRows()
        // from the banner LEFT reaches the headers, DOWN selects Cloud Games: JioGamesNowFragment with the stand-in's category menu and its jgsnode row (tab 197)
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT)
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN)
        val main = activity.supportFragmentManager.findFragmentById(R.id.main_browse_fragment) as MainFragment
        val cloud = ShellTestSupport.awaitTexts(activity) { "All cloud games" in it }
        assertTrue("cloud rows in $cloud", cloud.containsAll(listOf("Action", "Arcade", "Racing", "All cloud games")))
        // its slider's banner fills the pager above the rows
        val pager = (main.mainFragment as JioGamesNowFragment).binding!!.viewPager
        assertEquals(View.VISIBLE, pager.visibility)
        assertEquals(pager.width, pager.getChildAt(0).findViewById<View>(R.id.cover_image).width)
        // the section takes the focus (its banner); BACK brings the headers back, BACK on them shows the exit dialog
        press(activity, KeyEvent.KEYCODE_BACK)
        assertTrue(main.isHeadersShown)
        press(activity, KeyEvent.KEYCODE_BACK)
        val exit = main.childFragmentManager.fragments.filterIsInstance<ExitDialog>().single()
        assertEquals("Continue Playing", exit.requireDialog().findViewById<TextView>(R.id.btn_continue).text.toString())
        // its two buttons sit in one row: from Continue Playing RIGHT reaches Exit (the view root moves the focus on the key's
        // down; the dialog's own DOWN and UP handling, on the key's up, keeps the buttons' row and the games above)
        val dialog = exit.requireDialog()
        dialog.findViewById<View>(R.id.btn_continue).requestFocus()
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT, dialog)
        assertEquals(R.id.btn_exit, dialog.currentFocus?.id)
    }

    /** A slider row's card stops turning its pages once its row lets go of it (recycled, or the screen closed). */
    @Test
    fun sliderCardStopsTurningOnceUnbound() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val presenter = HomeSliderPresenterTypeFive(activity)
        val holder = presenter.onCreateViewHolder(FrameLayout(activity))
        presenter.onBindViewHolder(holder, HomeResponseModel(80201, "slider", "Sponsored", 4, "107", arrayListOf(DetailsModel(1), DetailsModel(2)), "", ""))
        presenter.onUnbindViewHolder(holder)
        // its first turn was due 500 ms after the bind
        ShellTestSupport.settle(1000)
        assertEquals(0, presenter.binding!!.viewPager.currentItem)
    }

    @Test
    fun okOnTheExitDialogsGameOpensItsDetailsAndClosesTheDialogBehindThem() {
        ShellTestSupport.logIn()
        // a game's details page (here the voice assistant's) stores the recommendations the exit dialog shows
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val page = Robolectric.buildActivity(GameDetailsActivity::class.java, android.content.Intent(app, GameDetailsActivity::class.java)
            .putExtra("VOICE_ASSISTANT", "1").putExtra("gameId", 2)).setup().visible().get()
        ShellTestSupport.awaitTexts(page) { "Screenshots & Videos" in it }
        ShellTestSupport.settle(500)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true)
        val activity = controller.get()
        ShellTestSupport.awaitTexts(activity) { "My Favorites" in it }
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        press(activity, KeyEvent.KEYCODE_BACK)
        press(activity, KeyEvent.KEYCODE_BACK)
        val main = activity.supportFragmentManager.findFragmentById(R.id.main_browse_fragment) as MainFragment
        val exit = main.childFragmentManager.fragments.filterIsInstance<ExitDialog>().single()
        // the dialog opens on its first recommended game: OK opens its details, which cover the shell (stopped, its state
        // saved) before the dialog's delayed dismissal runs
        val grid = exit.childFragmentManager.fragments.filterIsInstance<ExitDialogVerticalGridFragment>().single()
        repeat(40) { if (grid.gridChildCount() == 0) ShellTestSupport.settle(250) }
        grid.gridPresenter!!.gridView.getChildAt(0).performClick()
        assertEquals(GameDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        controller.pause().saveInstanceState(android.os.Bundle()).stop()
        ShellTestSupport.settle(500)
        assertTrue(!exit.isAdded)
    }
}
