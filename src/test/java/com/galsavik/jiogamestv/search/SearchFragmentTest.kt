package com.galsavik.jiogamestv.search

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ListRow
import com.example.jiolivsample.WatchSession
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.compose.deeplinks.DeeplinkActivity
import com.galsavik.jiogamestv.fragment.CustomKeyboard
import com.galsavik.jiogamestv.models.search.Results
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

/** The leanback search page that the SEARCH deep link (code 4400) opens: its on-screen keyboard types the query, its result rows show the games found. */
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

    /** The SEARCH deep link's page, as SwitchScreens.navigateToDeepLinksActivity starts it for code 4400, once it has settled. */
    private fun openSearchPage(): Pair<DeeplinkActivity, SearchFragment> {
        ShellTestSupport.logIn()
        val intent = Intent().putExtra("FRAGMENT_NAME", "SEARCH")
        val activity = Robolectric.buildActivity(DeeplinkActivity::class.java, intent).setup().get()
        ShellTestSupport.settle(1000)
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
    }

    /** OK on [key], as the remote presses it. */
    private fun press(activity: DeeplinkActivity, key: View) {
        key.requestFocus()
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER))
    }

    private fun query(activity: DeeplinkActivity) =
        activity.findViewById<View>(R.id.keyboard_fragment).findViewById<TextView>(R.id.search_text).text.toString()

    @Test
    fun searchDeepLinkShowsKeyboardAndResultRows() {
        val (activity, search) = openSearchPage()
        assertTrue(search.childFragmentManager.findFragmentById(R.id.mygames_list_view) is RowsSupportFragment)
        assertTrue(search.childFragmentManager.findFragmentById(R.id.keyboard_fragment) is CustomKeyboard)
        // the keys stand in rows of six: DOWN from "a" reaches "g", RIGHT five times from "a" reaches "f", whose OK types it and
        // searches; the stand-in's three games fill one result row of three, and no empty row follows it (one once took the
        // focus below the results)
        val keyA = activity.findViewById<View>(R.id.key_a)
        assertEquals(R.id.key_g, keyA.focusSearch(View.FOCUS_DOWN).id)
        var keyF = keyA
        repeat(5) { keyF = keyF.focusSearch(View.FOCUS_RIGHT) }
        assertEquals(R.id.key_f, keyF.id)
        press(activity, keyF)
        assertTrue("Search Result" in ShellTestSupport.awaitTexts(activity) { "Search Result" in it })
        assertTrue(ShellTestSupport.awaitTexts(activity, read = ShellTestSupport::cardNames) { "Block Drop" in it }.containsAll(listOf("Block Drop", "Word Grid", "Star Blaster")))
        assertEquals("f", query(activity))
        val rows = search.getResultsAdapter()!!
        val sizes = (0 until rows.size()).map { (rows.get(it) as ListRow).adapter.size() }
        assertTrue("row sizes $sizes", sizes.first() == 3 && 0 !in sizes)
    }

    @Test
    fun deleteTakesBackATypedLetter() {
        val (activity, search) = openSearchPage()
        // "cax" finds nothing; delete (below the keys: DOWN from "8") takes the "x" back, and "ve" then finds Cave Runner alone
        for (key in listOf(R.id.key_c, R.id.key_a, R.id.key_x)) { press(activity, activity.findViewById(key)); ShellTestSupport.settle(500) }
        val delete = activity.findViewById<View>(R.id.key_eight).focusSearch(View.FOCUS_DOWN)
        assertEquals(R.id.key_cancel, delete.id)
        press(activity, delete)
        assertEquals("ca", query(activity))
        for (key in listOf(R.id.key_v, R.id.key_e)) { press(activity, activity.findViewById(key)); ShellTestSupport.settle(500) }
        assertEquals("cave", query(activity))
        val found = {
            val row = search.getResultsAdapter()!!.let { if (it.size() > 0) it.get(0) as ListRow else null }
            if (row?.headerItem?.name != "Search Result") emptyList() else (0 until row.adapter.size()).map { (row.adapter.get(it) as Results).name }
        }
        WatchSession.waitFor { found() == listOf("Cave Runner") }
        assertEquals(listOf("Cave Runner"), found())
    }

    @Test
    fun resultsArrivingBackToBackShowTheLastSet() {
        val (activity, search) = openSearchPage()
        // the first row: its header, and its cards' games (or its "No Results Found" text)
        val firstRow = { search.getResultsAdapter()!!.let { if (it.size() > 0) it.get(0) as ListRow else null } }
        val names = { firstRow()?.adapter?.let { a -> (0 until a.size()).map { (a.get(it) as? Results)?.name ?: a.get(it).toString() } } ?: emptyList() }
        press(activity, activity.findViewById(R.id.key_f))
        assertTrue(WatchSession.waitFor { firstRow()?.headerItem?.name == "Search Result" && names().size == 3 })
        ShellTestSupport.settle(500)
        val games = firstRow()!!.adapter.let { a -> (0 until a.size()).map { a.get(it) as Results } }
        // two answers reach the page back to back, as SearchRepository2 hands each one over (onReject, then onResults2), with
        // no idling between; the grid must end with the second: the last game alone
        for (answer in listOf(games, games.takeLast(1))) { search.onReject(); search.onResults2(ArrayList(answer)) }
        WatchSession.waitFor { names() == listOf(games.last().name) }
        ShellTestSupport.settle(500)
        assertEquals(listOf(games.last().name), names())
    }
}
