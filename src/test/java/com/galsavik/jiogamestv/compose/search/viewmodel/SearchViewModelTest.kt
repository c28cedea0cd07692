package com.galsavik.jiogamestv.compose.search.viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.compose.search.ComposeSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** Search (issue 6, job 5): a typed word finds the matching games of the game master; a word nothing matches finds none. */
@RunWith(RobolectricTestRunner::class)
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
    }

    @Test
    fun searchFindsTheMatchingGamesAndNothingForAnUnknownWord() {
        val activity = Robolectric.buildActivity(ComposeSearchActivity::class.java, Intent()).setup().get()
        val viewModel = ViewModelProvider(activity)[SearchViewModel::class.java]

        viewModel.search("racer")
        val found = ShellTestSupport.await(viewModel.mSearchResponse) { it is ApiResult.Success } as ApiResult.Success
        assertEquals(setOf("Street Racer", "Sky Racer Cloud"), found.data.results.map { it.name }.toSet())

        viewModel.search("zzzz")
        val none = ShellTestSupport.await(viewModel.mSearchResponse) { it is ApiResult.Success && it.data !== found.data } as ApiResult.Success
        assertEquals(0, none.data.results.size)
    }
}
