/*
 * Sends one ping request to a streaming region's endpoint and returns Retrofit's raw Response,
 * with an untyped body.
 */
package com.galsavik.jiogamestv.jiogamesnow.gamestream

import app.cloud.config.CloudStreamingRegion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

private suspend fun GameStreamActivity.slowPingRequest(c: CloudStreamingRegion): Response<Any?> = withContext(Dispatchers.IO) {
    // Runs the same call as the fast ping, on Dispatchers.IO.
    pingApiService.fetchStreamerUrl(c.pingEndpoint)
}
