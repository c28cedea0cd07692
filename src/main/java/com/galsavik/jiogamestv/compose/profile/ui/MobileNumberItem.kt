/*
 * Renders the mobile-number card in a lazy list, with the same focus-driven border and color as
 * the email card but with its focus and click logic written inline. A click formats the profile's
 * imsi_no through mobileNumberFormatter. Only a null or empty result opens the edit-profile
 * activity with destination "edit_phone"; any other result shows a long toast. The text shown
 * comes from mobileNumState, not userData, so the two can differ until the caller updates the
 * state.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.profile.model.ProfileResponse

class MobileNumberItem (
    val changeAvatarFocusRequester:FocusRequester,
    val mobileNumberFormatter: (String) -> String?,
    val userData: MutableState<ProfileResponse?>,
    val context: Context,
    val editProfileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val mobileNumState: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Set by onFocusChanged and read for both the border and the container color, so a change
        // in focus recomposes the card.
        val isItemFocussed = remember { mutableStateOf(false) }

        Card(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .onFocusChanged { focusState ->
                    isItemFocussed.value = focusState.isFocused || focusState.hasFocus
                }
                .focusProperties {
                    // Pressing left from this card moves focus to the shared requester.
                    left = changeAvatarFocusRequester
                }
                .clickable(
                    onClick = {
                        val mobileNumber = mobileNumberFormatter(userData.value?.user_profile?.imsi_no.orEmpty())
                        // The number can only be edited while none is set yet
                        if (mobileNumber.isNullOrEmpty()) {
                            // Carries destination = "edit_phone" to the edit screen.
                            val bundle = Bundle().apply {
                                putString("destination", "edit_phone")
                            }
                            // user_profile is null if the profile hasn't loaded. Launching through
                            // editProfileLauncher sends the result back to whoever registered the
                            // launcher.
                            SwitchScreens.navigateToEditProfileActivity(
                                context, editProfileLauncher, userData.value?.user_profile, bundle
                            )
                        } else {
                            // Example: if imsi_no is null, orEmpty passes "" to the formatter, and
                            // an empty result takes the branch above; a non-empty formatted number
                            // lands here.
                            Toast.makeText(
                                context,
                                "Mobile Number is not editable",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                )
                .border(
                    BorderStroke(
                        2.dp,
                        if (isItemFocussed.value) Color.LightGray else Color.Transparent
                    ), RoundedCornerShape(4.dp)
                ),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(
                containerColor =
                if (isItemFocussed.value) selectedBoxColor
                else defaultBoxColor
            )
        ) {
            // Reading mobileNumState.value here makes this item recompose when the number state
            // changes.
            ProfileItems("Mobile Number", mobileNumState.value)
        }
    }
}
