/*
 * Draws an "UnInstall" pill button for a game's detail screen. A click first records a "gd_uni"
 * click event through TrackerViewModel, then asks the system to uninstall the game's package, but
 * only if that package is installed. Focus changes go straight to the caller's callback, with
 * their Boolean focus state.
 */
package com.galsavik.jiogamestv.compose.gamedetail.buttons

import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.RoundedCornerText
import com.galsavik.jiogamestv.compose.models.GameDetail
import com.galsavik.jiogamestv.compose.navigation.elementid
import com.galsavik.jiogamestv.util.Common

@Composable
internal fun UnInstallButton(gameDetails:GameDetail,
                             unInstallButtonFocus:(Boolean)-> Unit){

    val context = LocalContext.current
    // hiltViewModel returns the TrackerViewModel held by the current ViewModelStoreOwner, so any
    // other code in the same scope that asks for TrackerViewModel gets the same instance.
    val trackerViewModel:TrackerViewModel = hiltViewModel()
    // An id of -1 means no element id was provided. The click handler then reports the game's
    // categoryId instead, so an id of 7 is sent as "7", while -1 sends the category id.
    val id: Int = elementid.current
    // The analytics event is inserted before the install check, so the click is recorded even when
    // the package is not installed and nothing is uninstalled.
    RoundedCornerText(
        "UnInstall",
        colorResource(R.color.compose_button_text_light),
        colorResource(R.color.compose_button_green),
        colorResource(R.color.compose_button_text_dark),
        cornerRadius = 125.dp,
        horizontalTextPadding = 16.dp,
        verticalTextPadding = 8.dp,
        true,
        FontFamily(Font(R.font.jiotype_bold)),
        onClick={
            trackerViewModel?.insertAnalyticsData("",gameDetails?.game?.id.toString(),"gd_uni","Uninstall","","",if(id!=-1)id.toString() else gameDetails.game.categoryId.toString(),"","","clk")
            Log.d("TAG", "UnInstallButton: ")

            if (Common.isPackageInstalled(
                    context,
                    gameDetails.game.jsonMemberPackage ?: ""
                )
            ) {
                Log.d("TAG", "UnInstallButton: ")
                // This runs only after isPackageInstalled has confirmed that the package is on the
                // device.
                Common.sendUninstallRequest(
                    context, gameDetails.game.jsonMemberPackage
                )
            }
        },
        focusChange = unInstallButtonFocus
    )
}
