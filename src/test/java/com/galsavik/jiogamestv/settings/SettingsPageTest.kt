/*
 * Opens the settings screen through DeeplinkActivity with a live BackendStandIn session and
 * follows two entries. Help & Support leads to an FAQ entry that starts SupportPagesActivity, and
 * Manage Subscription leads to My Plans, which starts SubscriptionActivity with optionName set.
 * The scenario does not run the started activities; the test reads them from Robolectric's queue
 * of started intents. The FAQ activity is then built by hand to check that it sets up.
 */
package com.galsavik.jiogamestv.settings

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.activity.SupportPagesActivity
import com.galsavik.jiogamestv.compose.deeplinks.DeeplinkActivity
import com.galsavik.jiogamestv.compose.subscription.SubscriptionActivity
import org.junit.Assert.assertEquals
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import java.net.HttpCookie
import java.net.URI
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** The settings page (deep link 4200): Help & Support and Manage Subscription open their pages (Logout: SettingsLogoutTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SettingsPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Polls the semantics tree for up to 10 s and fails with a timeout if no node ever shows the
     * text.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Clicks the first matching node, so a label repeated elsewhere on the screen does not fail
     * the click, as it would with onNode.
     */
    private fun click(text: String) = rule.onAllNodes(hasText(text)).onFirst().performClick()
    /**
     * Waits with peek, which leaves the intent queued, then takes it with nextStartedActivity,
     * which removes it. Any earlier start that nobody took would be returned instead of the new
     * one.
     */
    private fun started(app: org.robolectric.shadows.ShadowApplication): Intent {
        rule.waitUntil(10_000) { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    @Test
    fun subPagesOpen() {
        BackendStandIn.reset()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // maxAge of 3600 keeps the cookie unexpired while the page loads.
        val cookie = HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; maxAge = 3600 }
        PersistentCookieStore(context).add(URI("https://backend.example/"), cookie)
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        ActivityScenario.launch<DeeplinkActivity>(Intent(context, DeeplinkActivity::class.java).putExtra("FRAGMENT_NAME", "SETTINGS")).use {
            waitFor("4.1.0.5")
            // All three entries must show, Logout included, though only two are followed here.
            for (item in listOf("Manage Subscription", "Help & Support", "Logout")) waitFor(item)
            click("Help & Support")
            waitFor("Frequently Asked Questions")
            // The FAQ entry appears only after Help & Support's content has loaded.
            click("Frequently Asked Questions")
            val faq = started(app)
            // The !! fails the test if the started Intent names no component.
            assertEquals(SupportPagesActivity::class.java.name, faq.component!!.className)
            // it opens with the theme the manifest gives it (an AppCompat activity)
            org.robolectric.Robolectric.buildActivity(SupportPagesActivity::class.java, faq).setup().close()
            click("Manage Subscription")
            waitFor("Browse Subscriptions")
            // My Plans is reached from the subscription page that Manage Subscription opens, and
            // the Intent it starts must carry it as optionName.
            click("My Plans")
            val plans = started(app)
            assertEquals(SubscriptionActivity::class.java.name, plans.component!!.className)
            assertEquals("My Plans", plans.getStringExtra("optionName"))
        }
    }
}
