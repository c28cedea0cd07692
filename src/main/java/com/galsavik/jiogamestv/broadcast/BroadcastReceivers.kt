/*
 * Handles download broadcasts that carry a DownloadManager id. onReceive looks that download up on
 * an IO coroutine and reads its title, description (used as the package name), status and reason.
 * A title containing "Updating" marks a game update, which is tracked through the updating records
 * of DownloadRepository; any other title is a new download, tracked through the downloading
 * records. A successful download sets its record to status 2. A failure, or any other status,
 * tracks a failure and deletes the record. For new downloads, the outcome is sent as a local
 * broadcast "com.update.download" with download_status 2 or 6 and the package name. A second pass
 * turns the status and reason codes into readable names.
 */
package com.galsavik.jiogamestv.broadcast

import analytics.Tracker as AnalyticsTracker
import analytics.TrackingStatus
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import downloads.DownloadRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galsavik.jiogamestv.util.Common

open class BroadcastReceivers : BroadcastReceiver() {
    /**
     * The tracker is assigned on each onReceive before the coroutine starts, so the lateinit field
     * is set before the coroutine uses it.
     */
    lateinit var tracker: AnalyticsTracker
    /**
     * One repository per receiver instance holds the updating and downloading game records that
     * are checked and changed below.
     */
    private val updateRepository = DownloadRepository()
    override fun onReceive(context: Context, intent: Intent) {

        Log.d("receiver", " broadcast receiverrrrrrrrrrrrrrrrrrrrr")
        Log.d("BroadcastReceivers", "onReceive BroadcastReceivers")

        // -1 is used when the extra is missing. If the query then returns no row, moveToFirst
        // fails and only the cursor is closed.
        val id: Long = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        tracker = AnalyticsTracker.getInstance(context, null, null)
        val query = DownloadManager.Query().apply {
            setFilterById(id)
        }
        // Single-element arrays give the coroutine lambda strings it can reassign. Each one stays
        // empty for statuses and reasons that the second when does not list.
        val statusMsg = arrayOf("")
        val reason = arrayOf("")

        // The query and the repository work run on Dispatchers.IO, and onReceive returns without
        // waiting for them.
        CoroutineScope(Dispatchers.IO).launch {
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val cursor: Cursor? = downloadManager.query(query)
            if (cursor != null && cursor.moveToFirst()) {
                val filepath =
                    cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                // The description column is read as the package name, which keys every repository
                // lookup and the local broadcast.
                val packageName =
                    cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION))
                val title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE))
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                val reason_code = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                val file_path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))


                // First pass: update the repository, report to analytics and notify listeners,
                // depending on whether this was an update or a new download.
                when(status) {
                    DownloadManager.STATUS_FAILED -> {
                        // The match ignores case, so a title "updating Foo" also counts as an
                        // update.
                        if (title.contains("Updating", true)) {
                          if (updateRepository.hasUpdatingGame(packageName)){
                              val model = updateRepository.getUpdatingGame(packageName)
                              // Update failures are tracked with the old and new version, and then
                              // the updating record is removed.
                              tracker.trackGameUpdate("${model!!.gameId}", model.old_version, model.version_code, TrackingStatus.Failed)
                              updateRepository.deleteUpdatingGame(packageName)
                          }
                        } else {
                            // The toast is posted to the main looper because this code runs on an
                            // IO thread.
                            Handler(Looper.getMainLooper()).post {
                                showInstallFailedToast(context)
                            }
                            // Only a download that has a record is tracked and deleted, but the
                            // broadcast below is sent either way.
                            if (updateRepository.hasDownloadingGame(packageName)) {
                                val downloadingModel= updateRepository.getDownloadingGame(packageName)
                                downloadingModel?.let {
                                    tracker.trackGameDownload("${downloadingModel.gameId}", TrackingStatus.Failed)
                                }
                                updateRepository.deleteDownloadingGame(packageName)
                            }
                            // download_status 6 tells local listeners that this package failed.
                            // LocalBroadcastManager delivers the message only inside this process.
                            val intent = Intent()
                            intent.action = "com.update.download"
                            intent.putExtra("download_status", 6)
                            intent.putExtra("download_package", packageName)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)


                        }
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        if (title.contains("Updating", true)) {
                            if (updateRepository.hasUpdatingGame(packageName)) {
                                // A finished update only changes its record to status 2 and sends
                                // no local broadcast.
                                updateRepository.updateUpdatingStatus(packageName, 2)
                            }
                        } else {
                            Log.d("BroadcastReceivers", "download complete $packageName")
                            if (updateRepository.hasDownloadingGame(packageName)) {
                                // The status is set to 2 before the model is read back for
                                // tracking.
                                updateRepository.updateDownloadingStatus(packageName, 2)
                                val downloadingModel= updateRepository.getDownloadingGame(packageName)
                                downloadingModel?.let {
                                    tracker.trackGameDownload("${downloadingModel.gameId}", TrackingStatus.Success)
                                }

                            }
                            val intent = Intent()
                            intent.action = "com.update.download"
                            intent.putExtra("download_status", 2)
                            intent.putExtra("download_package", packageName)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                        }
                    }
                    else -> {
                        if (title.contains("Updating", true)) {
                            if (updateRepository.hasUpdatingGame(packageName)) {
                                val model=updateRepository.getUpdatingGame(packageName)
                                tracker.trackGameUpdate("${model!!.gameId}", model.old_version, model.version_code, TrackingStatus.Failed)
                                updateRepository.deleteUpdatingGame(packageName)
                            }
                        } else {

                            if (updateRepository.hasDownloadingGame(packageName)) {
                                val downloadingModel= updateRepository.getDownloadingGame(packageName)
                                downloadingModel?.let {
                                    tracker.trackGameDownload("${downloadingModel.gameId}", TrackingStatus.Failed)
                                }
                                updateRepository.deleteDownloadingGame(packageName)
                            }
                            val intent = Intent()
                            intent.action = "com.update.download"
                            intent.putExtra("download_status", 6)
                            intent.putExtra("download_package", packageName)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

                        }

                    }
                }


                // Second pass: turn the status and reason codes into readable names. A reason code
                // not listed leaves reason empty.
                when (status) {
                    DownloadManager.STATUS_PAUSED -> {
                        statusMsg[0] = "STATUS_PAUSED"
                        when (reason_code) {
                            DownloadManager.PAUSED_QUEUED_FOR_WIFI -> reason[0] =
                                "PAUSED_QUEUED_FOR_WIFI"
                            DownloadManager.PAUSED_UNKNOWN -> reason[0] = "PAUSED_UNKNOWN"
                            DownloadManager.PAUSED_WAITING_FOR_NETWORK -> reason[0] =
                                "PAUSED_WAITING_FOR_NETWORK"
                            DownloadManager.PAUSED_WAITING_TO_RETRY -> reason[0] =
                                "PAUSED_WAITING_TO_RETRY"
                        }
                    }
                    DownloadManager.STATUS_PENDING -> statusMsg[0] = "STATUS_PENDING"
                    DownloadManager.STATUS_RUNNING -> statusMsg[0] = "STATUS_RUNNING"
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        statusMsg[0] = "STATUS_SUCCESSFUL"
                        // For a successful download, the reason becomes "Filename:" and a line
                        // break, followed by the local URI.
                        reason[0] = StringBuilder()
                            .append("Filename:\n")
                            .append(file_path)
                            .toString()
                    }
                    DownloadManager.STATUS_FAILED -> {
                        statusMsg[0] = "STATUS_FAILED"
                        when (reason_code) {

                            DownloadManager.ERROR_CANNOT_RESUME -> reason[0] = "ERROR_CANNOT_RESUME"
                            DownloadManager.ERROR_DEVICE_NOT_FOUND -> reason[0] =
                                "ERROR_DEVICE_NOT_FOUND"
                            DownloadManager.ERROR_FILE_ALREADY_EXISTS -> reason[0] =
                                "ERROR_FILE_ALREADY_EXISTS"
                            DownloadManager.ERROR_FILE_ERROR -> reason[0] = "ERROR_FILE_ERROR"
                            DownloadManager.ERROR_HTTP_DATA_ERROR -> reason[0] =
                                "ERROR_HTTP_DATA_ERROR"
                            DownloadManager.ERROR_INSUFFICIENT_SPACE -> reason[0] =
                                "ERROR_INSUFFICIENT_SPACE"
                            DownloadManager.ERROR_TOO_MANY_REDIRECTS -> reason[0] =
                                "ERROR_TOO_MANY_REDIRECTS"
                            DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> reason[0] =
                                "ERROR_UNHANDLED_HTTP_CODE"
                            DownloadManager.ERROR_UNKNOWN -> reason[0] = "ERROR_UNKNOWN"
                        }
                    }
                }
            }
            // The cursor is closed whether or not a row was found, and the type check also skips a
            // null cursor.
            if (cursor is Cursor && !cursor.isClosed) {
                cursor.close()
            }
        }

    }



    /**
     * Called only for a failed new download, on the main looper.
     */
    private fun showInstallFailedToast(context: Context) {
        Common.showToast(context, "Installation failed please retry")
    }

    companion object
}
