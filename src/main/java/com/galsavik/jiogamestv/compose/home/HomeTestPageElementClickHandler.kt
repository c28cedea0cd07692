/*
 * Click handler for home page elements. Each click forwards the element type, the item and a list
 * built from the response details to SwitchScreens.handleElementClick, together with the stored
 * context, tid, launcher and tracker.
 */
package com.galsavik.jiogamestv.compose.home

import android.content.Intent

import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.models.homepage.DetailsModel

internal class HomeTestPageElementClickHandler(
    val homeResponse: com.galsavik.jiogamestv.models.homepage.HomeResponseModel,
    val context: android.content.Context,
    val tid: Int,
    val gamePlayLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>,
    val trackerViewModel: TrackerViewModel
) : Function2<DetailsModel, String, Unit> {
    override fun invoke(
        item: DetailsModel,
        elementtype: String
    ) {
        // A null details list becomes an empty list, so handleElementClick always receives a
        // non-null list. toMutableList makes a new list, so changes made to it do not reach
        // homeResponse.details.
        val detailsList = homeResponse.details?.toMutableList() ?: mutableListOf()
        SwitchScreens.handleElementClick(
            elementtype, item, detailsList, context,
            tid, gamePlayLauncher, trackerViewModel
        )
    }
}
