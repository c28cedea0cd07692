package com.galsavik.jiogamestv.compose.search.viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.compose.search.ComposeSearchActivity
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

/**
 * Search: a typed word finds the matching games of the game master; a word nothing matches finds none.
 * Voice search: the results of a spoken query, handed to the search page by intent, show under that query.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad") // the TV screen (TvStart)
class SearchViewModelTest {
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
    fun searchFindsTheMatchingGamesAndNothingForAnUnknownWord() {
        val activity = Robolectric.buildActivity(ComposeSearchActivity::class.java, Intent()).setup().get()
        val viewModel = ViewModelProvider(activity)[SearchViewModel::class.java]

        viewModel.search("racer")
        val found = ShellTestSupport.await(viewModel.mSearchResponse) { it is ApiResult.Success } as ApiResult.Success
        assertEquals(setOf("Street Racer", "Sky Racer Cloud"), found.data.results.map { it.name }.toSet())

        // voice search: VOICE_ASSISTANT with SEARCH_QUERY and SEARCH_RESULT (the games the spoken query found) shows those
        // results' row under its heading (its cards are images), not the empty-result message
        val voice = Intent().putExtra("VOICE_ASSISTANT", true).putExtra("SEARCH_QUERY", "racer")
            .putExtra("SEARCH_RESULT", ArrayList(found.data.results))
        val voicePage = Robolectric.buildActivity(ComposeSearchActivity::class.java, voice).setup().get()
        val texts = ShellTestSupport.awaitTexts(voicePage) { it.contains("Search Results for 'racer'") }
        assertTrue("voice results in $texts", texts.contains("Search Results for 'racer'") && !texts.contains("No Results found"))
        // shown from the intent: the page asked the game master for "racer" no second time
        assertEquals(1, BackendStandIn.log().count { it.contains("search=racer") })

        viewModel.search("zzzz")
        val none = ShellTestSupport.await(viewModel.mSearchResponse) { it is ApiResult.Success && it.data !== found.data } as ApiResult.Success
        assertEquals(0, none.data.results.size)
    }

    /** EMPTY_RESULT with no SEARCH_QUERY (no query to show) opens the page with its search field (the missing query once crashed it). */
    @Test
    fun anEmptyResultIntentWithoutAQueryOpensThePage() {
        val thrown = java.util.Collections.synchronizedList(ArrayList<Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) } // what would crash the app
        try {
            val page = Robolectric.buildActivity(ComposeSearchActivity::class.java, Intent().putExtra("EMPTY_RESULT", true)).setup().get()
            val texts = ShellTestSupport.awaitTexts(page) { it.contains("Search") }
            assertEquals(emptyList<Throwable>(), thrown.toList())
            assertTrue("page texts $texts", texts.contains("Search") && !page.isFinishing)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
