package com.galsavik.jiogamestv.compose

import com.galsavik.jiogamestv.controller.ApplicationController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A use case class responsible for clearing application cache.
 * It clears all tables of the database obtained from ApplicationController.
 */
internal class MenuNavigationClearCache {

    /**
     * Invokes the cache clearing operation on a background thread (IO dispatcher).
     *
     * This method is a suspending function and uses the IO dispatcher for performing
     * potentially I/O-bound tasks like clearing the database.
     */
    suspend operator fun invoke() {
        // clearAllTables blocks, so it runs on the IO dispatcher. The caller suspends until every
        // table has been cleared.
        withContext(Dispatchers.IO) {
            // Accessing the singleton ApplicationController to get the database instance
            val db = ApplicationController.getDatabase()
            // Clearing all tables/data in the database
            db.clearAllTables()
        }
    }
}
