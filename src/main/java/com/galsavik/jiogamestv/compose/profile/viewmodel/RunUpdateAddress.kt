/*
 * Validates edited profile data, then sends an email OTP request, a profile update and an address
 * update in parallel, and reports the combined outcome through addressSuccess. Each outcome
 * callback is launched on the ViewModel's scope on the main dispatcher, so the UI callback runs on
 * the main thread whatever dispatcher the caller uses. Validation failures stop before any network
 * call, and exceptions from the requests are caught and reported as failure.
 */
package com.galsavik.jiogamestv.compose.profile.viewmodel

import android.util.Log

import androidx.lifecycle.viewModelScope

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.common.isValidEmail
import com.galsavik.jiogamestv.compose.editprofile.ui.getDate
import com.galsavik.jiogamestv.compose.editprofile.ui.getDateTriple
import com.galsavik.jiogamestv.compose.updateAddress.UpdateProfileData
import com.galsavik.jiogamestv.util.Common

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend fun runUpdateAddress(
    scope: CoroutineScope,
    profileData: UpdateProfileData?,
    model: ProfileViewModel,
    addressSuccess: (Boolean) -> Unit
) {
    try {
        // A null profileData returns without ever calling addressSuccess.
        profileData ?: return

        // A dob failing Common's isValidExpiryDate check is reported through
        // model.invalidDobResult, and no other checks or requests run.
        if (!with(Common) { profileData.dob.isValidExpiryDate() }) {
            model.viewModelScope.launch(Dispatchers.Main) {
                model.invalidDobResult(addressSuccess)
            }
            return
        }
        // Because || short-circuits, the !! on the pincode length is only reached after pincode
        // was found non-empty; a pincode such as "56001", with five characters, is rejected here.
        if (!profileData.email.isValidEmail() ||
            profileData?.full_name.isNullOrEmpty() ||
            profileData.gender.isNullOrEmpty() ||
            profileData?.fullAddress?.address.isNullOrEmpty() ||
            profileData?.fullAddress?.pincode.isNullOrEmpty() ||
            profileData?.fullAddress?.pincode?.length!! != 6 ||
            profileData?.fullAddress?.city.isNullOrEmpty()
        ) {
            Log.d("EditProfileActivity", "updateAddress: elseif block")
            model.viewModelScope.launch(Dispatchers.Main) {
                showIncompleteFields(addressSuccess, model)
            }
        } else {
            Log.d("EditProfileActivity", "updateAddress: if block")
            val emailBody = JsonObject().apply {
                addProperty("email", profileData.email)
            }
            val profileBody = JsonObject().apply {
                addProperty("full_name", profileData.full_name)
                addProperty(
                    "dob", getDate(
                        getDateTriple(
                            with(Common) { profileData.dob.reformatDate("yyyy-MM-dd") }
                        )
                    )
                )
                // Gender was checked non-empty above, so taking its first character cannot go out
                // of range; "Male" is sent as "M".
                addProperty("gender", profileData.gender.substring(0, 1))
            }
            val addressBody = JsonObject().apply {
                addProperty(
                    "addressType",
                    profileData?.fullAddress?.addressType
                )
                addProperty("address", profileData?.fullAddress?.address)
                addProperty("pincode", profileData?.fullAddress?.pincode)
                addProperty("city", profileData?.fullAddress?.city)
                // A missing state is sent as null rather than as a text value.
                addProperty(
                    "state",
                    profileData?.fullAddress?.state?.let {
                        model.profileRepository.getStateCodeByName(
                            it
                        )
                    }?.toString()
                )
                // A null country is sent as "IN".
                addProperty("country", profileData?.fullAddress?.country ?: "IN")
            }

            Log.d(
                "EditProfileActivity",
                "addressComponent: $emailBody" + " " + profileBody + " " + addressBody
            )

            // The three requests run in parallel; all must succeed. coroutineScope rethrows a
            // failed request here, to the catch below, instead of failing the caller's job.
            val (deferredEmailResponse, deferredProfileUpdate, deferredAddressUpdate) =
                coroutineScope {
                    // awaitAll returns the three responses in the order the async blocks are
                    // listed, and the destructuring above relies on that order.
                    awaitAll(
                        async { requestEmailOtp(model, emailBody) },
                        async { updateProfileRequest(model, profileBody) },
                        async { updateAddressRequest(model, addressBody) }
                    )
                }

            when {
                // An HTTP error status comes back as an unsuccessful Response rather than an
                // exception, so it lands in the else branch; thrown failures such as network
                // errors go to the catch instead.
                deferredEmailResponse.isSuccessful &&
                        deferredProfileUpdate.isSuccessful &&
                        deferredAddressUpdate.isSuccessful -> {

                    model.viewModelScope.launch(Dispatchers.Main) {
                        notifyAddressAccepted(addressSuccess)
                    }
                }
                else -> {
                    model.viewModelScope.launch(Dispatchers.Main) {
                        notifyAddressFailure(addressSuccess)
                    }
                    // All three responses are logged, successful ones included, so the failing one
                    // can be found in the log.
                    Log.d(
                        "TAG",
                        "updateAddress: " + deferredEmailResponse.message() + " " + deferredEmailResponse.code()
                    )
                    Log.d(
                        "TAG",
                        "updateAddress: " + deferredProfileUpdate.message() + " " + deferredProfileUpdate.code()
                    )
                    Log.d(
                        "TAG",
                        "updateAddress: " + deferredAddressUpdate.message() + " " + deferredAddressUpdate.code()
                    )
                }
            }
        }
    } catch (e: Exception) {
        Log.e("EditProfileActivity", "updateAddress failed", e)
        model.viewModelScope.launch(Dispatchers.Main) {
            notifyAddressFailure(addressSuccess)
        }
        // Failure is posted first, then cancellation is rethrown so the caller's coroutine still
        // ends as cancelled instead of the exception being swallowed.
        if (e is CancellationException) throw e
    }
}
