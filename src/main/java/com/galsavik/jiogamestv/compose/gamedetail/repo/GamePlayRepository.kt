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
     * Records game gameId as recently played using the application context, so no caller context is
     * kept.
     */
    fun handleGamePlay(gameId: Int, isRecom: Boolean = false) {
        RecentlyPlayedHelper.saveRecentlyPlayed(gameId, ApplicationController.getAppContext(), dbSource)
    }
}
