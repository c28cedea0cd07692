/*
 * Draws the gender row of the profile list as a focusable card. Clicking the card opens the
 * edit-profile activity with the current gender and reports the click, the same way
 * EmailEditAction does for email. ItemFocusListener copies the card's focus into a local flag, and
 * that flag drives both the border color and the fill color. The change-avatar focus requester is
 * handed to FocusLeftProperties to set the card's focus properties.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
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
import kotlin.jvm.internal.Ref

internal class GenderCardItem(
    private val changeAvatarFocusRequester: FocusRequester,
    private val context: Context,
    private val editProfileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val userData: Ref.ObjectRef<MutableState<ProfileResponse?>>,
    private val addOnClickEvent: (String, String, String, String?, String) -> Unit,
    private val gender: MutableState<String>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The flag starts false and survives recomposition, but it is reset if the item leaves
        // composition.
        val isItemFocussed = remember {
            mutableStateOf(value = false)
        }
        // The focus listener and the focus properties are remembered, keyed on their inputs. The
        // same instances are reused across recompositions unless the flag holder or the requester
        // changes.
        Card(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .onFocusChanged(remember(isItemFocussed) { ItemFocusListener(isItemFocussed) })
                .focusProperties(remember(changeAvatarFocusRequester) { FocusLeftProperties(changeAvatarFocusRequester) })
                .clickable {
                    val bundle = Bundle()
                    bundle.putString(
                        "destination",
                        "edit_gender"
                    )
                    // Gender is read from the profile at click time, not from the gender state
                    // shown on the card, and a missing profile gives a null entry.
                    bundle.putString("gender", userData.element.value?.user_profile?.gender)
                    bundle.putString("key_id", "gender")
                    SwitchScreens.navigateToEditProfileActivity(
                        context,
                        editProfileLauncher,
                        userData.element.value?.user_profile,
                        bundle
                    )
                    addOnClickEvent.invoke("Select Gender", "p_g", "Gender", null, "")
                }
                .border(
                    2.dp,
                    if (isItemFocussed.value) {
                        // A 2dp border is always drawn and only its color switches, so the card
                        // keeps the same size as focus moves.
                        Color.LightGray
                    } else {
                        Color.Transparent
                    },
                    shape = RoundedCornerShape(4.dp)
                ),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (isItemFocussed.value) {
                    // This uses the same flag as the border, so the fill and the outline change
                    // together.
                    selectedBoxColor
                } else {
                    defaultBoxColor
                },
            ),
        ) {
            // Shows the gender state (a code, as getGender reads it) rather than the profile's gender, so the
            // label changes only when that state is updated.
            ProfileItems("Gender", getGender(gender.value))
        }
    }
}
