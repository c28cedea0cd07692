/*
 * Builds two focusable profile-list rows as Material3 cards that share one look. While focused, a
 * row has a 2dp light-gray border and a selectedBoxColor fill; otherwise it has a transparent
 * border and defaultBoxColor. Left navigation from either row goes to changeAvatarFocusRequester.
 * The class form shows the full name and hands its click to FullNameEditClick. The LazyItemScope
 * function shows the password row: a click first opens the edit-profile activity through
 * editProfileLauncher, then reports the click through addOnClickEvent.
 */
package com.galsavik.jiogamestv.compose.profile.ui

import android.content.Context
import android.content.Intent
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
import com.galsavik.jiogamestv.compose.profile.model.ProfileResponse
import kotlin.jvm.internal.Ref
import android.os.Bundle
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusState
import com.galsavik.jiogamestv.compose.common.SwitchScreens
/**
 * Full-name row of the profile list (FullNameEditClick, FullNameItem). The profile is held through a Ref, so the click handler reads
 * whatever response is current when the click happens, not when the row was composed.
 */
class ChangeAvatarItem(
    private val changeAvatarFocusRequester: FocusRequester,
    private val context: Context,
    private val editProfileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val userData: Ref.ObjectRef<MutableState<ProfileResponse?>>,
    private val addOnClickEvent: (String, String, String, String?, String) -> Unit,
    private val fullname: MutableState<String>
) {
    /**
     * The focus flag lives in remember, so it survives recomposition but starts again at false
     * whenever the item is newly composed.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Remember the focus state for this item (for styling and logic)
        val isItemFocussed = remember { mutableStateOf(false) }

        // Both the border and the container colour read isItemFocussed.value, so a write from
        // ProfileItemFocusChanged recomposes the card with the new colours. The click handler
        // receives the MutableState that the Ref's element holds when this line is composed.
        Card(
            modifier = Modifier
                .padding(bottom = 16.dp)
                // Link left navigation to the avatar
                .focusProperties(ProfileItemFocusProperties(changeAvatarFocusRequester))
                .onFocusChanged(ProfileItemFocusChanged(isItemFocussed))
                .clickable(
                    onClick = FullNameEditClick(context, editProfileLauncher, userData.element, addOnClickEvent)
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
            // FullNameItem is given the fullname state object rather than its current string.
            with(FullNameItem(fullname)) { Content() }
        }
    }
}

/**
 * Password row. Unlike the class-based rows, it adds no bottom padding and highlights only on
 * direct focus (isFocused), not when a child holds focus. Its addOnClickEvent takes a non-null
 * fourth argument.
 */
@Composable
internal fun LazyItemScope.ChangeAvatarItem(
    changeAvatarFocusRequester: FocusRequester,
    context: Context,
    editProfileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    userData: MutableState<ProfileResponse?>,
    addOnClickEvent: (String, String, String, String, String) -> Unit,
    passwordDelegate: MutableState<Int>
) {
    val isFocused: MutableState<Boolean> = remember { mutableStateOf<Boolean>(false) }
    // Each lambda is remembered with its captured value as the key. The same instances are
    // therefore passed to the modifiers on every recomposition, and they are rebuilt only if
    // isFocused or changeAvatarFocusRequester changes.
    val onFocusChanged: (FocusState) -> Unit =
        remember<(FocusState) -> Unit>(isFocused) { { isFocused.value = it.isFocused } }
    // Moving focus out of this item leads back to the change-avatar control
    val focusProperties: FocusProperties.() -> Unit =
        remember<FocusProperties.() -> Unit>(changeAvatarFocusRequester) { { left = changeAvatarFocusRequester } }

    // The click compares isPasswordSet with 0 twice: once for the is_set_password extra and once
    // to choose the event. If userData.value or user_profile is null, null == 0 is false. The
    // screen then gets is_set_password = false and the change-password event is sent.
    Card(
        modifier = Modifier
            .onFocusChanged(onFocusChanged)
            .focusProperties(focusProperties)
            .clickable(
                onClick = {
                    val extras = Bundle()
                    extras.putString("destination", "edit_password")
                    extras.putBoolean(
                        "is_set_password",
                        userData.value?.user_profile?.isPasswordSet == 0
                    )
                    SwitchScreens.navigateToEditProfileActivity(
                        context,
                        editProfileLauncher,
                        userData.value?.user_profile,
                        extras
                    )
                    if (userData.value?.user_profile?.isPasswordSet == 0) {
                        // The password is not set yet (isPasswordSet == 0), so the click is
                        // reported with code pf_stpw and label set Password.
                        addOnClickEvent.invoke(
                            "",
                            "pf_stpw",
                            "set Password",
                            "set/change Password",
                            "initiative"
                        )
                    } else {
                        // Any other value, including a missing profile, is reported with code
                        // pf_chpw and label change Password.
                        addOnClickEvent.invoke(
                            "",
                            "pf_chpw",
                            "change Password",
                            "set/change Password",
                            "initiative"
                        )
                    }
                }
            )
            .border(
                BorderStroke(
                    2.dp,
                    if (isFocused.value) Color.LightGray else Color.Transparent
                ),
                shape = RoundedCornerShape(4.dp)
            ),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (isFocused.value) selectedBoxColor else defaultBoxColor,
        ),
    ) {
        // The label comes from passwordDelegate, while the click reads isPasswordSet from
        // userData. A value of 0 shows Set Password with an empty value. Any other number shows a
        // fixed nine-star mask, which does not reflect the password's length.
        ProfileItems(
            title = if (passwordDelegate.value == 0) "Set Password" else "Change Password",
            if (passwordDelegate.value == 0) "" else "*********"
        )
    }
}
