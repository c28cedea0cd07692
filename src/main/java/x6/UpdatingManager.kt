package x6

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.galsavik.jiogamestv.models.db.UpdatingModel
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import downloads.DownloadRepository

/**
 * Starts the download of a newer APK of an installed game. The download is titled "Updating …" and
 * described by the package name, which is how the download-complete receiver tells it apart and
 * finds its row; the row keeps the installed and the new version code.
 */
class UpdatingManager(private val context: Context) {

    private val repository = DownloadRepository()

    suspend fun startUpdate(
        apkUri: Uri,
        packageName: String,
        downloadManager: DownloadManager,
        gameDetails: GameDetails,
        installedVersion: String
    ) {
        val request = DownloadManager.Request(apkUri)
            .setTitle("Updating " + gameDetails.name)
            .setDescription(packageName)
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "$packageName.apk")
        val downloadId = downloadManager.enqueue(request)
        val model = UpdatingModel()
        model.gameId = gameDetails.id
        model.package_name = packageName
        model.download_id = downloadId
        model.name = gameDetails.name
        model.status = 1
        model.time_stamp = System.currentTimeMillis().toString()
        model.version_code = gameDetails.versionCode
        model.old_version = installedVersion
        repository.addUpdatingGame(model)
    }
}
