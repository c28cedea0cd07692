/*
 * Connects the repository's OTP request and OTP check to LiveData. Each call launches a coroutine
 * in viewModelScope, collects the returned flow and posts every emitted ApiResult, so the
 * collection is cancelled when the ViewModel is cleared.
 */
package com.galsavik.jiogamestv.compose.login.mobileverification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.login.emailverification.EmailGetOtpResponse
import com.galsavik.jiogamestv.models.login.EmailVerifyStatus
import kotlinx.coroutines.launch

class MobileVerificationViewModel(val mMobileVerificationRepository: MobileVerificationRepository) : ViewModel() {

    private val _mobileOtpResponse = MutableLiveData<ApiResult<EmailGetOtpResponse>>()
    val mobileOtpResponse: LiveData<ApiResult<EmailGetOtpResponse>> = _mobileOtpResponse

    private val _verifyMobileOtp = MutableLiveData<ApiResult<EmailVerifyStatus>>()
    val verifyphnoOtp: LiveData<ApiResult<EmailVerifyStatus>> = _verifyMobileOtp

    fun clearMobileOtpResponse() {
        // Posts an Error with code -1 as a reset marker, so observers stop acting on the last OTP
        // response.
        _mobileOtpResponse.postValue(ApiResult.Error("clear data", -1))
    }

    fun getMobileOtp(jsonObject: JsonObject) {
        viewModelScope.launch {
            mMobileVerificationRepository.getMobileOtp(jsonObject).collect {
                _mobileOtpResponse.postValue(it)
            }
        }
    }

    fun verifyMobileOtp(jsonObject: JsonObject) {
        viewModelScope.launch {
            mMobileVerificationRepository.verifyMobileOtp(jsonObject).collect {
                // postValue lets emissions from any thread reach observers on the main thread, but
                // values posted in quick succession may collapse into the last one.
                _verifyMobileOtp.postValue(it)
            }
        }
    }
}
