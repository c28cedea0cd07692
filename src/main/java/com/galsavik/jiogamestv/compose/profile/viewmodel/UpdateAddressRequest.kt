/*
 * Forwards a JSON address body to the profile repository's address update.
 */
package com.galsavik.jiogamestv.compose.profile.viewmodel

import com.google.gson.JsonObject

internal suspend fun updateAddressRequest(
    model: ProfileViewModel,
    addressBody: JsonObject
) = model.profileRepository.updateAddress(addressBody)
