/*
 * Loads the app configuration as LiveData: Loading is emitted first, then the repository result. A
 * successful result with non-null data is saved through the given PrefHelper before it is emitted,
 * but only when saveInPrefs is true.
 */
package com.example.jiolivsample.ui.shared.com.example.jiolivsample.appconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.example.jiolivsample.ui.shared.com.example.jiolivsample.appconfig.model.AppConfiguration
import config.ButtonState
import app.prefs.PrefHelper
import result.Resource

class AppConfigViewModel(private val repository: ButtonState) :
    ViewModel() {
    fun fetchAppConfiguration(
        saveInPrefs: Boolean,
        prefHelper: PrefHelper,
    ): LiveData<Resource<AppConfiguration>> = liveData {
        emit(Resource.Loading)
        val configResponse = repository.getAppConfiguration()
        if (saveInPrefs && configResponse is Resource.Success) {
            // Failures and null data are emitted without being saved, so stored preferences keep
            // their earlier value.
            configResponse.data?.let { repository.saveAppConfiguration(it, prefHelper) }
        }
        emit(configResponse)
    }
}
