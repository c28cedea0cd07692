/*
 * Calls logout on the fragment's settings view model for a true result, then returns true.
 */
package settings

import com.galsavik.jiogamestv.util.ResultCallback

class LogoutCallback(private val settingsFragment: SettingsFragment) : ResultCallback {
    override fun onResult(o: Any?): Any? {
        // A null or non-Boolean o throws on this cast.
        if (o as Boolean) {
            settingsFragment.settingsViewModel.logout()
        }
        return true
    }
}
