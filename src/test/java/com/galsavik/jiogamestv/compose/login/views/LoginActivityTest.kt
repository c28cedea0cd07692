/*
 * UI tests of LoginActivity through a compose rule on the TV qualifiers, each run against a
 * freshly reset BackendStandIn. They find fields by their set-text action and buttons by their
 * text, and wait on shown(text) for each screen to appear. A login counts as done when the
 * application's next started activity is ComposeMainActivity. The first test also checks the
 * stored preferences, the session and the session cookie. Failure paths are checked first: a wrong
 * OTP and a wrong password. Then come the forgot-password reset and the mobile number rule.
 */
package com.galsavik.jiogamestv.compose.login.views

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn

/** LoginActivity's screens: mobile + OTP login (a wrong OTP first), user name + password login (a wrong password
 *  first), both ending on the main screen; forgot password (a wrong OTP first) then login with the new password; and the
 *  mobile number rule. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi-notouch-dpad") // the TV screen (stubs/host/stubs/tv/TvStart)
class LoginActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Started once per class. standIn resets it before each test.
            BackendStandIn.start()
        }
    }

    @get:Rule
    val rule = createAndroidComposeRule<LoginActivity>()

    @Before
    fun standIn() {
        BackendStandIn.reset()
    }

    /**
     * fetchSemanticsNodes does not assert, so shown can return false while waitUntil keeps
     * polling. By default hasText matches the whole text.
     */
    private fun shown(text: String) = rule.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun mobileOtpLoginOpensTheMainScreen() {
        val mobile = "9876543210"
        // onNode needs exactly one match, so the first screen must have a single text field.
        rule.onNode(hasSetTextAction()).performTextInput(mobile)
        rule.onNodeWithText("Continue").performClick()
        // "Get Started" marks the OTP screen, which appears once the OTP request has been
        // answered.
        rule.waitUntil(15000) { shown("Get Started") }
        // Takes the code from the latest log entry starting with "OTP ": the second
        // space-separated word.
        val otp = BackendStandIn.log().last { it.startsWith("OTP ") }.split(" ")[1]

        // Chooses a code that cannot equal the issued one. If the issued code is 111111, 222222 is
        // typed; otherwise 111111.
        rule.onNode(hasSetTextAction()).performTextInput(if (otp == "111111") "222222" else "111111")
        rule.onNodeWithText("Continue").performClick()
        rule.waitUntil(15000) { shown("Invalid OTP") }

        // performTextInput adds to the field's text, so the wrong code is cleared first.
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput(otp)
        rule.onNodeWithText("Continue").performClick()
        val app = shadowOf(rule.activity.application)
        // waitForIdle lets each poll recompose. peekNextStartedActivity doesn't consume the
        // intent, so nextStartedActivity below still returns it.
        rule.waitUntil(15000) { rule.waitForIdle(); app.peekNextStartedActivity() != null }
        assertEquals(ComposeMainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        val prefs = MyPreferenceManager.getInstance(rule.activity)
        assertTrue(prefs.getBoolean("LOGGED_IN"))
        assertEquals("7000000001", prefs.getString("subscriber-id"))
        // The CDN token saved in preferences must be the one SingletonData holds.
        assertEquals(prefs.getString("cdn_token"), SingletonData.getInstance().cdnToken.cdn_token)
        val session = SessionStore.loadSession()!![0]
        // The persistent cookie store must hold a sessionid cookie with the same value
        // SessionStore saved.
        assertTrue(PersistentCookieStore(rule.activity).cookies.any { it.name == "sessionid" && it.value == session })
    }

    @Test
    fun userNameAndPasswordLoginAfterAWrongPassword() {
        // Sets the password on BackendStandIn's default user before the login screens use it.
        BackendStandIn.store.defaultUser()["password"] = "Play@1234"
        rule.onNodeWithText("Continue with Username").performClick()
        rule.waitUntil(5000) { shown("FORGOT PASSWORD") }
        // On the user name screen, field 0 is the user name and field 1 the password.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("StandInPlayer")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("Wrong@123")
        rule.onNodeWithText("Login").performClick()
        // Polls until any toast has been shown. Its text is then asserted.
        rule.waitUntil(15000) { rule.waitForIdle(); ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast())

        // Only the password field is cleared and retyped. The user name stays.
        rule.onAllNodes(hasSetTextAction())[1].performTextClearance()
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("Play@1234")
        rule.onNodeWithText("Login").performClick()
        val app = shadowOf(rule.activity.application)
        rule.waitUntil(15000) { rule.waitForIdle(); app.peekNextStartedActivity() != null }
        assertEquals(ComposeMainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals("StandInPlayer", MyPreferenceManager.getInstance(rule.activity).getString("name"))
    }

    @Test
    fun forgotPasswordThenLoginWithTheNewPassword() {
        val mobile = "9876543210"
        rule.onNodeWithText("Continue with Username").performClick()
        rule.waitUntil(5000) { shown("FORGOT PASSWORD") }
        rule.onNodeWithText("FORGOT PASSWORD").performClick()
        // "Back" marks the forgot-password screen, where the mobile number is typed.
        rule.waitUntil(5000) { shown("Back") }
        rule.onNode(hasSetTextAction()).performTextInput(mobile)
        rule.onNodeWithText("Continue").performClick()
        // "Resend OTP" marks that flow's OTP screen.
        rule.waitUntil(15000) { shown("Resend OTP") }

        rule.onNode(hasSetTextAction()).performTextInput("000000")
        rule.onNodeWithText("Continue").performClick()
        // Expects the code 000000 to be refused before the issued code is typed.
        rule.waitUntil(15000) { shown("Invalid OTP") }
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput(BackendStandIn.lastOtp(mobile)!!)
        rule.onNodeWithText("Continue").performClick()
        rule.waitUntil(15000) { shown("Enter new password") }
        // The password rule text is matched as a substring of a longer hint.
        rule.onNode(androidx.compose.ui.test.hasText("one special character & Minimum of 8 characters.", substring = true)).assertExists()

        rule.onAllNodes(hasSetTextAction())[0].performTextInput("New@12345")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("New@12345")
        rule.onNodeWithText("Continue").performClick()
        // Seeing "Continue with Username" again means the new password was accepted and the flow
        // went back to the first login screen.
        rule.waitUntil(15000) { shown("Continue with Username") }

        rule.onNodeWithText("Continue with Username").performClick()
        rule.waitUntil(5000) { shown("FORGOT PASSWORD") }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("StandInPlayer")
        // A login with the new password proves the reset was stored by BackendStandIn.
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("New@12345")
        rule.onNodeWithText("Login").performClick()
        val app = shadowOf(rule.activity.application)
        rule.waitUntil(15000) { rule.waitForIdle(); app.peekNextStartedActivity() != null }
        assertEquals(ComposeMainActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    /** BACK from forgot password's OTP screen stays on the forgot-password screen (its kept OTP answer opened the OTP screen again, with no number). */
    @Test
    fun backFromTheForgotPasswordOtpScreenStaysOnForgotPassword() {
        rule.onNodeWithText("Continue with Username").performClick()
        rule.waitUntil(5000) { shown("FORGOT PASSWORD") }
        rule.onNodeWithText("FORGOT PASSWORD").performClick()
        rule.waitUntil(5000) { shown("Back") }
        rule.onNode(hasSetTextAction()).performTextInput("9876543210")
        rule.onNodeWithText("Continue").performClick()
        rule.waitUntil(15000) { shown("Resend OTP") }

        // BACK as the activity handles it, by its back dispatcher (a BACK key event sent to the activity did not leave the OTP screen)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        // Advancing the compose clock by 1000 ms lets pending transitions finish. The idles around
        // it let the resulting recompositions land before the check.
        rule.mainClock.advanceTimeBy(1000)
        rule.waitForIdle()
        // Both must hold: the forgot-password screen is shown, and the OTP screen is gone.
        assertTrue(shown("Back") && !shown("Resend OTP"))
    }

    /** The number rule: ten digits starting with 6-9. Ten digits starting otherwise show "Invalid Number" and ask for no OTP. */
    @Test
    fun invalidMobileNumberIsRefused() {
        // Ten digits, but starting with 5, so the number breaks the rule.
        rule.onNode(hasSetTextAction()).performTextInput("5123456789")
        rule.waitUntil(5000) { shown("Invalid Number") }
        // Continue stays disabled, so the invalid number cannot be submitted.
        rule.onNodeWithText("Continue").assertIsNotEnabled()
        // No otp/send request appears in the log, so no OTP was requested.
        assertTrue(BackendStandIn.log().none { it.contains("otp/send") })
    }
}
