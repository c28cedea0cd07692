/*
 * Renders a focusable, clickable card inside a lazy list, where the card's focus state controls
 * both a light-gray border and the choice between selectedBoxColor and defaultBoxColor. Focus
 * tracking, left-focus routing and the click are handed to separate function objects
 * (EmailFocusChangedListener, EmailFocusPropertiesSetter, EmailEditAction), and EmailItemContent
 * draws the body. The click action receives userData as a Ref.ObjectRef holder rather than as the
 * state itself.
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

/**
 * Lazy-list item content for the email card (ProfilePage invokes it in its lazy list's item). Clicks go
 * through EmailEditAction; emailState only feeds the card's text.
 */
class AvatarItem(
    val changeAvatarFocusRequester:FocusRequester,
    val context: Context,
    val editProfileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val userData: Ref.ObjectRef<MutableState<ProfileResponse?>>,
    val addOnClickEvent: (String,
                          String,
                          String,
                          String?,
                          String) -> Unit,
    val emailState: MutableState<String>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Remembered per item, so it starts false and the card first draws unfocused; if the lazy
        // list disposes the item, the flag resets when the item comes back.
        val isItemFocussed = remember { mutableStateOf(false) }
        // Modifier order matters: onFocusChanged and focusProperties sit before clickable, so they
        // apply to the focus target that clickable creates.
        Card(
            modifier = Modifier
                .padding( bottom = 16.dp)
                .onFocusChanged(
                    EmailFocusChangedListener(isItemFocussed)
                )
                .focusProperties(
                    EmailFocusPropertiesSetter(changeAvatarFocusRequester)
                )
                .clickable(
                    onClick = EmailEditAction(
                        context,
                        editProfileLauncher,
                        userData,
                        addOnClickEvent
                    )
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
            // A new EmailItemContent is built on each recomposition, and it reads emailState, so
            // email changes show up in the card.
            with(EmailItemContent(emailState)) { invoke() }
        }
    }

}
