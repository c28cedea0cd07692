package com.example.jiolivsample.appconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.config.AppConfigRepository
import app.network3.Result
import com.example.jiolivsample.ui.shared.com.example.jiolivsample.appconfig.model.AppConfiguration
import app.prefs.PrefHelper

/**
 * AppConfigViewModel handles fetching the application configuration
 * from the repository and exposes the result as LiveData.
 *
 * This ViewModel:
 * - Fetches AppConfiguration
 * - Emits an empty state first, then the repository result
 * - Works with AppConfigRepository
 *
 * Used by UI components to observe app configuration.
 */
class AppConfigViewModel(
    private val repository: AppConfigRepository
) : ViewModel() {

    /*
     * Fetches the application configuration.
     *
     * - Emits an empty state first
     * - Calls repository to fetch config
     * - Optionally caches config if Success
     * - Converts Result into LiveData
     *
     * Automatically cancels when LiveData has no observers.
     */
    fun fetchAppConfiguration(cache : Boolean,prefHelper: PrefHelper): LiveData<Result<AppConfiguration>> = liveData() {
        // Empty goes out first, so observers receive a value before the repository call returns.
        emit(Result.Empty)
        val result = repository.fetchAppConfig()

        // Emit final result
        if(cache&&result is Result.Success) {
            result.data?.let {
                repository.cacheConfiguration(it,prefHelper)
            }
        }
        emit(result)
    }
}
