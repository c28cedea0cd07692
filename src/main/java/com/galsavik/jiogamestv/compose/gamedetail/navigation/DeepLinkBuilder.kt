/*
 * Configures a navigation deep link so that view intents matching a fixed play URI pattern open
 * the destination it is applied to.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import android.content.Intent
import androidx.navigation.NavDeepLinkDslBuilder

object DeepLinkBuilder : Function1<NavDeepLinkDslBuilder, Unit> {
    override fun invoke(navDeepLinkDslBuilder: NavDeepLinkDslBuilder) {
        navDeepLinkDslBuilder.let {
            it.uriPattern = "https://play.games.example/play/"
            it.action = Intent.ACTION_VIEW
        }
    }
}
