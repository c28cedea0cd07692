package di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.common.AuthInterceptor
import app.session.SessionManager
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** The host setting: the app's own HTTP client reaches a named *.example host only through the stand-in. */
@RunWith(RobolectricTestRunner::class)
class HostSettingTest {
    @Before
    fun setUp() = BackendStandIn.reset()

    @Test
    fun appClientGetsStandInAnswerForNamedHostAndUnnamedHostIsRefused() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val client = NetworkModule.provideOkHttpClient(AuthInterceptor(SessionManager(context)))
        val api = NetworkModule.provideCategoryPageService(NetworkModule.provideRetrofit(client, NetworkModule.provideMoshi()))

        val page = api.fetchCategoryPage("claim://category/k1")

        assertTrue(page.videos.contains("claim://video/v1"))
        assertTrue(BackendStandIn.log().any { it.startsWith("GET https://games-api.example/api/category/all") })

        // runCatching turns any exception from the call into a failure; use closes the response
        // after its code is read.
        val refused = runCatching {
            client.newCall(Request.Builder().url("https://unnamed-host.net/").build()).execute().use { it.code }
        }
        // Either a thrown error or a 403 passes; any other status code, 200 included, fails.
        assertEquals(true, refused.isFailure || refused.getOrNull() == 403)
        assertTrue(BackendStandIn.log().any { it.startsWith("REFUSED") && it.contains("unnamed-host.net") })
    }
}
