package com.galsavik.jiogamestv.compose.arena.arenahome.ui

import androidx.navigation.PopUpToBuilder

/**
 * popUpTo options used by ArenaPage navigation: the target destination is popped too.
 */
internal object ArenaPagePopUpToBuilder : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        // Inclusive also removes the popUpTo destination itself from the back stack.
        builder.inclusive = true
    }
}
