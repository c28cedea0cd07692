package settings

import android.util.Log
import com.galsavik.jiogamestv.controller.ApplicationController

class SyncAnalyticsCoroutine {

    /**
     * SyncResultCallback clears all tables when the tracker reports a successful sync.
     */
    suspend operator fun invoke() {
        Log.i("AppTracker", "syncDataToServer called ")
        // The second argument is left at its default value.
        ApplicationController.getInstance().tracker
            .syncDataToServer(true, listener = SyncResultCallback())
    }
}
