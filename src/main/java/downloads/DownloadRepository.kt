package downloads

import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.db.DownloadingModel
import com.galsavik.jiogamestv.models.db.UpdatingModel
import org.json.JSONArray

/**
 * The native games being downloaded or updated, and the ids of those installed, from the app's
 * database.
 */
class DownloadRepository {

    private val db get() = ApplicationController.db

    suspend fun hasDownloadingGame(packageName: String): Boolean = getDownloadingGame(packageName) != null

    suspend fun getDownloadingGame(packageName: String): DownloadingModel? =
        db.downloadDao().findByPackageName(packageName)

    suspend fun updateDownloadingStatus(packageName: String, status: Int) =
        db.downloadDao().updateStatusByPackageName(status, packageName)

    suspend fun deleteDownloadingGame(packageName: String) = db.downloadDao().deleteByPackageName(packageName)

    suspend fun hasUpdatingGame(packageName: String): Boolean = getUpdatingGame(packageName) != null

    suspend fun getUpdatingGame(packageName: String): UpdatingModel? = db.updateDao().findByPackageName(packageName)

    suspend fun updateUpdatingStatus(packageName: String, status: Int) =
        db.updateDao().updateStatusByPackageName(status, packageName)

    suspend fun deleteUpdatingGame(packageName: String) = db.updateDao().deleteByPackageName(packageName)

    /** Whether an update of the package is already on its way. */
    suspend fun containsPackage(packageName: String): Boolean = hasUpdatingGame(packageName)

    suspend fun addUpdatingGame(model: UpdatingModel) = db.updateDao().insertAll(model)

    /** The ids of the native games installed from the store, for the update check. */
    suspend fun getGameIdList(): JSONArray {
        val ids = JSONArray()
        db.myGameDao().getAllDownLoadedData("NATIVE").forEach { ids.put(it.gameId) }
        return ids
    }

    /** The same ids, for the manage-games page. */
    suspend fun fetchGameIds(): JSONArray? = getGameIdList()
}
