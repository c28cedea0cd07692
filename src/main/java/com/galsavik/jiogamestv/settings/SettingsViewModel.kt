/*
 * Connects settings screens to SettingsRepository. Each fetch or post method launches a coroutine
 * in viewModelScope, collects the repository stream and posts every emission to a private
 * MutableLiveData. Callers observe that value through the matching read-only getter.
 */
package com.galsavik.jiogamestv.settings

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.ApiResult
import com.galsavik.jiogamestv.compose.profile.model.ProfileUpdateResponse
import app.feedback.AppFeedBackRequest
import app.feedback2.FeedbackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.FeedBackPostResponce
import settings.HowToConnectRes
import settings.SettingsRepository
import java.util.ArrayList

class SettingsViewModel(private val settingsRepository: SettingsRepository) : ViewModel() {
    /**
     * Each MutableLiveData is paired with a LiveData reference to the same object, so outside code
     * can observe the value but not post to it.
     */
    private var appFeedBack = MutableLiveData<ApiResult<FeedbackResponse>>()
    private val appFeedBackLive: LiveData<ApiResult<FeedbackResponse>> = appFeedBack
    private var postFeedBack = MutableLiveData<ApiResult<FeedBackPostResponce>>()
    private val postFeedBackLive: LiveData<ApiResult<FeedBackPostResponce>> = postFeedBack
    private var howToConnect = MutableLiveData<ApiResult<HowToConnectRes>>()
    private val howToConnectLive: LiveData<ApiResult<HowToConnectRes>> = howToConnect
    private val logout = MutableLiveData<ApiResult<ProfileUpdateResponse>>()
    private val logoutLive: LiveData<ApiResult<ProfileUpdateResponse>> = logout

    fun fetchAppFeedBack() {
        // The coroutine runs on Dispatchers.IO, so values go through postValue. Emissions that
        // arrive close together may be merged, leaving observers with only the last one.
        viewModelScope.launch(Dispatchers.IO) {
            settingsRepository.getAppFeedBack().collect{
                appFeedBack.postValue(it)
            }
        }
    }

    fun getAppFeedBack(): LiveData<ApiResult<FeedbackResponse>> {
        return appFeedBackLive
    }

    fun fetchHowToConnect() {
        viewModelScope.launch(Dispatchers.IO) {
            // Posts Loading before collecting, so observers can show progress before the first
            // emission.
            howToConnect.postValue(ApiResult.Loading())
            settingsRepository.getHowToConnect().collect {
                Log.d("TAG", "getHowToConnect: ${it.data}")
                howToConnect.postValue(it)
            }
        }
    }

    fun getPostFeedBack(): LiveData<ApiResult<FeedBackPostResponce>> {
        return postFeedBackLive
    }

    fun getHowToConnect(): LiveData<ApiResult<HowToConnectRes>> {
        return howToConnectLive
    }

    fun logout(subid:String) {
        // No dispatcher is given, so collection runs on the main dispatcher of viewModelScope.
        // postValue still delivers the value later, not at once.
        viewModelScope.launch {
            settingsRepository.logout().collect {
                Log.d("TAG", "logout: ${it.data}")
                logout.postValue(it)
            }
        }
    }

    fun getMlogout(): LiveData<ApiResult<ProfileUpdateResponse>> {
        return logoutLive
    }

    fun postAppFeedBack( requestBody: ArrayList<AppFeedBackRequest?>) {
        Log.d("TAG", "postAppFeedBack: ")
        // The list, including any null entries, goes to the repository unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            settingsRepository.postAppFeedBack(requestBody).collect{
                postFeedBack.postValue(it)
            }
        }
    }
}
