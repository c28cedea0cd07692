package com.galsavik.jiogamestv.compose.subscription

import android.content.Context
import android.content.Intent
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import stubs.backend.objs
import java.net.HttpCookie
import java.net.URI

/** SubscriptionActivity's My Plans and Browse Subscriptions against the stand-in (unpaid unless a test sets a plan). */
@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    @get:Rule
    val rule = createEmptyComposeRule()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun loggedIn() {
        BackendStandIn.reset()
        val cookie = HttpCookie("sessionid", BackendStandIn.newSession()).apply { path = "/"; maxAge = 3600 }
        PersistentCookieStore(context).add(URI("https://backend.example/"), cookie)
        // an account logged in by e-mail/SSO (the preference singleton outlives other tests' mobile logins)
        MyPreferenceManager.getInstance(context).putBoolean("MOBILE_LOGGED_IN", false)
    }

    private fun open(option: String) =
        ActivityScenario.launch<SubscriptionActivity>(Intent(context, SubscriptionActivity::class.java).putExtra("optionName", option))

    private fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** An unpaid user: My Plans has no plan; Browse Plans lists the stand-in's plans and a purchase shows the payment QR. */
    @Test
    fun unpaidUserBrowsesPlansAndGetsThePaymentQr() {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false) // a TV: the remote, no touch
        open("My Plans").use {
            waitFor("No Active Plan")
            // Browse Plans has the focus on entry and takes the remote's OK
            rule.onNodeWithText("Browse Plans").assertIsFocused().performKeyInput { pressKey(Key.DirectionCenter) }
            waitFor("Launch offer")
            rule.onAllNodes(hasText("subscribe")).onFirst().performClick()
            waitFor("Quick and Easy Payments")
        }
    }

    /** An account logged in with a mobile number cannot buy here: "Payment not Supported". */
    @Test
    fun mobileNumberAccountGetsPaymentNotSupported() {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false) // a TV: the remote, no touch
        MyPreferenceManager.getInstance(context).putBoolean("MOBILE_LOGGED_IN", true)
        open("Browse Subscriptions").use {
            waitFor("Launch offer")
            rule.onAllNodes(hasText("subscribe")).onFirst().performClick()
            waitFor("Payment not Supported")
            rule.onNodeWithText("Ok").performKeyInput { pressKey(Key.DirectionCenter) } // the remote's OK closes it
            rule.waitForIdle()
            assertTrue(rule.onAllNodes(hasText("Payment not Supported")).fetchSemanticsNodes().isEmpty())
        }
    }

    /** Only a test's own call gives the user a plan; My Plans shows it, and cancelling it leaves no active plan. */
    @Test
    fun testSetPlanShowsInMyPlansAndCancels() {
        BackendStandIn.setSubscription("11")
        open("My Plans").use {
            waitFor("Your plan")
            rule.onAllNodes(hasText("Your plan")).onFirst().performClick()
            waitFor("Cancel plan")
            rule.onNodeWithText("Cancel plan").performClick()
            rule.onNodeWithText("Confirm").performClick()
            waitFor("No Active Plan")
        }
    }

    /** A plan's price with cents (10.05) shows whole in the plan's card, not cut to "10.". */
    @Test
    fun planPriceWithCentsShowsWhole() {
        BackendStandIn.setSubscription("11")
        BackendStandIn.store.data["plan_groups"].objs().flatMap { it["plan"].objs() }.first { it["id"].toString() == "11" }["offer_price"] = 10.05
        open("My Plans").use {
            waitFor("Your plan")
            rule.onAllNodes(hasText("Your plan")).onFirst().performClick()
            waitFor("10.05 INR/30days")
        }
    }
}
