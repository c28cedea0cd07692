/*
 * Configures a pop-up-to step so the target destination is removed along with every entry above
 * it.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

internal object ButtonHolderPopUpToInclusive : Lambda<Unit>(1), Function1<PopUpToBuilder, Unit> {
    override fun invoke(p1: PopUpToBuilder) {
        p1.inclusive = true
    }
}
