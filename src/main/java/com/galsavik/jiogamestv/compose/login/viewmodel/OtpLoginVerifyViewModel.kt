/*
 * Turns repository flows for OTP generation and verification into two LiveData streams. Each call
 * starts a coroutine in viewModelScope on the IO dispatcher, collects every emitted ApiResult and
 * posts it, so observers may see several states per request. The coroutines are cancelled when the
 * ViewModel is cleared.
 */
package com.galsavik.jiogamestv.compose.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.games.model.LoginRequest
import app.games.model.LoginResponse
import app.games.model.OtpVerifyRequest
import arena.repo.OtpLoginAndVerifyRepository
import app.common.data.ApiResult

class OtpLoginVerifyViewModel(val repository: OtpLoginAndVerifyRepository) : ViewModel() {

    private val _loginResponse = MutableLiveData<ApiResult<LoginResponse?>>()
    val response: LiveData<ApiResult<LoginResponse?>> get() = _loginResponse

    private val _verifyOTP = MutableLiveData<ApiResult<LoginResponse?>>()
    val verifyOTP: LiveData<ApiResult<LoginResponse?>> get() = _verifyOTP

    /**
     * Each call launches a new collector without cancelling earlier ones, so overlapping requests
     * all post into response.
     */
    fun generateOtp(loginRequest: LoginRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.generateOtp(loginRequest).collect {
                // postValue is needed off the main thread; emissions posted before the main thread
                // runs are merged, and observers only receive the latest.
                _loginResponse.postValue(it)
            }
        }
    }

    fun verifyOtp(otp: OtpVerifyRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.verifyOtp(otp).collect {
                _verifyOTP.postValue(it)
            }
        }
    }
}
