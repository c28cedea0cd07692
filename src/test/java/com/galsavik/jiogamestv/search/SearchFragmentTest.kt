package com.galsavik.jiogamestv.search

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ListRow
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.compose.deeplinks.DeeplinkActivity
import com.galsavik.jiogamestv.fragment.CustomKeyboard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** The leanback search page (issue 14) that the SEARCH deep link (code 4400) opens: its on-screen keyboard types the query, its result rows show the games found. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad") // the TV screen (stubs/host/stubs/tv/TvStart)
class SearchFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @Before
    fun setUp() {
        BackendStandIn.reset()
        ShellTestSupport.freshFrameClock()
    }

    @Test
    fun searchDeepLinkShowsKeyboardAndResultRows() {
        ShellTestSupport.logIn()
        // as SwitchScreens.navigateToDeepLinksActivity starts it for code 4400
        val intent = Intent().putExtra("FRAGMENT_NAME", "SEARCH")
        val activity = Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup().get()
        ShellTestSupport.settle(1000)
        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        assertTrue(search.childFragmentManager.findFragmentById(R.id.mygames_list_view) is RowsSupportFragment)
        assertTrue(search.childFragmentManager.findFragmentById(R.id.keyboard_fragment) is CustomKeyboard)
        // the keys stand in a grid: DOWN from "a" reaches "f", whose OK types it and searches; the stand-in's three games fill one
        // result row of three, and no empty row follows it (one once took the focus below the results)
        val keyF = activity.findViewById<View>(R.id.key_a).focusSearch(View.FOCUS_DOWN)
        assertEquals(R.id.key_f, keyF.id)
        keyF.requestFocus()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER))
        assertTrue(ShellTestSupport.awaitTexts(activity) { "Block Drop" in it }.containsAll(listOf("f", "Search Result", "Block Drop", "Word Grid", "Star Blaster")))
        val rows = search.getResultsAdapter()!!
        val sizes = (0 until rows.size()).map { (rows.get(it) as ListRow).adapter.size() }
        assertTrue("row sizes $sizes", sizes.first() == 3 && 0 !in sizes)
    }
}
