/*
 * Sets up a deep link so that ACTION_VIEW intents matching the fixed URI pattern open the
 * destination it is applied to.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import android.content.Intent
import androidx.navigation.NavDeepLinkDslBuilder

internal object NavigationGraphDeepLinkConfig: (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "https://play.app.example/play/"
        builder.action = Intent.ACTION_VIEW
    }
}
