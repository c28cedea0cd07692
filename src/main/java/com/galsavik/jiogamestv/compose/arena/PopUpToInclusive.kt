/*
 * Makes a popUpTo inclusive, so the target destination is popped too.
 */
package com.galsavik.jiogamestv.compose.arena

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {

    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
