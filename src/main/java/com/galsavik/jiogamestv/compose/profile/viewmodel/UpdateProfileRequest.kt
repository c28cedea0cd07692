/*
 * Forwards a JSON profile body to the profile repository and returns its Retrofit Response, which
 * the caller checks for success, message and code.
 */
package com.galsavik.jiogamestv.compose.profile.viewmodel

import com.google.gson.JsonObject
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse

import retrofit2.Response

internal suspend fun updateProfileRequest(
    model: ProfileViewModel,
    profileBody: JsonObject
): Response<ProfileUpdateResponse> = model.profileRepository.updateProfileData(profileBody)
