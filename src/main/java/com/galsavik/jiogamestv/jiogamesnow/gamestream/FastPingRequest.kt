/*
 * Sends one ping request to a CloudFastPing's endpoint and returns Retrofit's raw Response.
 */
package com.galsavik.jiogamestv.jiogamesnow.gamestream

import app.cloud.config.CloudFastPing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

private suspend fun GameStreamActivity.fastPingRequest(c: CloudFastPing): Response<Any?> = withContext(Dispatchers.IO) {
    // withContext suspends the caller until this call finishes on Dispatchers.IO.
    pingApiService.fetchStreamerUrl(c.pingEndpoint)
}
