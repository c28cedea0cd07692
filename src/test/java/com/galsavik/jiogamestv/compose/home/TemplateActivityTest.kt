/*
 * Checks that TemplateActivity, opened with a TID extra, loads and shows that tab's rows from
 * BackendStandIn. The second test runs on the TV qualifiers. It presses D-pad RIGHT and then OK,
 * and expects the game details activity to start. The server is started once for the class. Each
 * test then resets it and the frame clock before it builds the activity, so no log entry or frame
 * left from an earlier test can count.
 */
package com.galsavik.jiogamestv.compose.home

import android.content.Intent
import android.os.SystemClock
import android.view.KeyEvent
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsComposeActivity
import com.galsavik.jiogamestv.compose.ShellTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.BackendStandIn

/** Template page: the page of one tab (extra TID) shows that tab's rows from the home template. */
@RunWith(RobolectricTestRunner::class)
class TemplateActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Started once per class. The per-test reset in setUp clears what it holds between
            // tests.
            BackendStandIn.start()
        }
    }

    @Before
    fun setUp() {
        // The reset empties the request log, so the log check in each test only sees this test's
        // requests.
        BackendStandIn.reset()
        ShellTestSupport.freshFrameClock()
    }

    @Test
    fun cloudTabPageShowsItsRows() {
        // setup() takes the activity through create, start and resume, so its content is composed
        // before the texts are read.
        val activity = Robolectric.buildActivity(TemplateActivity::class.java, Intent().putExtra("TID", 197)).setup().get()
        // The predicate gets the page's current texts and decides when to stop waiting. The
        // returned texts are then asserted, so the failure message lists what was shown.
        val texts = ShellTestSupport.awaitTexts(activity) { t -> t.any { it.contains("All cloud games") } }
        assertTrue("rows of tab 197 in $texts", texts.any { it.contains("All cloud games") })
        // The log proves the rows came from a home_template request that carried tid=197.
        assertTrue(BackendStandIn.log().any { it.contains("home_template") && it.contains("tid=197") })
    }

    /** A slider row of cards (view type 10105, tab 199): RIGHT from the rail's back arrow and OK on the card open its game's details. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad") // the TV screen (TvStart)
    fun okOnASliderRowCardOpensItsGame() {
        // Giving the window focus lets D-pad key events reach a focused view.
        val activity = Robolectric.buildActivity(TemplateActivity::class.java, Intent().putExtra("TID", 199)).setup().windowFocusChanged(true).get()
        ShellTestSupport.awaitTexts(activity) { it.contains("Popular searches") }
        // With the choreographer paused, frames don't run on their own. Each key press is followed
        // by the test's own settle step.
        ShadowChoreographer.setPaused(true)
        try {
            val root = activity.window.decorView
            // In touch mode, D-pad keys don't move focus. requestFocusFromTouch leaves touch mode
            // from the focused view, or from the root if nothing has focus.
            if (root.isInTouchMode) (root.findFocus() ?: root).requestFocusFromTouch()
            for (code in listOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER)) {
                val now = SystemClock.uptimeMillis()
                // A DOWN and an UP with the same down time make one press, with the UP 50 ms
                // later. RIGHT moves focus off the rail's back arrow, and CENTER is OK on the
                // card.
                activity.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
                activity.dispatchKeyEvent(KeyEvent(now, now + 50, KeyEvent.ACTION_UP, code, 0))
                ShellTestSupport.settle(300)
            }
        } finally {
            // Unpausing in finally keeps a failed press from leaving frames paused for later
            // tests.
            ShadowChoreographer.setPaused(false)
        }
        // If nothing was started, the safe calls give null and the assertion fails, reporting the
        // expected class name.
        assertEquals(GameDetailsComposeActivity::class.java.name, Shadows.shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
