/*
 * Sends the given JSON body through the view model's profile repository as one suspend call.
 */
package com.galsavik.jiogamestv.compose.profile.viewmodel

import com.google.gson.JsonObject

internal class ProfileUpdateRequest(
    private val model: ProfileViewModel,
    private val profileBody: JsonObject
) {
    suspend operator fun invoke() =
        model.profileRepository.updateProfileData(profileBody)
}
