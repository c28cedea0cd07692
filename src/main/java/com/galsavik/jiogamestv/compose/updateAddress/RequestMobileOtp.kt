/*
 * Reacts to a verification result: on success it requests a mobile OTP for the profile's number,
 * and otherwise it clears the loading flag.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.runtime.MutableState
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.login.mobileverification.MobileVerificationViewModel

internal class RequestMobileOtp(
    private val profileData: UpdateProfileData?,
    private val mobileVerificationViewModel: MobileVerificationViewModel,
    private val isLoading: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isVerificationSuccess: Boolean) {
        if (isVerificationSuccess) {
            val jsonTemp = JsonObject()
            // The number goes under the "phone" key; if profileData is null, Gson stores a JSON
            // null there.
            jsonTemp.addProperty(
                "phone",
                profileData?.mobile_number
            )

            // The loading flag stays set on this path.
            mobileVerificationViewModel.getMobileOtp((jsonTemp))
        } else {
            isLoading.value = false
        }
    }
}
