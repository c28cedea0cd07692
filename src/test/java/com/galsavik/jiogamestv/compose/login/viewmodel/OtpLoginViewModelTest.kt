/*
 * Drives OtpLoginViewModel against BackendStandIn. The view model is the instance held by
 * LoginActivity. The flow is: get an OTP, verify it, store the session, set a password, then
 * change it. Order matters: getOtp's answer carries the token that verifyOTP needs, and
 * handleResponse must store the session before setPassword reads its id from SessionStore. Each
 * step posts to a LiveData, which answer polls by idling the main looper.
 */
package com.galsavik.jiogamestv.compose.login.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.common.data.ApiResult
import app.session.SessionStore
import com.galsavik.jiogamestv.compose.login.views.LoginActivity
import com.galsavik.jiogamestv.models.login.LoginBody
import com.galsavik.jiogamestv.models.login.LoginRespose
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** The set/change-password job (SetOrResetPassword's callbacks), through the view model LoginActivity's Hilt factory gives its screens. */
@RunWith(RobolectricTestRunner::class)
class OtpLoginViewModelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * The same number is used to ask for the OTP and to look it up in BackendStandIn.
     */
    private val mobile = "9876543210"
    private lateinit var activity: LoginActivity
    private lateinit var vm: OtpLoginViewModel

    @Before
    fun setUp() {
        BackendStandIn.reset()
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // ViewModelProvider keyed on the activity returns the activity's own view model, not a
        // separate copy.
        vm = ViewModelProvider(activity)[OtpLoginViewModel::class.java]
    }

    /** Runs the call and waits for the answer it posts (a new Success or Error). */
    private fun <T> answer(live: LiveData<ApiResult<T>>, call: () -> Unit): ApiResult<T> {
        // The value from before the call is kept, so a stale Success or Error from an earlier call
        // is not taken as this call's answer.
        val before = live.value
        call()
        // The loop gives up 15 s after the call.
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            // Idling runs what was posted to the main looper, so values posted to the LiveData
            // become visible here.
            shadowOf(Looper.getMainLooper()).idle()
            val v = live.value
            // Loading values are skipped. The identity check (!==) requires a new object, not just
            // an equal one.
            if (v !== before && (v is ApiResult.Success || v is ApiResult.Error)) return v
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }

    private fun otpLogin(): ApiResult<LoginRespose> {
        // If getOtp answers Error, the cast throws and the test fails there.
        val token = (answer(vm.mGetOtpResponse) { vm.getOtp(mobile) } as ApiResult.Success).data.success.token
        // The !! fails at once if BackendStandIn issued no OTP for this number.
        return answer(vm.mloginResponse) { vm.verifyOTP(LoginBody(mobile, "", BackendStandIn.lastOtp(mobile)!!), token) }
    }

    @Test
    fun setThenChangePasswordWhenLoggedIn() {
        // handleResponse stores the login, and the first element of SessionStore's saved session
        // is used as the session id for setPassword.
        vm.handleResponse((otpLogin() as ApiResult.Success).data, activity)
        val sessionId = SessionStore.loadSession()!![0]
        val set = JsonObject().apply { addProperty("password", "First@123") }
        assertTrue(answer(vm.mForgetPasswordOTP) { vm.setPassword(set, sessionId) } is ApiResult.Success)
        val change = JsonObject().apply { addProperty("old_password", "First@123"); addProperty("new_password", "Second@123") }
        assertTrue(answer(vm.mChangePasswordOTP) { vm.changePassword(change) } is ApiResult.Success)
        // Reading the password from BackendStandIn's user shows the change reached the back end,
        // not just the view model.
        assertEquals("Second@123", BackendStandIn.store.defaultUser()["password"])
    }
}
