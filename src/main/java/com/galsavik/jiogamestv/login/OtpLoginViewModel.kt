/*
 * Connects the mobile-login repository to observers: each public method starts a coroutine in
 * viewModelScope, collects the Flow the repository returns and posts every ApiResult it emits into
 * a private MutableLiveData, which is exposed through a read-only LiveData. Clearing the ViewModel
 * cancels these coroutines, so results arriving afterwards are dropped. Two request methods write
 * to the forget-password holder, while the change-password holder has a single writer.
 */
package com.galsavik.jiogamestv.login

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.session.LoginState
import account.session.LoginWithMobileRepository
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.models.login.ChangePasswordModel
import com.galsavik.jiogamestv.models.login.ForgetPasswordModel
import com.galsavik.jiogamestv.models.login.ForgetPasswordOTPVerificationModel
import com.galsavik.jiogamestv.models.login.GetOtpResponse
import com.galsavik.jiogamestv.models.login.LoginRespose
import kotlinx.coroutines.launch
import app.common.data.ApiResult

class OtpLoginViewModel(val mLoginWithMobileRepository: LoginWithMobileRepository) : ViewModel() {

    /**
     * Exposed as mutable, so code outside this class can set the login state too.
     */
    val loginState = MutableLiveData<LoginState>()

    private val getOtpResponse = MutableLiveData<ApiResult<GetOtpResponse>>()
    private val getOtpResponseLiveData: LiveData<ApiResult<GetOtpResponse>> = getOtpResponse

    private val loginResponse = MutableLiveData<ApiResult<LoginRespose>>()
    private val loginResponseLiveData: LiveData<ApiResult<LoginRespose>> = loginResponse

    private val forgetPasswordResponse = MutableLiveData<ApiResult<ForgetPasswordModel>>()
    /**
     * forgotPasswordChange and setPassword both post here, so an observer cannot tell from the
     * value alone which request produced it.
     */
    val mForgetPasswordOTP: LiveData<ApiResult<ForgetPasswordModel>> = forgetPasswordResponse

    private val changePasswordResponse = MutableLiveData<ApiResult<ChangePasswordModel>>()
    val mChangePasswordOTP: LiveData<ApiResult<ChangePasswordModel>> = changePasswordResponse

    private val verifyOtpResponse = MutableLiveData<ApiResult<ForgetPasswordOTPVerificationModel>>()
    private val verifyOtpResponseLiveData: LiveData<ApiResult<ForgetPasswordOTPVerificationModel>> = verifyOtpResponse

    /**
     * Each call launches a separate coroutine, so overlapping calls run concurrently and post in
     * whatever order their flows emit.
     */
    fun changePassword(loginBody : JsonObject, sub_id : String) {
        viewModelScope.launch {
            Log.d("TAG", "changePassword")
            mLoginWithMobileRepository.changePassword(loginBody,sub_id).collect {
                Log.d("TAG", "changePassword: " + it.data)
                // postValue hands the value to the main thread, and values posted in quick
                // succession can collapse so that observers see only the last one.
                changePasswordResponse.postValue(it)
            }
        }
    }



    fun forgotPasswordChange(loginBody : JsonObject) {
        viewModelScope.launch {
            Log.d("TAG", "forgotPasswordChange")
            mLoginWithMobileRepository.forgotPasswordChange(loginBody).collect {
                // The safe call logs null instead of throwing when the result carries no data.
                Log.d("TAG", "forgetPassword: " + it.data?.detail)
                forgetPasswordResponse.postValue(it)
            }
        }
    }

    // The result is delivered through the forget-password LiveData.
    fun setPassword(loginBody : JsonObject, sub_id : String, session_id : String) {
        viewModelScope.launch {
            Log.d("TAG", "changePassword")
            mLoginWithMobileRepository.setPassword(loginBody,sub_id,session_id).collect {
                Log.d("TAG", "changePassword: " + it.data)
                // The repository's setPassword flow must emit ForgetPasswordModel results to fit
                // this holder.
                forgetPasswordResponse.postValue(it)
            }
        }
    }

}
