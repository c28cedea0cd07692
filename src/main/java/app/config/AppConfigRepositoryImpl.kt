/*
 * Sends configuration fetches to the remote ConfigRepository and saves through the local one.
 */
package app.config

import com.example.jiolivsample.ui.shared.com.example.jiolivsample.appconfig.model.AppConfiguration
import app.config2.ConfigRepository
import app.network3.Result
import app.prefs.PrefHelper

class AppConfigRepositoryImpl(
    private val local: ConfigRepository,
    private val remote: ConfigRepository
) : AppConfigRepository {

    /**
     * A null appVersion is sent as an empty string.
     */
    override suspend fun fetchAppConfig(appVersion: String?): Result<AppConfiguration> =
        remote.fetchConfiguration(appVersion.orEmpty())

    override suspend fun cacheConfiguration(
        configuration: AppConfiguration,
        prefHelper: PrefHelper
    ) = local.saveConfiguration(configuration, prefHelper)
}
