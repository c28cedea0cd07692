/*
 * Packs the current profile's email into a Bundle for the edit_email destination, opens the
 * edit-profile activity through the given launcher, then reports the click through the callback.
 * As a () -> Unit it can serve directly as a click handler, and it reads userData each time it
 * runs, so it uses whatever profile the holder has then.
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
import kotlin.jvm.internal.Ref

class EmailEditAction(
    private val context: Context,
    private val editProfileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val userData: Ref.ObjectRef<MutableState<ProfileResponse?>>,
    private val addOnClickEvent: (String, String, String, String?, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        bundle.putString(
            "destination",
            "edit_email"
        )
        // If no profile is loaded yet, the email entry is stored as null rather than left out.
        bundle.putString("email", userData.element.value?.user_profile?.email)
        bundle.putString("key_id", "email")
        SwitchScreens.navigateToEditProfileActivity(
            context,
            editProfileLauncher,
            userData.element.value?.user_profile,
            bundle
        )
        addOnClickEvent.invoke("Enter Email Id", "p_e", "Email Id", null, "")
    }
}
