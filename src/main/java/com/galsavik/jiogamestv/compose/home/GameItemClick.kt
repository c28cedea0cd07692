/*
 * Click handler for home-page items that routes a game either to its category page or to its
 * details screen and ignores every other type.
 */
package com.galsavik.jiogamestv.compose.home

import android.content.Context
import android.util.Log
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.models.Game
import com.galsavik.jiogamestv.models.homepage.HomeResponseModel
import kotlin.jvm.internal.Lambda

/**
 * The context, home response, tid and tracker are fixed when it is built, so each click reuses the
 * row it was made for.
 */
internal class GameItemClick(
    private val context: Context,
    private val homeResponse: HomeResponseModel,
    private val tid: Int,
    private val trackerViewModel: TrackerViewModel
) : Lambda<Unit>(1), Function1<Any, Unit> {
    override fun invoke(it: Any) {
        if (it is Game) {
            var screenName = ""
            // A "more" card opens the category page, and the !! means jgsData must be non-null for
            // that row or the click throws.
            if (it.isMoreCard) {
                SwitchScreens.navigateToGameCategoryPage(
                    context,
                    homeResponse.jgsData!!.cat_id,
                    it.eref_id,
                    it.element_id,
                    it.name
                )
            } else {
                Log.d("ComingSoon ", "it as game in rtlr non more  :" + it)
                // The platform check ignores case, so "Cloud" gives "cd"; any other value gives
                // "gd", and that code is passed as pid.
                if (it.gamePlatform.equals("CLOUD", true)) {
                    screenName = "cd"
                } else {
                    screenName = "gd"
                }
                SwitchScreens.navigateToGameDetailsActivity(
                    context,
                    it,
                    pid = screenName,
                    tid = tid,
                    trackerViewModel = trackerViewModel
                )
            }
        }
    }
}
