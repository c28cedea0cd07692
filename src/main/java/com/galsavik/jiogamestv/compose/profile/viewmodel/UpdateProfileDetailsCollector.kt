/*
 * Collects profile update results from a flow, logs each result's data, and posts the result to
 * the view model's _updateProfileData. postValue lets emit run off the main thread.
 */
package com.galsavik.jiogamestv.compose.profile.viewmodel

import android.util.Log
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateProfileDetailsCollector(
    private val model: ProfileViewModel
): FlowCollector<ApiResult<ProfileUpdateResponse>> {
    override suspend fun emit(value: ApiResult<ProfileUpdateResponse>) {
        Log.d("TAG", "getProfileData: ${value.data}")
        model._updateProfileData.postValue(value)
    }
}
