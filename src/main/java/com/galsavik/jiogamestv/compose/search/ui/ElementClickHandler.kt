/*
 * Adapts a click on a home-row element to the shared screen-switching logic. The handler captures
 * the row's item list, context, tid, game-play launcher and tracker when built. It then forwards
 * them, with the clicked model and its element type, to SwitchScreens.handleElementClick. The
 * handler keeps no state of its own, so each call depends only on what it captured and on its two
 * arguments.
 */
package com.galsavik.jiogamestv.compose.search.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.models.homepage.DetailsModel

class ElementClickHandler(
    private val mutableList: SnapshotStateList<DetailsModel>,
    private val context: Context,
    private val tid: Int,
    private val gamePlayLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val trackerViewModel: TrackerViewModel,
) : (DetailsModel, String) -> Unit {
    override fun invoke(it: DetailsModel, elementtype: String) {
        // The element type comes first here and the clicked model second, the reverse of this
        // method's own parameter order.
        SwitchScreens.handleElementClick(
            elementtype,
            it,
            mutableList,
            context,
            tid,
            gamePlayLauncher,
            trackerViewModel
        )
    }
}
