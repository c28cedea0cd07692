/*
 * Marks the pop-up-to target as inclusive, so the target entry itself is popped too.
 */
package com.galsavik.jiogamestv.compose

import androidx.navigation.PopUpToBuilder
import kotlin.jvm.internal.Lambda

internal object PopUpToInclusive : Lambda<Unit>(1), Function1<PopUpToBuilder, Unit> {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
