package settings

import analytics.ResultListener
import com.galsavik.jiogamestv.controller.ApplicationController

class SyncResultCallback : ResultListener<Boolean> {

    /**
     * Clears all tables only when result is true.
     */
    override fun onResult(result: Boolean) {
        if (result) ApplicationController.getDatabase().clearAllTables()
    }
}
