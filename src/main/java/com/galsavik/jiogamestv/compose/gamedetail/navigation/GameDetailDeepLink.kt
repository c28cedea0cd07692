/*
 * Configures a deep link that matches a fixed URI pattern for intents carrying the VIEW action.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

object GameDetailDeepLink : (androidx.navigation.NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(navDeepLink: androidx.navigation.NavDeepLinkDslBuilder) {
        navDeepLink.uriPattern = "https://play.games.example/play/"
        navDeepLink.action = "android.intent.action.VIEW"
    }
}
