package com.example.jiolivsample.ui.showcase

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.common.AuthInterceptor
import app.repository.ShowcaseRepository
import app.session.SessionManager
import app.session.SessionStore
import com.example.jiolivsample.data.local.AppDatabase
import com.example.jiolivsample.model.showcaseConfig.CategoryListElement
import com.example.jiolivsample.model.showcaseConfig.ChannelListElement
import com.example.jiolivsample.model.showcaseConfig.StaticRowElement
import com.example.jiolivsample.model.showcaseConfig.VideoListElement
import di.NetworkModule
import kotlinx.coroutines.runBlocking
import mapping.PositionProvider
import media.MediaManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** Watch: the home showcase rows, resolved through resolve/claims/v2 and kept in Room "watch-db". */
@RunWith(RobolectricTestRunner::class)
class ShowcaseViewModelTest {

    /**
     * Set again in setUp for every test and shared by the helpers below.
     */
    private lateinit var db: AppDatabase
    private lateinit var repository: ShowcaseRepository

    @Before
    fun setUp() {
        BackendStandIn.start()
        BackendStandIn.reset()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val sessionManager = SessionManager(context)
        val retrofit = NetworkModule.provideRetrofit(
            NetworkModule.provideOkHttpClient(AuthInterceptor(sessionManager)), NetworkModule.provideMoshi())
        db = AppDatabase.getInstance(context)
        // Its arguments are the auth, showcase, claim and media services, the session manager,
        // MediaManager and the category and video DAOs.
        repository = ShowcaseRepository(
            NetworkModule.provideAuthService(retrofit), NetworkModule.provideShowcaseService(retrofit),
            NetworkModule.provideClaimService(retrofit), sessionManager, MediaManager(context),
            db.getCategoryDao(), NetworkModule.provideMediaService(retrofit), db.getVideoDao())
    }

    private fun rowsAfterFetch(viewModel: ShowcaseViewModel): List<PositionProvider> {
        var rows: List<PositionProvider> = emptyList()
        // Registered before the fetch so the first emission is caught; each later emission
        // overwrites rows.
        viewModel.rows.observeForever { rows = it }
        viewModel.fetchShowCase()
        val end = System.currentTimeMillis() + 20_000
        // Stops at the first non-empty emission or after 20 s, whichever comes first.
        while (rows.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // The fetch is cancelled so no further work runs after the rows are read.
        viewModel.cancelFetch()
        return rows
    }

    @Test
    fun showcaseRowsComeResolvedInTemplateOrder() {
        val rows = rowsAfterFetch(ShowcaseViewModel(repository))

        // Positions 1 to 6 in this order, so one row that is missing or out of order fails here.
        assertEquals(listOf(1, 2, 3, 4, 5, 6), rows.map { it.position })
        // If this row has any other type, the cast throws and the test fails.
        val featured = rows[0] as VideoListElement
        assertEquals("Featured", featured.label)
        assertEquals(3, featured.items.size)
        assertEquals(3, (rows[2] as ChannelListElement).items.size)
        assertEquals(3, (rows[3] as CategoryListElement).items.size)
        // the filter row keeps its eight entries (Following ... Channels)
        assertEquals(8, (rows[4] as StaticRowElement).items?.size)
    }

    /** A session saved before the app's process started (none saved in the new process yet) is handed over to user/add. */
    @Test
    fun sessionSavedBeforeARestartIsHandedOver() {
        SessionStore.saveSession(ApplicationProvider.getApplicationContext(), BackendStandIn.newSession(), "gamer", "", "Gamer One")
        // the new process: its SessionStore has saved nothing
        SessionStore::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(null, null)
        runBlocking { repository.addUser(MutableLiveData()) }
        // last {} throws if no user/add call was logged, so a hand-over that never happened also
        // fails.
        assertTrue(BackendStandIn.log().last { it.contains("user/add") }.endsWith("200"))
    }
}
