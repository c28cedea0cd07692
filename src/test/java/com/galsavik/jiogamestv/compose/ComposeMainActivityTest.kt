package com.galsavik.jiogamestv.compose

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.BackendStandIn
import stubs.host.ExitGuard

/**
 * The main shell after login: the Home tab shows the rows of tid 109 from the
 * home template beside the left drawer with its items, and the remote's D-pad moves the focus down the drawer.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeMainActivityTest {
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
        ShellTestSupport.freshFrameClock()
    }

    @After
    fun tearDown() {
        app.common.AppConfig.baseUrl = baseUrl
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun homeTabRowsBesideTheDrawerAndDpadMovesDownTheDrawer() {
        ShellTestSupport.logIn()
        val activity = start().get()

        // the Home tab (tid 109): its slider's first game and its recommendations row, from the home template
        // (or from the home page cache, which keeps tab 109 for 10 minutes)
        val home = ShellTestSupport.awaitTexts(activity) { it.contains("Block Drop") && it.contains("Recommended for you") }
        assertTrue("rows of tab 109 in $home", home.contains("Block Drop") && home.contains("Recommended for you"))
        // the left drawer beside it, with its items (the rest, Arena, Settings and Exit, below the screen's edge)
        for (item in listOf("Search", "Home", "Cloud Games", "Instant Games", "Watch")) {
            assertTrue("$item in $home", home.contains(item))
        }

        // two presses down from the drawer's first item (Sign up/Log in), as the remote sends them
        val root = activity.window.decorView
        if (root.isInTouchMode) (root.findFocus() ?: root).requestFocusFromTouch()
        repeat(2) { press(activity, KeyEvent.KEYCODE_DPAD_DOWN) }
        assertEquals(listOf("Home"), focusedTexts(root))
    }

    /** OK on the drawer's last item, Exit, finishes the main screen, and 2.5 s later the app ends its process (status 0): the delayed exit is posted to the main looper, so it outlives the composition. */
    @Test
    fun okOnExitFinishesTheMainScreen() {
        ShellTestSupport.logIn()
        // the set-top box's serial number, which the exit's analytics sync sends ("dsn")
        android.provider.Settings.Secure.putString(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver, "user_serial_number", "STB-TEST-0001")
        val controller = start()
        val activity = controller.get()
        ShellTestSupport.awaitTexts(activity) { it.contains("Recommended for you") }
        val root = activity.window.decorView
        if (root.isInTouchMode) (root.findFocus() ?: root).requestFocusFromTouch()
        repeat(8) { press(activity, KeyEvent.KEYCODE_DPAD_DOWN) }
        assertEquals(listOf("Exit Arcadia"), focusedTexts(root))
        ExitGuard.clear()
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        // 2.6 s on the main looper: the exit the guard turns into a SecurityException comes out of the posted job
        try {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2600))
        } catch (e: RuntimeException) {
            if (generateSequence<Throwable>(e) { it.cause }.none { it is SecurityException }) throw e
        }
        assertEquals(0, ExitGuard.lastExit())
    }

    /** A banner whose click_url carries a template code (2007) opens the template page of its tab by the remote's OK. */
    @Test
    fun okOnABannerWithATemplateCodeOpensTheTemplatePage() {
        ShellTestSupport.logIn()
        val activity = start().get()
        ShellTestSupport.awaitTexts(activity) { it.contains("More Details") }
        val root = activity.window.decorView
        if (root.isInTouchMode) (root.findFocus() ?: root).requestFocusFromTouch()
        // RIGHT from the drawer to the Featured banner (Block Drop), OK into it, OK on its "More Details"
        for (key in listOf(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER)) press(activity, key)
        val started = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(com.galsavik.jiogamestv.compose.home.TemplateActivity::class.java.name, started?.component?.className)
        assertEquals(166, started.getIntExtra("TID", 0))
    }

    /**
     * The main screen, its window focused, with frames at the display's vsync steps from its start, as on a TV: Robolectric's
     * default runs each frame at once and moves the clock on, so the drawer's scroll-into-view animation, when the home rows
     * come (from the home page cache) while setup() idles, would never let the looper go idle.
     */
    private fun start(): ActivityController<ComposeMainActivity> {
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(ComposeMainActivity::class.java).setup()
        // its first frame (the window's first traversal) before it takes the window focus
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay())
        return controller.windowFocusChanged(true)
    }

    private fun press(activity: android.app.Activity, code: Int) {
        val now = SystemClock.uptimeMillis()
        activity.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0))
        activity.dispatchKeyEvent(KeyEvent(now, now + 50, KeyEvent.ACTION_UP, code, 0))
        ShellTestSupport.settle(300)
    }

    /** The texts of the focused Compose node (the drawer row: its title). */
    private fun focusedTexts(v: android.view.View): List<String> {
        val out = ArrayList<String>()
        fun texts(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
            n.children.forEach { texts(it) }
        }
        fun find(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.Focused) == true) texts(n) else n.children.forEach { find(it) }
        }
        fun walk(w: android.view.View) {
            if (w is ViewRootForTest) find(w.semanticsOwner.unmergedRootSemanticsNode)
            if (w is android.view.ViewGroup) for (i in 0 until w.childCount) walk(w.getChildAt(i))
        }
        walk(v)
        return out
    }
}
