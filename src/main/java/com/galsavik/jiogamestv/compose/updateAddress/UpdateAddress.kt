/*
 * Shows a full-width dialog that starts on an address form and switches to an OTP verification
 * screen once the form calls its hide callback. A Hilt-provided ProfileViewModel loads the user's
 * address, and its collected userAddressState feeds the form. The showAddressView flag picks the
 * screen: the form clears it, and the OTP screen gets a callback that sets it again, plus one that
 * calls doPayment.
 */
package com.galsavik.jiogamestv.compose.updateAddress

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.galsavik.jiogamestv.compose.profile.viewmodel.ProfileViewModel

@Composable
fun UpdateAddressDialog(
    isShowMobileContent: Boolean = false,
    onDismissRequest: () -> Unit,
    doPayment: () -> Unit
) {
    val showAddressView = remember { mutableStateOf(true) }
    val profileViewModel: ProfileViewModel = hiltViewModel()
    val profileData = profileViewModel.userAddressState.collectAsState()
    // Keyed on Unit, so the address loads once when the dialog enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        profileViewModel.initialUserAddress()
    }

    // Resetting the flag before calling onDismissRequest means a dialog that stays composed
    // reopens on the address form, not the OTP screen.
    val onDismiss = remember(showAddressView, onDismissRequest) {
        {
            showAddressView.value = true
            onDismissRequest()
        }
    }

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        if (showAddressView.value) {
            if (isShowMobileContent) {
                // Both form branches ignore the string their hide callback receives; the only
                // difference is that this one accepts a nullable value.
                addressComponentFiber(
                    modifier = Modifier.background(
                        Color(0xFF141414),
                        RoundedCornerShape(16.dp)
                    ),
                    profileViewModel = profileViewModel,
                    profileData = profileData.value,
                    hideAddressView = remember(showAddressView) { { _: String? -> showAddressView.value = false } }
                )
            } else {
                addressComponent(
                    modifier = Modifier.background(
                        Color(0xFF141414),
                        RoundedCornerShape(16.dp)
                    ),
                    profileViewModel = profileViewModel,
                    profileData = profileData.value,
                    hideAddressView = remember(showAddressView) { { _: String -> showAddressView.value = false } }
                )
            }
        } else {
            // The OTP target is the mobile number when isShowMobileContent is true, otherwise the
            // email, and an empty string if the profile data or that field is null.
            verifyOtp(
                remember(showAddressView) { { showAddressView.value = true } },
                isShowMobileContent,
                if (isShowMobileContent) profileData.value?.mobile_number
                    ?: "" else profileData.value?.email ?: "",
                { doPayment() }
            )
        }
    }
}
