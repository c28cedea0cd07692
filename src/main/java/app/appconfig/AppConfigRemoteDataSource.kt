/*
 * Fetches the app configuration through the config API and stores selected fields in preferences.
 * fetchConfiguration runs the call inside safeApiCall, so callers get a Result. saveConfiguration
 * then copies the flags from a configuration the caller already holds.
 */
package app.appconfig

import android.content.Context
import app.config2.ConfigRepository
import app.config3.ConfigApi
import app.network3.RemoteDataSource
import app.network3.Result
import com.example.jiolivsample.ui.shared.com.example.jiolivsample.appconfig.model.AppConfiguration
import app.prefs.PrefHelper

class AppConfigRemoteDataSource(
    private val applicationContext: Context,
    private val api: ConfigApi
) : ConfigRepository, RemoteDataSource {

    override suspend fun saveConfiguration(configuration: AppConfiguration, prefHelper: PrefHelper) {
        // Absent flags or an absent maintenance block are stored as false, and an absent message
        // as an empty string, so nulls never reach the preferences.
        prefHelper.isNewResolveClaimEnabled = configuration.new_resolve_claim ?: false
        prefHelper.isMaintenanceEnabled = configuration.maintenance?.enabled ?: false
        prefHelper.maintenanceMessage = configuration.maintenance?.message.orEmpty()
    }

    override suspend fun fetchConfiguration(appVersion: String): Result<AppConfiguration> {
        return safeApiCall(applicationContext) {
            api.fetchConfiguration()
        }
    }
}
