/*
 * Renders the Age row of the profile list as a card styled like the other profile rows. It gets a
 * light-gray border and selectedBoxColor while it or a child holds focus, and left navigation goes
 * to changeAvatarFocusRequester. A click builds a Bundle naming the edit_age destination with the
 * current date of birth, opens the edit-profile activity through editProfileLauncher, and then
 * reports the click through addOnClickEvent. The displayed text comes from ageState, which this
 * code only reads.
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
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.profile.model.ProfileResponse
import kotlin.jvm.internal.Ref

/**
 * userData is dereferenced inside the click lambda, so each click sees the MutableState held in
 * the Ref's element, and the profile in it, at the moment of the click.
 */
class ProfileAgeItem(
    private val changeAvatarFocusRequester: FocusRequester,
    private val context: Context,
    private val editProfileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val userData: Ref.ObjectRef<MutableState<ProfileResponse?>>,
    private val addOnClickEvent: (String, String, String, String?, String) -> Unit,
    private val ageState: MutableState<String>
) {
    /**
     * handleFocusChanged is recreated on each recomposition and captures isItemFocussed. Setting
     * the flag to isFocused || hasFocus keeps the highlight while a child of the card holds focus.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Remember the focus state for this item (for styling and logic)
        val isItemFocussed = remember { mutableStateOf(false) }

        // Track whether this item or one of its children has focus
        val handleFocusChanged: (FocusState) -> Unit = { focusState ->
            isItemFocussed.value = focusState.isFocused || focusState.hasFocus
        }

        // Padding comes first, so the 16dp bottom gap lies outside the focus, click and border
        // area. If the profile or its dob is null, a null dob goes into the bundle. The event's
        // fourth argument is always null.
        Card(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .onFocusChanged(handleFocusChanged)
                // Link left navigation to the avatar
                .focusProperties {
                    // Pressing left from this card moves focus to the change-avatar control
                    // instead of the default neighbour search.
                    left = changeAvatarFocusRequester
                }
                .clickable(
                    onClick = {
                        val bundle = Bundle()
                        bundle.putString("destination", "edit_age")
                        bundle.putString("dob", userData.element.value?.user_profile?.dob)
                        bundle.putString("key_id", "dob")
                        SwitchScreens.navigateToEditProfileActivity(
                            context,
                            editProfileLauncher,
                            userData.element.value?.user_profile,
                            bundle
                        )
                        addOnClickEvent(
                            "Select Age",
                            "p_a",
                            "Age",
                            null,
                            ""
                        )
                    }
                )
                .border(
                    BorderStroke(
                        width = 2.dp,
                        color = if (isItemFocussed.value) Color.LightGray else Color.Transparent
                    ),
                    shape = RoundedCornerShape(4.dp)
                ),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (isItemFocussed.value) selectedBoxColor else defaultBoxColor
            )
        ) {
            // ageState.value is read during composition, so a write to ageState recomposes the
            // card content with the new age text.
            ProfileItems(
                "Age",
                ageState.value
            )
        }
    }
}
