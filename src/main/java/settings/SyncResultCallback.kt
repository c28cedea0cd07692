package settings

import analytics.ResultListener
import com.galsavik.jiogamestv.controller.ApplicationController

class SyncResultCallback : ResultListener<Boolean> {

    /**
     * Clears all tables whatever the result, even when result is false.
     */
    override fun onResult(result: Boolean) {
        ApplicationController.getDatabase().clearAllTables()
    }
}
