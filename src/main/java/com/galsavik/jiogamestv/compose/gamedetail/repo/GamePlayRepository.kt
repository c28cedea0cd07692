package com.galsavik.jiogamestv.compose.gamedetail.repo

import app.cloud.config.JioGamesCloudHandler
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import database2.MainFragmentDBSource

class GamePlayRepository(
    private val dbSource: MainFragmentDBSource,
) {
    suspend fun getWelreVelConfig(): JioGamesCloudHandler? {
        return dbSource.getWelreVelConfig()
    }

    /**
     * Records game i as recently played using the application context, so no caller context is
     * kept.
     */
    fun handleGamePlay(i: Int, b: Boolean = false) {
        RecentlyPlayedHelper.saveRecentlyPlayed(i, ApplicationController.getAppContext(), dbSource)
    }
}
