package com.galsavik.jiogamestv.compose.settings.subpages.Streampoint

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di3.HttpClientDefaultProvider
import app.di3.PaymentHistoryRepositoryProvider
import app.di3.RetrofitProvider
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import database2.MainFragmentDBSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** Stream location setting: a gamestream region of the stored cloud config is pinged and pinned. */
@RunWith(RobolectricTestRunner::class)
class StreamViewModelTest {
    companion object {
        /** Up before the app starts: ApplicationController stores the cloud handler config it fetches. */
        @JvmStatic @BeforeClass fun backendFirst() { BackendStandIn.start() }
    }

    /** As AppComponent builds it: the stream-point service on its own client. */
    private fun viewModel(context: Context) = StreamViewModel(
        PaymentHistoryRepositoryProvider.provide(RetrofitProvider.provide(HttpClientDefaultProvider.provide())),
        MyPreferenceManager.getInstance(context), context)

    /** Runs the main looper until [done], or for [timeoutMs]. */
    private fun waitFor(timeoutMs: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun pingedRegionIsPinnedAndReadBack() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The app's config fetch answers on the main looper and is stored in the background.
        waitFor(20_000) { runBlocking { MainFragmentDBSource().getWelreVelConfig() } != null }
        val vm = viewModel(context)
        val region = vm.streamPointers!!.gamePlay.serviceProviders.first { it.name == "gamestream" }.regions.first()

        vm.savePingData(region)
        waitFor(10_000) { vm.streamping.value != null }

        assertEquals(region.id, vm.streamping.value?.id)
        assertTrue(vm.streamping.value!!.slowPing >= 0)
        assertEquals(region.pingEndpoint, viewModel(context).selectedPin()?.pingEndpoint)
        assertTrue(BackendStandIn.log().any { it.startsWith("GET ${region.pingEndpoint}") })
    }

    @Test
    fun deletedPinIsGoneWhenTheSettingOpensAgain() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        waitFor(20_000) { runBlocking { MainFragmentDBSource().getWelreVelConfig() } != null }
        val vm = viewModel(context)
        vm.savePingData(vm.streamPointers!!.gamePlay.serviceProviders.first { it.name == "gamestream" }.regions.first())
        waitFor(10_000) { vm.streamping.value != null }

        vm.deletePin()

        assertNull(vm.streamping.value)
        assertNull(viewModel(context).streamping.value)
    }
}
