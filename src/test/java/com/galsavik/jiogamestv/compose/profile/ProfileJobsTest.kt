package com.galsavik.jiogamestv.compose.profile

import account.session.LoginApiService
import account.session.LoginWithMobileRepository
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationApiService
import com.galsavik.jiogamestv.compose.login.emailverification.EmailVerificationRepository
import com.galsavik.jiogamestv.compose.profile.datasource.ProfileApiService
import com.galsavik.jiogamestv.compose.profile.model.FullAddress
import com.galsavik.jiogamestv.compose.profile.model.ProfileResponse
import com.galsavik.jiogamestv.compose.profile.repo.ProfileRepository
import com.galsavik.jiogamestv.compose.profile.viewmodel.ProfileViewModel
import com.galsavik.jiogamestv.compose.updateAddress.UpdateProfileData
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galsavik.jiogamestv.compose.profile.ui.ProfilePage
import org.junit.runner.RunWith
import java.util.concurrent.atomic.AtomicReference

@RunWith(AndroidJUnit4::class)
/** ProfileViewModel (the view model of ProfilePage and of the address/OTP routes): profile load, billing address. */
class ProfileJobsTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val retrofit = StandInApi.retrofit()
    private val repository = ProfileRepository(retrofit.create(ProfileApiService::class.java), context)
    private val prefs = MyPreferenceManager.getInstance(context)
    private val profileViewModel = ProfileViewModel(repository,
        EmailVerificationRepository(retrofit.create(EmailVerificationApiService::class.java)),
        LoginWithMobileRepository(retrofit.create(LoginApiService::class.java)), prefs)

    private fun loadProfile(): ProfileResponse {
        profileViewModel.getProfileData()
        val result = StandInApi.await(profileViewModel.userProfile) { it !is ApiResult.Loading }
        assertTrue(result.toString(), result is ApiResult.Success)
        return result.data!!
    }

    // the compose rule's host activity (no test manifest names it)
    init { org.robolectric.Shadows.shadowOf(context.packageManager).addActivityIfNotPresent(android.content.ComponentName(context, androidx.activity.ComponentActivity::class.java)) }

    @get:Rule
    val rule = createComposeRule()

    /** Profile page: GET /user_profile/ gives the stand-in's user; the page shows its gender and its (encrypted) mobile number; a row opens its editor. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun profileLoadsTheUser() {
        val profile = loadProfile()
        assertEquals("StandInPlayer", profile.user_profile.gamer_name)
        rule.setContent { ProfilePage(null, ApiResult.Success(profile), "", { it }, {}) { _, _, _, _, _ -> } }
        rule.onNodeWithText("player@mail.example").assertExists()
        rule.onNodeWithText("Male").assertExists()
        rule.onNodeWithText("9876543210").assertExists()
        // a row (the remote's OK on it) opens the editor at its destination
        rule.onNodeWithText("Male").performClick()
        val editor = org.robolectric.Shadows.shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals("edit_gender", editor.getStringExtra("destination"))
    }

    /** A full name the editor hands back shows in its row and is stored where the drawer's header reads it (full_name). */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun aFullNameEditIsStoredForTheDrawer() {
        val profile = loadProfile()
        rule.setContent { ProfilePage(null, ApiResult.Success(profile), "", { it }, {}) { _, _, _, _, _ -> } }
        rule.onNodeWithText("Full Name").performClick()
        val page = org.robolectric.Shadows.shadowOf((rule as androidx.compose.ui.test.junit4.AndroidComposeTestRule<*, *>).activity)
        val editor = page.peekNextStartedActivityForResult().intent
        assertEquals("edit_fullname", editor.getStringExtra("destination"))
        page.receiveResult(editor, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra("key_id", "fullname").putExtra("value", "Stand In Gamer"))
        rule.onNodeWithText("Stand In Gamer", substring = true).assertExists()
        assertEquals("Stand In Gamer", prefs.getString("full_name"))
    }

    private fun updateAddress(data: UpdateProfileData): Boolean {
        val done = AtomicReference<Boolean?>(null)
        profileViewModel.updateAddress(data) { done.set(it) }
        val end = System.currentTimeMillis() + 10_000
        while (done.get() == null && System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        return done.get() ?: error("no answer")
    }

    private fun address(pincode: String) = UpdateProfileData("Stand In Player", "01012000", "Male",
        FullAddress("permanent", "2 New Street", pincode, "New City", null, "IN"), 1, 1, 1, false, "player@mail.example", "9876543210")

    /** Billing address: a complete address is saved through /update/user_address/ and read back. */
    @Test
    fun addressUpdateIsSaved() {
        assertTrue(updateAddress(address("560001")))
        assertEquals("2 New Street", loadProfile().user_profile.full_address?.address)
    }

    /** A pincode that is not six characters is refused before any request. */
    @Test
    fun shortPincodeIsRefused() {
        assertEquals(false, updateAddress(address("5600")))
    }

    /** The back end out of reach: the update answers false and throws nothing (a refused request once failed the view model's job, uncaught; the rule's runTest reports such). */
    @Test
    fun addressUpdateWithoutTheBackendAnswersFalse() {
        stubs.backend.BackendStandIn.stop() // the three requests are refused (an IOException)
        try {
            assertEquals(false, updateAddress(address("560001")))
        } finally {
            stubs.backend.BackendStandIn.start()
        }
    }
}
