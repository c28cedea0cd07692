package com.galsavik.jiogamestv.compose.login.views

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.session.SessionStore
import com.galsavik.jiogamestv.compose.ComposeMainActivity
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** Job 1 of issue 5 on LoginActivity's screens: number, OTP from the stand-in's log (a wrong one first), main screen. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    val rule = createAndroidComposeRule<LoginActivity>()

    /** The host answers Firebase Sessions' service binding (made at start) with no binder: disconnect it before the
     *  screen starts, so its client queues its messages instead of failing on a background thread. */
    private val firebaseSessions = object : ExternalResource() {
        override fun before() {
            val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
            fun bound() = app.boundServiceConnections.filter { it.javaClass.name.startsWith("com.google.firebase.sessions") }
            val end = System.currentTimeMillis() + 5000
            while (bound().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            bound().forEach { it.onServiceDisconnected(null) }
        }
    }

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(firebaseSessions).around(rule)

    @Before
    fun standIn() {
        BackendStandIn.reset()
    }

    private fun shown(text: String) = rule.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun mobileOtpLoginOpensTheMainScreen() {
        val mobile = "9876543210"
        rule.onNode(hasSetTextAction()).performTextInput(mobile)
        rule.onNodeWithText("Continue").performClick()
        rule.waitUntil(15000) { shown("Get Started") }
        val otp = BackendStandIn.log().last { it.startsWith("OTP ") }.split(" ")[1]

        rule.onNode(hasSetTextAction()).performTextInput(if (otp == "111111") "222222" else "111111")
        rule.onNodeWithText("Continue").performClick()
        rule.waitUntil(15000) { shown("Invalid OTP") }

        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput(otp)
        rule.onNodeWithText("Continue").performClick()
        val app = shadowOf(rule.activity.application)
        rule.waitUntil(15000) { rule.waitForIdle(); app.peekNextStartedActivity() != null }
        assertEquals(ComposeMainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        val prefs = MyPreferenceManager.getInstance(rule.activity)
        assertTrue(prefs.getBoolean("LOGGED_IN"))
        assertEquals("7000000001", prefs.getString("subscriber-id"))
        assertEquals(prefs.getString("cdn_token"), SingletonData.getInstance().cdnToken.cdn_token)
        val session = SessionStore.loadSession()!![0]
        assertTrue(PersistentCookieStore(rule.activity).cookies.any { it.name == "sessionid" && it.value == session })
    }
}
