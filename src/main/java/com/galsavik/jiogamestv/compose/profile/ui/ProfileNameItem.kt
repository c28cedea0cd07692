/*
 * Draws the focusable username card on the profile screen and handles its click. A remembered flag
 * tracks focus and sets both the border and the container color. Focus moving left always lands on
 * the change-avatar requester. A click either raises the name-edit error dialog or opens the
 * username editor through SwitchScreens, then logs the event through addOnClickEvent.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.profile.model.ProfileResponse

/**
 * Responsible for rendering Profile Name  UI element .
 *
 * @property userNameFocusRequester [FocusRequester] of Username element
 * @property changeAvatarFocusRequester [FocusRequester] of Change Avatar element
 * @property userData profile response of the user
 * @property context [Context] of the current screen
 */

class ProfileNameItem(
    private val userNameFocusRequester: FocusRequester,
    private val changeAvatarFocusRequester: FocusRequester,
    private val userData: MutableState<ProfileResponse?>,
    private val context: Context,
    private val editProfileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val addOnClickEvent: (String, String, String, String?, String) -> Unit,
    private val showNameEditErrorDialog: MutableState<Boolean>,
    private val username: MutableState<String>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Held by remember, so the flag survives recomposition but resets when the lazy item
        // leaves composition.
        val isUsernameFocussed = remember { mutableStateOf(false) }

        // focusRequester, focusProperties and onFocusChanged sit before clickable, so they act on
        // the focus target that clickable adds below them. Moving them after clickable would leave
        // them with no target.
        Card(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .focusRequester(userNameFocusRequester)
                .focusProperties {
                    left = changeAvatarFocusRequester
                }
                .onFocusChanged {
                    // hasFocus also counts focus held by a child, so the highlight stays on while
                    // focus is anywhere inside the card.
                    isUsernameFocussed.value = it.isFocused || it.hasFocus
                }
                .clickable {
                    // The edit lock is checked only when a last-update date exists. If there is no
                    // date, or isCheckProfileEditEnable accepts the date, the editor opens.
                    if(userData.value?.user_profile?.gamernm_lupdate_date != null && !isCheckProfileEditEnable(userData.value?.user_profile?.gamernm_lupdate_date)){
                        showNameEditErrorDialog.value = true
                        // Returning here skips both the navigation and the click event.
                        return@clickable
                    }
                    val bundle = Bundle()
                    bundle.putString("destination", "edit_username")
                    // The name comes from user_profile.gamer_name, not user.fullname as in
                    // FullNameEditClick. A null profile puts null in the bundle.
                    bundle.putString("username", userData.value?.user_profile?.gamer_name)
                    bundle.putString("key_id", "gamer_name")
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
                .border(
                    BorderStroke(
                        2.dp,
                        if (isUsernameFocussed.value) Color.LightGray else Color.Transparent
                    ), RoundedCornerShape(4.dp)
                ),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(
                containerColor = if(isUsernameFocussed.value) selectedBoxColor else defaultBoxColor,
            )
        ) {
            // Shows the username state rather than userData's gamer_name, so the label changes
            // only when that state is updated.
            ProfileItems("Username", username.value)
        }
    }
}
