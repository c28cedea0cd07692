/*
 * Runs login, OTP, password and logout requests through the repository on viewModelScope,
 * collecting each returned Flow of ApiResult and posting every emission into a private
 * MutableLiveData exposed as read-only LiveData. Some streams are shared: forgotPasswordChange,
 * setPassword and validateMobileForget all post to _mForgetPasswordOTP, while
 * loginWithUsernamePassword and verifyOTP both post to _mloginResponse. changePassword and
 * setPassword first read the stored "subscriber-id" and stop silently when it is absent.
 * handleResponse is one place that writes that id, together with tokens, the display name and a
 * session taken from the cookie store.
 */
package com.galsavik.jiogamestv.compose.login.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import app.session.SessionStore
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.login.repo.ComposeLoginWithMobileRepository
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import com.galsavik.jiogamestv.models.CDNTokenModel
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.models.login.ChangePasswordModel
import com.galsavik.jiogamestv.models.login.ForgetPasswordModel
import com.galsavik.jiogamestv.models.login.ForgetPasswordOTPVerificationModel
import com.galsavik.jiogamestv.models.login.GetOtpResponse
import com.galsavik.jiogamestv.models.login.LoginBody
import com.galsavik.jiogamestv.models.login.LoginRespose
import com.galsavik.jiogamestv.models.login.SendMobileNumRequest
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import java.net.CookieManager
import java.net.HttpCookie
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OtpLoginViewModel(
    val mComposeLoginWithMobileRepository: ComposeLoginWithMobileRepository,
val mMyPreferenceManager: MyPreferenceManager,
    val cookieManager: CookieManager
) : ViewModel() {
    /**
     * postValue may be called from any thread, but values posted in quick succession before the
     * main thread runs can merge, so an observer may see only the last of them.
     */
    private val _mGetOtpResponse = MutableLiveData<ApiResult<GetOtpResponse>>()
    val mGetOtpResponse: LiveData<ApiResult<GetOtpResponse>>
        get() = _mGetOtpResponse

    private val _mloginResponse = MutableLiveData<ApiResult<LoginRespose>>()
    val mloginResponse: LiveData<ApiResult<LoginRespose>>
        get() = _mloginResponse


    /**
     * Three operations post here, so an observer cannot tell from the value alone which request
     * produced it.
     */
    private val _mForgetPasswordOTP = MutableLiveData<ApiResult<ForgetPasswordModel>>()
    val mForgetPasswordOTP: LiveData<ApiResult<ForgetPasswordModel>>
        get() = _mForgetPasswordOTP

    private val _mChangePasswordOTP = MutableLiveData<ApiResult<ChangePasswordModel>>()
    val mChangePasswordOTP: LiveData<ApiResult<ChangePasswordModel>>
        get() = _mChangePasswordOTP

    private val _mForgetPasswordOTPVerify =
        MutableLiveData<ApiResult<ForgetPasswordOTPVerificationModel>>()
    val mForgetPasswordOTPVerify: LiveData<ApiResult<ForgetPasswordOTPVerificationModel>>
        get() = _mForgetPasswordOTPVerify

    private val _mLogout = MutableLiveData<ApiResult<ProfileUpdateResponse>>()
    val mlogout: LiveData<ApiResult<ProfileUpdateResponse>>
        get() = _mLogout


    fun getOtp(msisdn: String) {
        viewModelScope.launch {
            val sendMobileNumRequest = SendMobileNumRequest(msisdn)
            // The request body is built only from the given number, and every emission of the
            // repository flow is forwarded unchanged.
            mComposeLoginWithMobileRepository.getOTP(sendMobileNumRequest).collectLatest {
                Log.d("getOTP", "getOTP " + it)
                _mGetOtpResponse.postValue(it)
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // Only logs out when a subscriber is stored
            mMyPreferenceManager?.getString("subscriber-id") ?: return@launch
            // Only the presence of the stored id is checked; the id itself is not passed to
            // logout().
            mComposeLoginWithMobileRepository.logout().collect {

                Log.d("TAG", "changePassword: ${it.data}")
                _mLogout.postValue(it)
            }
        }
    }


    fun emptyOtp() {
        viewModelScope.launch {
            // The reset is sent as an Error with code -1, so an observer treats it as a failure
            // unless it checks that code or message.
            _mGetOtpResponse.postValue(ApiResult.Error("clear otp", -1))
        }
    }


    fun forgotPasswordChange(loginBody: JsonObject) {
        viewModelScope.launch {
            Log.d("TAG", "forgotPasswordChange")
            mComposeLoginWithMobileRepository.forgotPasswordChange(loginBody).collect {
                Log.d("TAG", "forgetPassword: ${it.data?.detail}")
                _mForgetPasswordOTP.postValue(it)
            }
        }
    }

    fun forgotValidateOtp(loginBody: JsonObject) {
        // This log runs on the caller's thread before the coroutine starts, unlike the logs in the
        // other methods.
        Log.d("TAG", "forgotValidateOtp")
        viewModelScope.launch {
            mComposeLoginWithMobileRepository.forgotValidateOtp(loginBody).collect {
                _mForgetPasswordOTPVerify.postValue(it)
            }
        }
    }


    fun changePassword(loginBody: JsonObject) {
        viewModelScope.launch {

            Log.d("TAG", "changePassword")

            // When no subscriber id is stored the coroutine returns without posting anything, so
            // the observer receives no result at all.
            val userId: String = mMyPreferenceManager?.getString("subscriber-id") ?: return@launch
            mComposeLoginWithMobileRepository.changePassword(loginBody,userId).collect {

                Log.d("TAG", "changePassword: ${it.data}")
                _mChangePasswordOTP.postValue(it)
            }
        }
    }

    fun loginWithUsernamePassword(loginBody: JsonObject) {
        viewModelScope.launch {
            mComposeLoginWithMobileRepository.loginWithUsernamePassword(loginBody).collect {
                _mloginResponse.postValue(it)
            }
        }
    }

    fun setPassword(loginBody: JsonObject,session_id:String) {
        viewModelScope.launch {

            Log.d("TAG", "changePassword")

            val userId: String = mMyPreferenceManager?.getString("subscriber-id") ?: return@launch
            // The caller supplies session_id, while the user id comes from preferences; the result
            // goes to the shared forgot-password stream.
            mComposeLoginWithMobileRepository.setPassword(loginBody,userId,session_id).collect {

                Log.d("TAG", "changePassword: ${it.data}")
                _mForgetPasswordOTP.postValue(it)
            }
        }
    }


    fun verifyOTP(loginBody: LoginBody, token: String) {
        viewModelScope.launch {
            // Shares the login stream with loginWithUsernamePassword, so both paths reach the same
            // observer and can be handled the same way.
            mComposeLoginWithMobileRepository.verifyOTP(loginBody, token).collectLatest {
                _mloginResponse.postValue(it)
            }
        }
    }


    fun validateMobileForget(loginBody: JsonObject) {
        viewModelScope.launch {
            mComposeLoginWithMobileRepository.validateMobileForget(loginBody).collect {
                Log.d("TAG", "forgetPassword: ${it.data?.detail}")
                _mForgetPasswordOTP.postValue(it)
            }
        }
    }

    fun clearLoginData() {
        mMyPreferenceManager?.clearLoginData()
    }

    /**
     * A null response or a null payload leaves preferences, SingletonData and SessionStore
     * untouched.
     */
    fun handleResponse(respose: LoginRespose?, context: Context) {
        val loginPayload = respose?.payload
        if (loginPayload != null) {
            // The same CDN token and expiry are kept both in SingletonData and in preferences.
            val cdnTokenObj =
                CDNTokenModel(loginPayload.token_expire, loginPayload.cdn_dict.cdn_token)
            SingletonData.getInstance().setCdnToken(cdnTokenObj)
            // The display name falls back to username when gamer_name is null or empty; for
            // example, gamer_name "" with username "abc" stores "abc" under "name".
            val firstName: String? =
                if (loginPayload.gamer_name.isNullOrEmpty()) loginPayload.username
                else loginPayload.gamer_name
            val image = loginPayload.profile_image ?: ""
            val full_name = loginPayload.full_name ?: ""
            mMyPreferenceManager?.putString("full_name", full_name)
            mMyPreferenceManager?.putString("jwt_token", loginPayload.jwt_token)
            mMyPreferenceManager?.putString("cdn_token", loginPayload.cdn_dict.cdn_token)
            mMyPreferenceManager?.putString(
                "cdn_token_expiry",
                (loginPayload.token_expire.toString())
            )

            // An empty image is never written, so a profile image stored earlier is kept when the
            // new login has none.
            if (image.length > 0)
                mMyPreferenceManager?.putString("profile_image", image)
            mMyPreferenceManager?.putString("name", firstName)
            mMyPreferenceManager?.putString("subscriber-id", loginPayload.subscriber_id)
            // The mobile number is overwritten with null on each successful login.
            mMyPreferenceManager?.putString("mobile_number", null)
            mMyPreferenceManager?.putBoolean(
                "LOGGED_IN",
                true
            )
            // Reads the cookie store of the injected CookieManager, which holds cookies set on
            // requests made through it.
            val cookies: List<HttpCookie>? =
                cookieManager.getCookieStore().cookies
            // An empty or null cookie list skips the session step entirely, while the preference
            // writes above have already happened.
            if (cookies != null && cookies.size >= 1) {
                for (item in cookies) {
                    if (item.getName()
                            .contentEquals("sessionid")
                    ) {
                        // SessionStore.saveSession is called once for every unexpired cookie named
                        // "sessionid"; expired ones are ignored.
                        if (!item.hasExpired()) {
                            Log.d(
                                "Loginwithotp",
                                "session cookie for jioliv found"
                            )
                            val session_id: String = item.getValue()
                            SessionStore.saveSession(
                                context,
                                session_id,
                                firstName.orEmpty(),
                                image,
                                loginPayload.username
                            )
                        }
                    }
                }
            }
        }

    }


}
