/*
 * Swaps an edited profile into the shared profile response and keeps its other fields.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import androidx.compose.runtime.MutableState
import com.galsavik.jiogamestv.compose.profile.model.ProfileResponse
import com.galsavik.jiogamestv.compose.profile.model.UserProfile

private fun updateProfileFromEdit(
    userData: MutableState<ProfileResponse?>,
    profile: UserProfile
) {
    // If no response is loaded yet, the value stays null and the edit is dropped.
    userData.value = userData.value?.copy(user_profile = profile)
}
