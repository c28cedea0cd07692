/*
 * Collects profile image update results and posts each one to _updateProfileData, the same
 * LiveData that UpdateProfileDetailsCollector fills. Observers therefore receive both kinds of
 * result there.
 */
package com.galsavik.jiogamestv.compose.profile.viewmodel

import android.util.Log
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateProfileImageDetailsCollector(
    private val model: ProfileViewModel
): FlowCollector<ApiResult<ProfileUpdateResponse>> {
    override suspend fun emit(value: ApiResult<ProfileUpdateResponse>) {
        Log.d("TAG", "getProfileData: ${value.data}")
        model._updateProfileData.postValue(value)
    }
}
