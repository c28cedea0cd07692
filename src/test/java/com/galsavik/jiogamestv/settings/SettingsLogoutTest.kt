package com.galsavik.jiogamestv.settings

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.profile.StandInApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import settings.SettingsApiService
import settings.SettingsRepository
import stubs.backend.BackendStandIn

@RunWith(AndroidJUnit4::class)
class SettingsLogoutTest {
    /** Settings → Logout: the logout call ends the session at the back end; Loading comes first. */
    @Test
    fun logoutEndsTheSession() {
        val viewModel = SettingsViewModel(SettingsRepository(StandInApi.create(SettingsApiService::class.java)))
        viewModel.logout("")
        val result = StandInApi.await(viewModel.getMlogout()) { it !is ApiResult.Loading }
        assertTrue(result.toString(), result is ApiResult.Success)
        assertEquals("success", result.data!!.status)
        assertTrue(BackendStandIn.log().any { it.contains("/account/sso_logout/") && it.contains("200") })
    }
}
