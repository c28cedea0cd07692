/*
 * Declares saving an AppConfiguration through a PrefHelper and fetching one for an app version as
 * a Result.
 */
package app.config2

import app.network3.Result
import app.prefs.PrefHelper
import com.example.jiolivsample.ui.shared.com.example.jiolivsample.appconfig.model.AppConfiguration

interface ConfigRepository {

    suspend fun saveConfiguration(configuration: AppConfiguration, prefHelper: PrefHelper)

    suspend fun fetchConfiguration(appVersion: String): Result<AppConfiguration>
}
