/*
 * Reads two JSON string extras from the launching intent, the full screenshot list and the one
 * chosen, and decodes each with Gson through the TypeToken classes. The chosen item alone picks
 * the screen: a video player for an .mp4 address, or else the gallery showing the whole list from
 * that item. Each screen gets a callback that closes the activity.
 */
package com.galsavik.jiogamestv.compose.gamedetail.screenshot

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import com.google.gson.Gson
import com.galsavik.jiogamestv.compose.models.Screenshot
import com.galsavik.jiogamestv.compose.videoPlayer.VideoPlayerScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ScreenShotsComposeActivity : Hilt_ScreenShotsComposeActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {

      val allScreenshots = intent?.getStringExtra("screenshotData")
      val selectedScreenshots = intent?.getStringExtra("selectedScreenshot")
      val gson = Gson()
      // The TypeToken subclass keeps the element type, so Gson builds Screenshot objects rather
      // than generic maps.
      val listType = AllScreenshotsType().type
      val allScreenshotsList: List<Screenshot> = gson.fromJson(allScreenshots, listType)
      val selectedItem: Screenshot = gson.fromJson(selectedScreenshots, SelectedItemType().type)

      // A selected .mp4 entry is played as a video; anything else opens the screenshot gallery
      if(selectedItem.img?.endsWith(".mp4")==true){
        val vidAddress = Uri.parse(selectedItem.img)
        // Leaving the player finishes the activity, returning to the caller.
        VideoPlayerScreen(vidAddress){ finish() }
      }
      else{
        ScreenShotsScreen(
          allscreenshots = allScreenshotsList,
          selecteditem = selectedItem,
        ){
          finish()
        }
      }

    }
  }
}
