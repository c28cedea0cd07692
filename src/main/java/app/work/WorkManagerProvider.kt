package app.work

import android.content.Context
import app.prefs.PrefHelper
import prefmodule.PrefHelperProvider

object WorkManagerProvider {
    /**
     * Always returns the PrefHelper the app component provides (PrefHelperProvider) for this context.
     */
    fun getWorkManager(applicationContext: Context): PrefHelper {
        return PrefHelperProvider.provide(applicationContext)
    }
}
