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
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import java.net.HttpCookie
import java.net.URI

/** Job 2 of issue 8: EditProfileActivity opened at a field's destination (as the profile page opens it), against the stand-in. */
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

    /** An e-mail address without its domain is marked invalid before any OTP is asked. */
    @Test
    fun invalidEmailIsMarked() {
        open("edit_email", "email", "player@mail.example").use {
            rule.onNode(hasSetTextAction()).performTextReplacement("player@")
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("Invalid Email")).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
