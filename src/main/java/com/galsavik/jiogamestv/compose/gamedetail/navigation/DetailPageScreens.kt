/*
 * Route definitions for the game detail navigation graph. Each object pairs a route pattern, whose
 * {name} placeholders declare the arguments, with an extraData builder that substitutes real
 * values into the same path and query shape. Callers navigate with the built string, and the graph
 * registers the pattern.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

sealed class DetailPageScreens(val route: String) {
    object GameDescriptionDetailPage :
        DetailPageScreens("GameDescriptionDetailPage/?gameDetails={gameDetails}") {
        fun extraData(
            gameDetails: String
        ): String {
            return "GameDescriptionDetailPage/?gameDetails=$gameDetails"
        }
    }

    object DetailMainPage :
        DetailPageScreens("DetailpageMain/?gameId={gameId}&gameName={gameName}") {
        fun extraData(
            gameId: String, gameName: String
        ): String {
            return "DetailpageMain/?gameId=$gameId&gameName=$gameName"
        }
    }

    object LoadDataInWebView : DetailPageScreens("LoadDataInWebView/?urlString={urlString}") {
        fun extraData(
            urlString: String
        ): String {
            return "LoadDataInWebView/?urlString=$urlString"
        }
    }

    object ScreenShotsPage :
        DetailPageScreens("ScreenShootPage/?screenshotData={screenshotData}&selectedScreenshot={selectedScreenshot}") {
        fun extraData(
            screenshotData: String, selectedScreenshot: String
        ): String {
            // The built path must match the pattern's prefix and parameter names exactly,
            // including the "ScreenShootPage" spelling, or the destination will not resolve.
            return "ScreenShootPage/?screenshotData=$screenshotData&selectedScreenshot=$selectedScreenshot"
        }
    }

    object PlayVideoScreen : DetailPageScreens("PlayVideoScreen/?urlString={urlString}") {
        fun extraData(
            urlString: String
        ): String {
            // Only this builder passes its value through Uri.encode, so characters such as "/",
            // "?" or "&" in the URL stay inside the one argument. The other builders insert their
            // values as given.
            return "PlayVideoScreen/?urlString=${android.net.Uri.encode(urlString)}"
        }
    }

    /**
     * This route has no placeholders, so it is used directly and needs no builder.
     */
    object AllLeaderBoard : DetailPageScreens("AllLeaderBoard")
}
