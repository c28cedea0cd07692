/*
 * A suspending invoke that calls clearAllTables on the database returned by ApplicationController.
 */
package settings

import com.galsavik.jiogamestv.controller.ApplicationController

class ClearAllTablesCoroutine {

    suspend operator fun invoke() {
        ApplicationController.getDatabase().clearAllTables()
    }
}
