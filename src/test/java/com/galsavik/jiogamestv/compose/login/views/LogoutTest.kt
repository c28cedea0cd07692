package com.galsavik.jiogamestv.compose.login.views

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.compose.ComposeMainActivity
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import java.net.CookieHandler
import java.net.CookieManager
import java.net.HttpCookie
import java.net.URI

/** Logout: the main screen's drawer → Settings → Logout → Yes ends the session at the back end, clears the stored
 *  login and cookies, and opens LoginActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad") // the TV screen (stubs/host/stubs/tv/TvStart)
class LogoutTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private fun click(text: String) = rule.onAllNodes(hasText(text)).onFirst().performClick()
    private fun waitFor(text: String) = rule.waitUntil(15_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** The drawer's watch fragment sets the watch host process-wide: put it back for the tests after this one. */
    private val baseUrl = app.common.AppConfig.baseUrl

    @After
    fun tearDown() {
        app.common.AppConfig.baseUrl = baseUrl
    }

    @Test
    fun logoutFromSettingsReturnsToLogin() {
        BackendStandIn.start()
        BackendStandIn.reset()
        com.galsavik.jiogamestv.compose.ShellTestSupport.freshFrameClock()
        val context = ApplicationProvider.getApplicationContext<Context>()
        (CookieHandler.getDefault() as CookieManager).cookieStore.add(URI("https://backend.example/"),
            HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; maxAge = 3600 })
        MyPreferenceManager.getInstance(context).putBoolean("LOGGED_IN", true)
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        ActivityScenario.launch(ComposeMainActivity::class.java).use {
            rule.waitUntil(15_000) { rule.onAllNodes(hasContentDescription("Settings") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
            rule.onNode(hasContentDescription("Settings") and hasClickAction()).performClick()
            waitFor("Logout")
            click("Logout")
            waitFor("Are you sure, You want to Logout?")
            click("Yes")
            // The view model collects the answer on Dispatchers.Main (the compose rule's test main dispatcher here): it runs
            // when the main looper is idled; the rule recomposes
            val started = mutableListOf<String?>()
            rule.waitUntil(15_000) {
                shadowOf(Looper.getMainLooper()).idle()
                started += generateSequence { app.nextStartedActivity }.map { it.component?.className }
                LoginActivity::class.java.name in started
            }
            // a recomposition after the answer must not open login again
            rule.waitForIdle()
            started += generateSequence { app.nextStartedActivity }.map { it.component?.className }
            assertEquals(1, started.count { it == LoginActivity::class.java.name })
        }
        assertTrue(BackendStandIn.log().any { it.contains("/account/sso_logout/") && it.contains("200") })
        assertFalse(MyPreferenceManager.getInstance(context).getBoolean("LOGGED_IN"))
        assertEquals(emptyList<HttpCookie>(), (CookieHandler.getDefault() as CookieManager).cookieStore.cookies)
        assertEquals(emptyList<HttpCookie>(), PersistentCookieStore(context).cookies)
    }
}
