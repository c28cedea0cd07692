package com.galsavik.jiogamestv.compose.editprofile.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galsavik.jiogamestv.compose.profile.StandInApi
import com.galsavik.jiogamestv.compose.profile.datasource.ProfileApiService
import com.galsavik.jiogamestv.compose.profile.model.FullAddress
import com.galsavik.jiogamestv.compose.profile.model.UserProfile
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn
import java.net.HttpCookie
import java.net.URI

/** EditProfileActivity opened at a field's destination (as the profile page opens it), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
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
    }

    private fun open(destination: String, key: String, value: String): ActivityScenario<EditProfileActivity> {
        val profile = UserProfile(null, null, null, null, null, null, null, "player@mail.example", true, "StandInPlayer", null,
            null, null, 1, null, "", null, null, null, null, 1, full_address = FullAddress("permanent", "", "", "", null, "IN"))
        return ActivityScenario.launchActivityForResult(Intent(context, EditProfileActivity::class.java).putExtra("destination", destination)
            .putExtra(key, value).putExtra("user_profile", profile as Parcelable))
    }

    /** A gender edit (and a full name) is saved at the back end and handed back to the profile page, which shows it. */
    @Test
    fun genderEditIsSavedAndHandedBack() {
        open("edit_gender", "gender", "M").use { scenario ->
            // the circle beside the label takes the click, as the remote's OK on it
            rule.onNodeWithText("Female").onSiblings().filter(hasClickAction())[1].performClick()
            rule.onNodeWithText("Save").performClick()
            // the page is synced while waiting (waitForIdle): the save's answer recomposes it, as the app's frames would
            rule.waitUntil(10_000) { rule.waitForIdle(); var done = false; scenario.onActivity { done = it.isFinishing }; done }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            assertEquals("gender", scenario.result.resultData.getStringExtra("key_id"))
            assertEquals("F", scenario.result.resultData.getStringExtra("value"))
        }
        val profile = StandInApi.retrofit(reset = false).create(ProfileApiService::class.java)
        assertEquals("F", runBlocking { profile.getProfileData() }.body()!!.user_profile.gender)
        // a full name with '&' opens in the field and comes back whole (the routes' query values were not encoded, so both cut it at '&')
        open("edit_fullname", "fullname", "Stand In Player & Co").use { scenario ->
            rule.onNodeWithText("Save").performClick()
            rule.waitUntil(10_000) { rule.waitForIdle(); var done = false; scenario.onActivity { done = it.isFinishing }; done }
            assertEquals("Stand In Player & Co", scenario.result.resultData.getStringExtra("value"))
        }
    }

    /** An e-mail address without its domain is marked invalid before any OTP is asked. */
    @Test
    fun invalidEmailIsMarked() {
        open("edit_email", "email", "player@mail.example").use {
            rule.onNode(hasSetTextAction()).performTextReplacement("player@")
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("Invalid Email")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /** An address with capitals on a country's two-part domain is valid: Continue asks for its OTP. */
    @Test
    fun emailWithCapitalsOnATwoPartDomainIsTaken() {
        open("edit_email", "email", "player@mail.example").use {
            rule.onNode(hasSetTextAction()).performTextReplacement("Gamer@Mail.Example.co.in")
            rule.onNodeWithText("Continue").performClick()
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("PROCEED")).fetchSemanticsNodes().size == 1 }
        }
    }

    /** A taken gamer name (the stand-in answers "failure") keeps the page open and shows the answer's message in its error row. */
    @Test
    fun takenGamerNameShowsItsMessage() {
        open("edit_username", "username", "StandInPlayer").use {
            rule.onNode(hasSetTextAction()).performTextReplacement("player")
            rule.onNodeWithText("Save").performClick()
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("Gamer name is already taken")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /** A date-of-birth save the stand-in refuses (no session cookie: 401) shows a toast with the answer's message, not one without text. */
    @Test
    fun refusedDateOfBirthSaveShowsItsMessage() {
        PersistentCookieStore(context).removeAll()
        open("edit_age", "dob", "1995-06-15").use {
            rule.onNodeWithText("Save").performClick()
            rule.waitUntil(10_000) { rule.waitForIdle(); ShadowToast.shownToastCount() > 0 }
            val text = ShadowToast.getTextOfLatestToast()
            assertTrue("toast text: $text", !text.isNullOrEmpty())
        }
    }

    /** A wrong e-mail OTP: the stand-in's 400 answer is read for its detail, which the page shows as its message. */
    @Test
    fun wrongEmailOtpShowsItsMessage() {
        open("edit_email", "email", "player@mail.example").use {
            rule.onNode(hasSetTextAction()).performTextReplacement("gamer@example.com")
            rule.onNodeWithText("Continue").performClick()
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("PROCEED")).fetchSemanticsNodes().size == 1 &&
                rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
            rule.onNode(hasSetTextAction()).performTextReplacement("000000")
            rule.onNodeWithText("PROCEED").performClick()
            rule.waitUntil(10_000) { rule.waitForIdle(); ShadowToast.getTextOfLatestToast() == "Invalid OTP" }
        }
    }
}
