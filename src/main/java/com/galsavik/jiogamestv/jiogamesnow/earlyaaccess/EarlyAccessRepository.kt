/*
 * Thin front for the early-access calls. It owns one EarlyAccessRemoteSource built with this
 * repository and forwards profile fetches and submissions to it unchanged.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import android.content.Context
import app.common.data.BaseApiResponse
import app.feedback.FeedbackApi

class EarlyAccessRepository(private val gameRatingApiService: FeedbackApi) : BaseApiResponse() {
    private val remoteSource = EarlyAccessRemoteSource(
            this
    )

    fun fetchEarlyAccessProfile(context: Context, jioGamesNowEarlyAccessHandler: EarlyAccessHandler) {
        remoteSource.fetchProfile(context, jioGamesNowEarlyAccessHandler)
    }

    fun submitEarlyAccessRequest(context: Context, requestBody: String, jioGamesNowEarlyAccessHandler: EarlyAccessHandler) {
        remoteSource.postEarlyAccess(context, requestBody, jioGamesNowEarlyAccessHandler)
    }
}
