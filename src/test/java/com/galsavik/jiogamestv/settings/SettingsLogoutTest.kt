/*
 * Drives the settings screen with D-pad keys as a TV remote would: it focuses Logout and presses
 * OK, then does the same on the dialog's Yes. It then checks that logout reached the sso_logout
 * endpoint of BackendStandIn and that LoginActivity was started. It also checks that the stored
 * session string is emptied, the SSO flag is set to false, no cookie_ preference keys remain and
 * the ISLOGOUT flag is set.
 */
package com.galsavik.jiogamestv.settings

import android.content.Context
import android.content.Intent
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.compose.deeplinks.DeeplinkActivity
import com.galsavik.jiogamestv.compose.login.views.LoginActivity
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import java.net.HttpCookie
import java.net.URI

/**
 * The notouch and dpad qualifiers give the screen a device with a D-pad and no touchscreen, unlike
 * SettingsPageTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad")
class SettingsLogoutTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * An empty rule launches nothing, so the test starts the activity itself with the deep-link
     * Intent through ActivityScenario.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /** Settings (deep link 4200) → Logout → Yes (the remote's keys): the session ends at the back end, the stored login goes as from the drawer's settings, the login opens. */
    @Test
    fun logoutEndsTheSessionAndClearsTheLogin() {
        BackendStandIn.reset()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A positive maxAge (one hour) keeps the cookie unexpired for the test's run.
        PersistentCookieStore(context).add(URI("https://backend.example/"),
            HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; maxAge = 3600 })
        // Mode 0 is Context.MODE_PRIVATE; this is the cookie store's own preference file, whose
        // entries logout must clear.
        val cookiePrefs = context.getSharedPreferences(PersistentCookieStore.PREFS_NAME, 0)
        // commit() writes synchronously, so the seeded session string and SSO flag are stored
        // before the activity starts.
        cookiePrefs.edit().putString("session_cookie", "sessionid=stored").putBoolean("LOGIN_VIA_SSO", true).commit()
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false) // a TV: the remote, no touch
        ActivityScenario.launch<DeeplinkActivity>(Intent(context, DeeplinkActivity::class.java).putExtra("FRAGMENT_NAME", "SETTINGS")).use {
            // Waits up to 10 s for Logout to appear, which shows the settings list has loaded.
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("Logout")).fetchSemanticsNodes().isNotEmpty() }
            // onFirst tolerates several nodes with this text. Focus followed by DirectionCenter
            // stands for the remote's OK rather than a touch click.
            rule.onAllNodes(hasText("Logout")).onFirst().requestFocus().performKeyInput { pressKey(Key.DirectionCenter) }
            // the remote's OK on the dialog's Yes
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("Yes")).fetchSemanticsNodes().isNotEmpty() }
            // onNode needs exactly one node with the text, so a second "Yes" on screen would fail
            // the test here.
            rule.onNode(hasText("Yes")).requestFocus().performKeyInput { pressKey(Key.DirectionCenter) }
            var login = false
            // Each poll empties the queue of started intents. nextStartedActivity removes the
            // intent it returns and gives null when the queue is empty, which ends the loop. Once
            // any intent names LoginActivity, login stays true, even if other starts come before
            // or after it.
            rule.waitUntil(10_000) {
                // Lets pending recompositions and posted work finish before the queue is read.
                rule.waitForIdle()
                while (true) if ((app.nextStartedActivity ?: break).component?.className == LoginActivity::class.java.name) login = true
                login
            }
        }
        // Checked after use has closed the scenario; the logged line must name sso_logout and
        // carry 200.
        assertTrue(BackendStandIn.log().any { it.contains("/account/sso_logout/") && it.contains("200") })
        // The key must remain with an empty value: if it had been removed, getString would return
        // the null default and the test would fail.
        assertEquals("", cookiePrefs.getString("session_cookie", null))
        // The default is true, so this passes only if false is stored, not if the key was removed.
        assertEquals(false, cookiePrefs.getBoolean("LOGIN_VIA_SSO", true))
        // None of the keys in the cookie preference file may start with cookie_.
        assertTrue(cookiePrefs.all.keys.none { it.startsWith("cookie_") })
        assertTrue(MyPreferenceManager.getInstance(context).getBoolean(MyPreferenceManager.ISLOGOUT))
    }
}
