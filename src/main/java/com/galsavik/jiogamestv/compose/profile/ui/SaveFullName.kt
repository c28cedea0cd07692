/*
 * Pushes one new full name into the user object, the shared profile state, the field state and the
 * stored preferences.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import com.galsavik.jiogamestv.compose.profile.model.ProfileResponse
import com.galsavik.jiogamestv.models.profile.User
import com.galsavik.jiogamestv.pref.MyPreferenceManager

internal fun saveFullName(
    user: User,
    value: String,
    userData: MutableState<ProfileResponse?>,
    fullnameState: MutableState<String>,
    myPreferenceManager: MyPreferenceManager
) {
    user.fullname = value
    // The copy wraps the changed user in a new response so Compose observers see a change; a null
    // response stays null.
    userData.value = userData.value?.copy(user = user)
    Log.d("TAG", "ProfilePage: a" + userData.value?.toString())
    fullnameState.value = value
    myPreferenceManager.putString("full_name", value)
}
