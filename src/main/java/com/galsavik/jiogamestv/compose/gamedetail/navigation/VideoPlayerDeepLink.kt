/*
 * Configures a deep link for VIEW intents on the same fixed URI pattern that the game detail deep
 * link uses.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import android.content.Intent
import androidx.navigation.NavDeepLinkDslBuilder

object VideoPlayerDeepLink : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://play.games.example/play/"
        navDeepLink.action = Intent.ACTION_VIEW
    }
}
