/*
 * Requests an email OTP and checks the code the user enters, relaying each ApiResult from the
 * repository's flows into LiveData for the UI. Each operation writes only to its own private
 * MutableLiveData, which is read through a read-only view.
 */
package com.galsavik.jiogamestv.compose.login.emailverification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.models.login.EmailVerifyStatus
import kotlinx.coroutines.launch

class EmailVerificationViewModel(val mEmailVerificationRepository: EmailVerificationRepository) :
    ViewModel() {

    private val _emailOtpResponse = MutableLiveData<ApiResult<EmailGetOtpResponse>>()
    val emailOtpResponse: LiveData<ApiResult<EmailGetOtpResponse>> get() = _emailOtpResponse


    private val _verifyEmailOtp = MutableLiveData<ApiResult<EmailVerifyStatus>>()
    val verifyEmailOtp: LiveData<ApiResult<EmailVerifyStatus>> get() = _verifyEmailOtp

    /**
     * Each call starts a new collector in viewModelScope, so it stops when the ViewModel is
     * cleared, and repeated calls run side by side.
     */
    fun getEmailOtp(jsonObject: JsonObject) {
        viewModelScope.launch {
            mEmailVerificationRepository.getEmailOtp(jsonObject).collect {
                _emailOtpResponse.postValue(it)
            }
        }
    }

    fun verifyEmailOtp(jsonObject: JsonObject) {
        viewModelScope.launch {
            mEmailVerificationRepository.verifyEmailOtp(jsonObject).collect {
                _verifyEmailOtp.postValue(it)
            }
        }
    }

}
