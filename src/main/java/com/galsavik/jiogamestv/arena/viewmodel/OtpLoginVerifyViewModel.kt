/*
 * Drives a two-step OTP login: generateOtp sends the login request and verifyOtp submits the code,
 * each through the repository. Their results go to separate LiveData streams, response and
 * verifyOTP, so observers can tell the steps apart. Each call launches its own coroutine, and
 * nothing here makes generation come before verification.
 */
package com.galsavik.jiogamestv.arena.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import app.games.model.LoginRequest
import app.games.model.LoginResponse
import app.games.model.OtpVerifyRequest
import arena.repo.OtpLoginAndVerifyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OtpLoginVerifyViewModel(val repository: OtpLoginAndVerifyRepository): ViewModel() {
    private var mutableResponse = MutableLiveData<ApiResult<LoginResponse>>()
    val response: LiveData<ApiResult<LoginResponse>> = mutableResponse

    private var mutableVerifyOtp = MutableLiveData<ApiResult<LoginResponse>>()
    val verifyOTP: LiveData<ApiResult<LoginResponse>> = mutableVerifyOtp

    fun generateOtp(loginRequest: LoginRequest) {
        viewModelScope.launch(Dispatchers.IO){
            val response = repository.generateOtp(loginRequest)
            response.collect{
                // Posted from the IO dispatcher, so values reach observers on the main thread, and
                // a later post can replace one not yet delivered.
                mutableResponse.postValue(it)
            }
        }
    }

    fun verifyOtp(otp: OtpVerifyRequest) {
        viewModelScope.launch(Dispatchers.IO){
            val response = repository.verifyOtp(otp)
            response.collect{
                mutableVerifyOtp.postValue(it)
            }
        }
    }
}
