package com.galsavik.jiogamestv.activity

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.BaseCardView
import app.home2.ExitDialog
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.detailsactivity.GameDetailsActivity
import com.galsavik.jiogamestv.fragment.MainFragment
import com.galsavik.jiogamestv.jiogamesnow.JioGamesNowFragment
import com.galsavik.jiogamestv.models.homepage.DetailsModel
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

/** Issue 25: the older leanback shell (activity/MainActivity): its Home section's rows from the stand-in and a card opened by the remote; its Cloud Games section; its exit dialog. */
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
    private fun press(activity: Activity, code: Int, direction: Int = 0) {
        val handled = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        val focused = activity.window.decorView.findFocus()
        if (!handled && direction != 0) focused?.focusSearch(direction)?.requestFocus(direction) ?: activity.window.decorView.restoreDefaultFocus()
        ShellTestSupport.settle(500)
    }

    /** The shell of a logged-in user once its Home section (fragment.MainFragment's first header -> HomeNavigationFragment -> GamesHomeFragment) shows tab 109's rows. */
    private fun shellWithHomeRows(): MainActivity {
        ShellTestSupport.logIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true).get()
        val texts = ShellTestSupport.awaitTexts(activity) { "Featured" in it }
        assertTrue("home rows in $texts", texts.containsAll(listOf("Home", "Cloud Games", "Featured", "Block Drop", "Street Racer")))
        return activity
    }

    @Test
    fun homeRowsFromTheStandInAndOkOnACardOpensItsGame() {
        val activity = shellWithHomeRows()
        // RIGHT from the Home header enters the row, RIGHT again reaches Street Racer's card, OK opens its details
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        assertEquals("Street Racer", (activity.window.decorView.findFocus() as BaseCardView).tag)
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GameDetailsActivity::class.java.name, next.component?.className)
        assertEquals("Street Racer", (next.getSerializableExtra("single") as DetailsModel).game?.name)
    }

    @Test
    fun cloudGamesHeaderShowsItsSectionAndBackOnTheHeadersAsksBeforeExit() {
        val activity = shellWithHomeRows()
        // from a card LEFT reaches the headers, DOWN selects Cloud Games: JioGamesNowFragment with the stand-in's category menu (tab 197)
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT, View.FOCUS_LEFT)
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN)
        val main = activity.supportFragmentManager.findFragmentById(R.id.main_browse_fragment) as MainFragment
        assertTrue(ShellTestSupport.awaitTexts(activity) { "Arcade" in it }.containsAll(listOf("Action", "Arcade", "Puzzle")))
        assertTrue(main.mainFragment is JioGamesNowFragment)
        // BACK on the headers shows the exit dialog (Continue Playing, Exit)
        press(activity, KeyEvent.KEYCODE_BACK)
        val exit = main.childFragmentManager.fragments.filterIsInstance<ExitDialog>().single()
        assertEquals("Continue Playing", exit.requireDialog().findViewById<TextView>(R.id.btn_continue).text.toString())
    }
}
