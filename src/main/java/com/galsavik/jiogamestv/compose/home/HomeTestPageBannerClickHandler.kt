/*
 * Click handler for banner items. It logs the clicked item, then passes the element type, the item
 * and the banner list to SwitchScreens.handleElementClick, along with the context, tid, result
 * launcher and tracker it was built with.
 */
package com.galsavik.jiogamestv.compose.home

import android.content.Intent
import android.util.Log

import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.models.homepage.DetailsModel

internal class HomeTestPageBannerClickHandler(
    val bannerData: androidx.compose.runtime.snapshots.SnapshotStateList<com.galsavik.jiogamestv.models.homepage.DetailsModel>,
    val context: android.content.Context,
    val tid: Int,
    val gamePlayLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>,
    val trackerViewModel: TrackerViewModel
) : Function2<DetailsModel, String, Unit> {
    override fun invoke(item: DetailsModel, elementtype: String) {
        Log.d("TAG", "HomeTestPage: onclick 911 ${item}")
        // The SnapshotStateList is passed by reference, not copied, so handleElementClick sees the
        // banner contents as they are at click time.
        SwitchScreens.handleElementClick(
            elementtype, item, bannerData, context, tid, gamePlayLauncher,
            trackerViewModel
        )
    }
}
