package app.config

import com.example.jiolivsample.ui.shared.com.example.jiolivsample.appconfig.model.AppConfiguration
import app.network3.Result
import app.prefs.PrefHelper

/**
 * Declares fetching the app configuration for an optional app version and saving a configuration
 * through a PrefHelper.
 */
interface AppConfigRepository {
    suspend fun fetchAppConfig(appVersion: String? = null): Result<AppConfiguration>
    suspend fun cacheConfiguration(configuration: AppConfiguration, prefHelper: PrefHelper)
}
