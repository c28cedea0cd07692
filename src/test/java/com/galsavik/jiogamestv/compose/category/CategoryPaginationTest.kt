package com.galsavik.jiogamestv.compose.category

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.galsavik.jiogamestv.compose.ShellTestSupport
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import stubs.backend.BackendStandIn

/** Category grid: a category's pages come from the game master, 15 a page, the next one by the `next` link; a short page is the last. */
@RunWith(RobolectricTestRunner::class)
class CategoryPaginationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /** Before each test, and after (the games a test added go before the next class's tests). */
    @Before
    @After
    fun setUp() {
        BackendStandIn.reset()
    }

    @Test
    fun categoryPagesOnByItsNextLinkAndEndsWhenShort() {
        // 17 racing games: the catalogue's two and 15 more, so a full first page and a short second one
        val games = BackendStandIn.store.table("games")
        val racer = games.first { it["name"] == "Street Racer" }
        repeat(15) { games.add(HashMap(racer).apply { put("id", 100 + it); put("name", "Racer $it") }) }
        val activity = Robolectric.buildActivity(CategoryComposeActivity::class.java,
            Intent().putExtra("id", 3).putExtra("name", "Racing").putExtra("tid", 109)).setup().get()
        val viewModel = ViewModelProvider(activity)[CategoryViewModel::class.java]
        val paging = CategoryPagination(viewModel.categoryApiService, categoryId = 3, eref_id = 0, gametype = -1)

        val first = runBlocking { paging.load(PagingSource.LoadParams.Refresh(null, 15, false)) } as PagingSource.LoadResult.Page
        val names = first.data.mapNotNull { it.name }
        assertTrue("racing games: $names", names.size == 15 && names.contains("Street Racer") && names.contains("Sky Racer Cloud"))
        assertNull(first.prevKey)
        assertEquals(2, first.nextKey)
        assertEquals(true, BackendStandIn.log().any { it.contains("c_id=3") && it.contains("limit=15") })

        val second = runBlocking { paging.load(PagingSource.LoadParams.Append(2, 15, false)) } as PagingSource.LoadResult.Page
        assertEquals(listOf("Racer 13", "Racer 14"), second.data.mapNotNull { it.name })
        assertEquals(1, second.prevKey)
        assertNull("fewer than 15 games: the last page", second.nextKey)
        assertEquals(true, BackendStandIn.log().any { it.contains("c_id=3") && it.contains("offset=15") })
    }

    /** A category of exactly 15 games: its one full page has no next link, so it is the last (no load of a "null" link after it). */
    @Test
    fun aCategoryThatExactlyFillsItsLastPageEndsThere() {
        val games = BackendStandIn.store.table("games")
        val racer = games.first { it["name"] == "Street Racer" }
        repeat(13) { games.add(HashMap(racer).apply { put("id", 100 + it); put("name", "Racer $it") }) }
        val activity = Robolectric.buildActivity(CategoryComposeActivity::class.java,
            Intent().putExtra("id", 3).putExtra("name", "Racing").putExtra("tid", 109)).setup().get()
        val viewModel = ViewModelProvider(activity)[CategoryViewModel::class.java]
        val paging = CategoryPagination(viewModel.categoryApiService, categoryId = 3, eref_id = 0, gametype = -1)

        val only = runBlocking { paging.load(PagingSource.LoadParams.Refresh(null, 15, false)) } as PagingSource.LoadResult.Page
        assertEquals(15, only.data.size)
        assertNull("15 games, no next link: the last page", only.nextKey)
    }

    @Test
    fun aRowsMoreCardOpensItsCategoryTitledByItsGames() {
        // a home row's "See More" card (GameItemClick) passes the row's category id and no name
        ShellTestSupport.freshFrameClock()
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        SwitchScreens.navigateToGameCategoryPage(host, 1, 0, 103, null)
        val page = Robolectric.buildActivity(CategoryComposeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val texts = ShellTestSupport.awaitTexts(page) { "Action" in it }
        assertTrue("the page's title: $texts", "Action" in texts)
    }
}
