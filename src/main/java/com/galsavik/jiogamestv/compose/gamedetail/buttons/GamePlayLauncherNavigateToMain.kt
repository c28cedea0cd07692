/*
 * Supplies navigation options that clear the back stack down to the detail main page route.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import androidx.navigation.NavOptionsBuilder
import com.galsavik.jiogamestv.compose.gamedetail.navigation.DetailPageScreens
import kotlin.jvm.internal.Lambda

internal object GamePlayLauncherNavigateToMain : Lambda<Unit>(1), Function1<NavOptionsBuilder, Unit> {
    override fun invoke(p1: NavOptionsBuilder) {
        // Passing the inclusive builder means the main page entry itself is popped as well.
        p1.popUpTo(DetailPageScreens.DetailMainPage.route, GamePlayLauncherPopUpToInclusive)
    }
}
