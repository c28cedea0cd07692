package app.work

import android.content.Context
import app.prefs.PrefHelper
import app.prefs.PrefHelperFactory

object WorkManagerProvider {
    /**
     * Always returns the instance from PrefHelperFactory for this context.
     */
    fun getWorkManager(applicationContext: Context): PrefHelper {
        return PrefHelperFactory.getInstance(applicationContext)
    }
}
