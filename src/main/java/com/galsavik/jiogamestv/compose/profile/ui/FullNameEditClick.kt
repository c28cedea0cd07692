/*
 * Click handler that opens the full-name editor. It packs the current full name and a key id into
 * a Bundle, then passes that bundle and the user profile to SwitchScreens to launch through the
 * result launcher. After navigating, it reports the click through addOnClickEvent.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.profile.model.ProfileResponse

class FullNameEditClick(
    private val context: Context,
    private val editProfileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val userData: MutableState<ProfileResponse?>,
    private val addOnClickEvent: (String, String, String, String?, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        bundle.putString("destination", "edit_fullname")
        // The state is read at click time, so a null response or a null user puts a null fullname
        // in the bundle.
        bundle.putString("fullname", userData.value?.user?.fullname)
        bundle.putString("key_id", "full_name")
        SwitchScreens.navigateToEditProfileActivity(
            context,
            editProfileLauncher,
            userData.value?.user_profile,
            bundle,
        )
        addOnClickEvent(
            "Enter User Name",
            "p_n",
            "Name",
            null,
            "",
        )
    }
}
