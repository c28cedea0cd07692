package com.galsavik.jiogamestv.compose.category

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** Category grid (issue 6, job 4): a category's first page comes from the game master, 15 a page; a short page is the last. */
@RunWith(RobolectricTestRunner::class)
class CategoryPaginationTest {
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
    fun categoryPageHoldsItsGamesAndEndsWhenShort() {
        val activity = Robolectric.buildActivity(CategoryComposeActivity::class.java,
            Intent().putExtra("id", 3).putExtra("name", "Racing").putExtra("tid", 109)).setup().get()
        val viewModel = ViewModelProvider(activity)[CategoryViewModel::class.java]
        val paging = CategoryPagination(viewModel.categoryApiService, categoryId = 3, eref_id = 0, gametype = -1)

        val page = runBlocking { paging.load(PagingSource.LoadParams.Refresh(null, 15, false)) } as PagingSource.LoadResult.Page

        val names = page.data.mapNotNull { it.name }
        assertTrue("racing games: $names", names.contains("Street Racer") && names.contains("Sky Racer Cloud"))
        assertNull(page.prevKey)
        assertNull("fewer than 15 games: the last page", page.nextKey)
        assertEquals(true, BackendStandIn.log().any { it.contains("c_id=3") && it.contains("limit=15") })
    }
}
