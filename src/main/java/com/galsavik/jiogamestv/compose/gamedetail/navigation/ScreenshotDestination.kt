/*
 * Composable destination that reads two JSON strings from the back-stack arguments and rebuilds
 * the screenshot list and the chosen entry with Gson. It then shows either a video player or the
 * screenshot viewer, and both screens pop the back stack when the user goes back.
 */
package com.galsavik.jiogamestv.compose.gamedetail.navigation

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavik.jiogamestv.compose.gamedetail.screenshot.ScreenShotsScreen
import com.galsavik.jiogamestv.compose.models.Screenshot
import com.galsavik.jiogamestv.compose.videoPlayer.VideoPlayerScreen

class ScreenshotDestination(
    private val backStackEntry: NavBackStackEntry,
    private val navController: NavHostController
){
    @Composable
    operator fun invoke() {
        val screenshotJson = backStackEntry.arguments?.getString("screenshotData")
        val selectedScreenshotJson = backStackEntry.arguments?.getString("selectedScreenshot")
         val gson = Gson()

        // Wrap the type inside TypeToken
        val listType = object : TypeToken<List<Screenshot>>() {}.type
        // TypeToken keeps the generic element type, so Gson builds Screenshot objects rather than
        // raw maps.
        val screenshotList: List<Screenshot> = gson.fromJson(screenshotJson, listType)

        // The selected entry is parsed as a Screenshot, like the list
        val screenshotType = object : TypeToken<Screenshot>() {}.type
        val selectedScreenshot: Screenshot = gson.fromJson(selectedScreenshotJson, screenshotType)
        // An img path containing .mp4, such as clip.mp4?x=1, is treated as a video, while a null
        // img falls through to the image viewer.
        if (selectedScreenshot.img?.contains(".mp4") == true){
            val videoUri = Uri.parse(selectedScreenshot.img)
            VideoPlayerScreen(videoUri,onBackPress = {
                navController.popBackStack()
            })
        }else{
            ScreenShotsScreen(screenshotList, selectedScreenshot,onBack = {
                navController.popBackStack()
            })
        }
    }
}
