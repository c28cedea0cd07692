/*
 * Validates edited profile data, sends the full name and date of birth to the profile repository
 * when the data passes, and reports the outcome through the addressSuccess callback. Each outcome
 * is handled in a coroutine launched on the main dispatcher in the view model's scope, and this
 * call does not wait for that coroutine. If profileData is null, nothing is sent and no callback
 * fires.
 */
package com.galsavik.jiogamestv.compose.profile.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.editprofile.ui.getDate
import com.galsavik.jiogamestv.compose.editprofile.ui.getDateTriple
import com.galsavik.jiogamestv.compose.updateAddress.UpdateProfileData
import com.galsavik.jiogamestv.util.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class UpdateAddressFiber(
    private val profileData: UpdateProfileData?,
    private val model: ProfileViewModel,
    private val addressSuccess: (Boolean) -> Unit
) {

    suspend operator fun invoke() {
        profileData?.let { updateData ->
            try {
                // This uses the same rule as isPinCodeValid below, and its value is only logged.
                val isMobileValid = updateData.mobile_number.length > 0 &&
                        updateData.mobile_number.length == 10 &&
                        updateData.full_name.length > 0 && updateData.full_name.length > 3

                Log.d("EditProfileActivity", "updateAddressFiber: $isMobileValid")
                Log.d("EditProfileActivity", "updateAddressFiber: ${updateData.mobile_number}")
                Log.d("EditProfileActivity", "updateAddressFiber: ${updateData.full_name}")


                // The data passes only when the mobile number has exactly 10 characters and the
                // full name has more than 3. For example, a 10-digit number with a 4-letter name
                // passes, but a 3-letter name or a 9-digit number fails.
                val isPinCodeValid = updateData.mobile_number.length > 0 &&
                        updateData.mobile_number.length == 10 &&
                        updateData.full_name.length > 0 && updateData.full_name.length > 3


                if (!isPinCodeValid) {
                    Log.d("EditProfileActivity", "updateAddress: elseif block")

                    // This runs on the main dispatcher because UpdateAddressFieldsMissing shows a
                    // Toast as well as calling the callback.
                    model.viewModelScope.launch(Dispatchers.Main) {
                        UpdateAddressFieldsMissing(addressSuccess, model).invoke()
                    }

                } else {

                    // Only full_name and dob go into the body. The dob is reformatted with the
                    // yyyy-MM-dd pattern by Common.reformatDate, then passed through getDateTriple
                    // and getDate.
                    val profileBody = run {
                        Log.d("EditProfileActivity", "updateAddress: if block")
                        JsonObject().run {
                            addProperty("full_name", updateData.full_name)
                            addProperty(
                                "dob",
                                getDate(
                                    getDateTriple(
                                        with(Common) { updateData.dob.reformatDate(
                                            "yyyy-MM-dd"
                                        ) }
                                    )
                                )
                            )

                            this
                        }
                    }


                    // coroutineScope waits for the single async request. If the request throws,
                    // the exception leaves this scope and is caught below, so the failure still
                    // reaches the callback.
                    val userAddressUpdate = coroutineScope {
                        listOf(
                            async {
                                ProfileUpdateRequest(model, profileBody).invoke()
                            }
                        ).awaitAll()
                    }


                    // The list holds exactly one response, the one returned by
                    // ProfileUpdateRequest.
                    val userAddressResponse = userAddressUpdate[0]

                    if (userAddressResponse.isSuccessful) {
                        model.viewModelScope.launch(Dispatchers.Main) {
                            notifyAddressAccepted(addressSuccess)
                        }
                    } else {
                        // The failure callback is scheduled before the response's message and body
                        // are logged.
                        model.viewModelScope.launch(Dispatchers.Main) {
                            UpdateAddressFailureCallback(addressSuccess).invoke()
                        }
                        Log.d(
                            "TAG",
                            "updateAddress: ${userAddressResponse.message()} ${userAddressResponse.body()}"
                        )
                    }

                }
            } catch (e: Exception) {
                // Any exception from building the body or from the request ends here and is
                // reported as a failure.
                Log.d("EditProfileActivity", "updateAddress: ${e.message}")
                model.viewModelScope.launch(Dispatchers.Main) {
                    UpdateAddressFailureCallback(addressSuccess).invoke()
                }

            }
        }

    }
}
