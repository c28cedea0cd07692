/*
 * Pop-up-to block that also removes the named destination itself from the back stack.
 */
package com.galsavik.jiogamestv.compose.editprofile.ui

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
