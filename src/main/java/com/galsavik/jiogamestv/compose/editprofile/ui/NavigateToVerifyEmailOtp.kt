/*
 * Navigation options block that pops the back stack up to the verify-email-OTP route and, through
 * PopUpToInclusive, removes that route as well.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.navigation.NavOptionsBuilder
import com.galsavik.jiogamestv.compose.editprofile.navigation.EditProfileScreen

internal object NavigateToVerifyEmailOtp : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(EditProfileScreen.ProfileVerifyEmailOtpScreen.title, PopUpToInclusive)
    }
}
