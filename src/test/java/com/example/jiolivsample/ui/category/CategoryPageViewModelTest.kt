package com.example.jiolivsample.ui.category

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.common.AuthInterceptor
import app.common.Result
import app.repository.CategoryPageRepository
import app.session.SessionManager
import categorypage.CategoryPageGrid
import com.example.jiolivsample.data.local.AppDatabase
import di.NetworkModule
import media.MediaManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** Watch: a category page (its videos, live streams and streamers) from the stand-in, cached in Room "watch-db". */
@RunWith(RobolectricTestRunner::class)
class CategoryPageViewModelTest {

    /**
     * Builds the same chain the app uses: an OkHttp client with AuthInterceptor, Retrofit with
     * Moshi, the category page and claim services, the category DAO and MediaManager.
     */
    private fun viewModel(categoryId: String?): CategoryPageViewModel {
        BackendStandIn.start()
        BackendStandIn.reset()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val retrofit = NetworkModule.provideRetrofit(
            NetworkModule.provideOkHttpClient(AuthInterceptor(SessionManager(context))), NetworkModule.provideMoshi())
        val repository = CategoryPageRepository(NetworkModule.provideCategoryPageService(retrofit),
            NetworkModule.provideClaimService(retrofit), AppDatabase.getInstance(context).getCategoryDao(), MediaManager(context))
        // With a null id the handle has no "category_id" key at all, which the error test relies
        // on.
        return CategoryPageViewModel(repository, SavedStateHandle(if (categoryId == null) mapOf() else mapOf("category_id" to categoryId)))
    }

    /**
     * Runs pending main-looper tasks every 50 ms until the state leaves Loading, or 20 s pass.
     */
    private fun settle(viewModel: CategoryPageViewModel): Result<CategoryPageGrid> {
        val end = System.currentTimeMillis() + 20_000
        while (viewModel.state.value is Result.Loading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // On a timeout this can still be Loading, which then fails the caller's type check.
        return viewModel.state.value
    }

    @Test
    fun categoryPageShowsItsVideosAndStreamers() {
        val state = settle(viewModel("claim://category/k1"))

        assertTrue(state is Result.Success)
        val grid = (state as Result.Success).data
        assertEquals(setOf("claim://video/v1", "claim://video/v2", "claim://video/v7"), grid.videos!!.map { it.claimId }.toSet())
        // Category k1 has no live streams, so this list is present but empty.
        assertEquals(0, grid.lives!!.size)
        assertEquals(listOf("claim://channel/c1"), grid.streamers!!.map { it.claim_id })
    }

    @Test
    fun missingCategoryIdEndsInError() {
        assertTrue(settle(viewModel(null)) is Result.Error)
    }
}
