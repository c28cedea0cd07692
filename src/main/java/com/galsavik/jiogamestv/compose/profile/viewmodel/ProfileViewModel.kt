package com.galsavik.jiogamestv.compose.profile.viewmodel

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import app.model.ProfileImageModel
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.profile.model.ProfileResponse
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import com.galsavik.jiogamestv.compose.updateAddress.UpdateProfileData
import com.galsavik.jiogamestv.compose.updateAddress.jsonConvertUpdateProfileData
import com.galsavik.jiogamestv.util.Common
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun ProfileViewModel.changePasswordRequest(loginBody: JsonObject) {
    Log.d("TAG", "changePassword: $loginBody")
    // With no preference manager or stored subscriber id this returns before any request, and no
    // result is posted for observers.
    val myPreferenceManager = mMyPreferenceManager ?: return
    val subscriberId = myPreferenceManager.getString("subscriber-id") ?: return
    val loginRequest = mLoginWithMobileRepository.changePassword(loginBody, subscriberId)
    loginRequest.collect {
        Log.d("TAG", "changePassword: ${it.data}")
        _mChangePasswordOTP.postValue(it)
    }
}

private suspend fun ProfileViewModel.setPasswordRequest(loginBody: JsonObject,sessionId: String) {
    Log.d("TAG", "changePassword: $loginBody")
    val myPreferenceManager = mMyPreferenceManager ?: return
    val subscriberId = myPreferenceManager.getString("subscriber-id") ?: return
    val loginRequest = mLoginWithMobileRepository.setPassword(loginBody, subscriberId,sessionId)
    loginRequest.collect {
        Log.d("TAG", "changePassword: ${it.data}")
        // The set-password result is posted to the forget-password stream, not the change-password
        // one.
        _mForgetPasswordOTP.postValue(it)
    }
}

private fun ProfileViewModel.invalidDobResult(addressSuccess: (Boolean) -> Unit) {
    // The callback gets false before the toast is shown.
    addressSuccess(false)
    Toast.makeText(profileRepository.appContext, "Please enter valid DOB", Toast.LENGTH_SHORT).show()
}

private fun validDobResult(addressSuccess: (Boolean) -> Unit) {
    addressSuccess(true)
}

object GetProfileDataSaveAddreesNoOp : () -> Unit {
    override fun invoke() {}
}

class GetProfileImagesCollector(private val viewModel: ProfileViewModel) :
    FlowCollector<ApiResult<ArrayList<ProfileImageModel>>> {
    override suspend fun emit(value: ApiResult<ArrayList<ProfileImageModel>>) {
        Log.d("TAG", "getProfileData: ${value.data}")
        viewModel._getAllProfileImages.postValue(value)
    }
}

class GetProfileDataCollector(private val viewModel: ProfileViewModel) :
    FlowCollector<ApiResult<ProfileResponse>> {
    override suspend fun emit(value: ApiResult<ProfileResponse>) {
        Log.d("TAG", "getProfileData: ${value.data}")
        viewModel._userProfile.postValue(value)
    }
}

class GamerNameExistsCollector(private val viewModel: ProfileViewModel) :
    FlowCollector<ApiResult<ProfileUpdateResponse>> {
    override suspend fun emit(value: ApiResult<ProfileUpdateResponse>) {
        Log.d("TAG", "getProfileData: ${value.data}")
        viewModel._updateProfileData.postValue(value)
    }
}

// Stores the fetched profile (and the CDN token when logged in by mobile), then reports success on the main thread.
class SaveAddressCollector(
    private val viewModel: ProfileViewModel,
    private val onError: () -> Unit,
    private val onSuccess: () -> Unit,
) :
    FlowCollector<ApiResult<ProfileResponse>> {
    override suspend fun emit(value: ApiResult<ProfileResponse>) {

        if (value is ApiResult.Success) {
            val userResponse = value.data
            val userProfile = userResponse?.user_profile
            if (userResponse?.user != null && userProfile != null) {
                val fullName = userResponse.user.fullname ?: ""
                // A missing DOB becomes an empty string rather than a reformatted date.
                val dob = userProfile.dob?.let {
                    Common.reformatDate(
                        it, "ddMMyyyy"

                    )
                } ?: ""
                val gender: String = viewModel.getGender(userProfile.gender ?: "")
                val address = userProfile.full_address
                val emailVerify = userProfile.email_verified
                val carrierInfo = userProfile.carrier_info
                val userAddr = userProfile.address_info
                val mobileVerified = userProfile.mobile_verified
                val email = userProfile.email ?: ""

                val imsi = userProfile.imsi_no ?: ""
                val userAddrObj = UpdateProfileData(
                    fullName,
                    dob,
                    gender,
                    address,
                    mobileVerified,
                    carrierInfo,
                    userAddr,
                    emailVerify,
                    email, imsi
                )
                val jsonData = userAddrObj.jsonConvertUpdateProfileData()
                viewModel.mMyPreferenceManager!!.putString("user_address_filled", jsonData)
                val isLoggedIn =
                    viewModel.mMyPreferenceManager!!.getBoolean("MOBILE_LOGGED_IN")
                // The CDN token is stored only for a mobile login; other logins keep whatever
                // token was saved before.
                if (isLoggedIn) {
                    if (userProfile.cdn_dict != null && !userProfile.cdn_dict.cdn_token.isNullOrEmpty()) {
                        // The token and its expiry are written together only when both are
                        // present, so the stored pair never holds a token without an expiry.
                        if (userProfile.cdn_dict.token_expire != null) {
                            viewModel.mMyPreferenceManager!!.putString(
                                "cdn_token", userProfile.cdn_dict.cdn_token
                            )
                            viewModel.mMyPreferenceManager!!.putString(
                                "cdn_token_expiry", userProfile.cdn_dict.token_expire.toString()
                            )
                        }
                    }
                }
                // Runs only after the profile JSON is saved, and only when both user and profile
                // were present.
                viewModel.initialUserAddress()
            }
            // Runs for every Success, even when user or profile is null and nothing was stored, so
            // callers cannot treat success as proof the address was saved.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                onSuccess()
            }
        } else if (value.responseCode == 401) {
            onError()
        }
    }
}
