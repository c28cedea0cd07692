/*
 * Checks installed games for newer versions as a scheduled background job and starts their
 * downloads. onStartJob reads the tracked game ids from DownloadRepository on an IO coroutine and
 * hands them to fetchUpdates. fetchUpdates posts the ids as JSON to the store's update endpoint
 * through the app's Volley queue. Each returned item is checked on its own coroutine: it must not
 * already be in the repository, must be installed, must have a higher version code
 * (isUpdateAvailable) and must fit in storage before UpdatingManager.startUpdate runs. A final
 * coroutine waits for all checks, stores under UPDATING_STATUS whether any update was found, and
 * ends the job; most error paths store false and end it too.
 */
package com.galsavik.jiogamestv.scheduler

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log

import com.google.gson.Gson
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.gamedetails.GameDetailsResponse

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest

import java.nio.charset.StandardCharsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

import com.galsavik.jiogamestv.pref.MyPreferenceManager

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import downloads.DownloadRepository

import x6.UpdatingManager

import com.galsavik.jiogamestv.util.ResultCallback
import com.galsavik.jiogamestv.util.Common
import database.DateTimeUtils

/**
 * Every jobFinished call here passes needsReschedule false, so the system does not retry a failed
 * run; only onStopJob asks for a reschedule.
 */
@SuppressLint("SpecifyJobSchedulerIdRange")
class UpdateSchedulerClass : JobService() {

    /**
     * Set to the service itself in onStartJob, then passed to fetchUpdates for the
     * installed-package checks and for error handling.
     */
    private var context: Context? = null
    var updatingManager: UpdatingManager? = null
        private set
    var prefs: MyPreferenceManager? = null
        private set
    /**
     * Holds the array read from the repository for the current run; it is sent unchanged as
     * game_id_list.
     */
    var gameList: JSONArray? = null
    private val database = DownloadRepository()
    var downloadManager: DownloadManager? = null
        private set
    /**
     * Set by onStopJob and read only at the start of onStartJob, so it does not halt checks or
     * downloads that are already running.
     */
    private var cancelled = false
    /**
     * Overwritten by each isUpdateAvailable call that finds the package, then passed to
     * startUpdate as the version being replaced.
     */
    var installedVersion = ""
        private set

    /**
     * Returning true keeps the job active after this method returns, until one of the jobFinished
     * calls on the coroutine runs.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        Log.d(TAG, "Job Started")
        prefs = MyPreferenceManager.getInstance(this)
        context = this
        updatingManager = UpdatingManager(this)
        downloadManager = this.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val extras = params.extras
        // Defaults to 0 when the extras lack the key; fetchUpdates gives special handling only to
        // 103.
        val id = if (extras.containsKey("JOB_ID")) extras.getInt("JOB_ID") else 0
        if (!cancelled) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    gameList = database.getGameIdList()
                    // A null list throws here and is caught below, which ends the job; an empty
                    // list skips the network call entirely.
                    if (gameList!!.length() != 0) {
                        fetchUpdates(
                            context,
                            id,
                            gameList,
                            params,
                            updatingManager!!,
                            downloadManager,
                            database
                        )
                    } else {
                        // With no games to check, only the start time is recorded, and
                        // UPDATING_STATUS keeps whatever value it held before.
                        prefs?.putString(
                            "UPDATING_START_TIME",
                            DateTimeUtils.getCurrentTimeStamp()
                        )
                        Log.d(TAG, "No App Installed")
                        jobFinished(params, false)
                    }
                } catch (e: Exception) {
                    Log.d(TAG, "" + e.message)
                    jobFinished(params, false)
                }
            }
        } else {
            // An instance already stopped by onStopJob ends any new run at once.
            jobFinished(params, false)
        }
        return true
    }

    /**
     * Returns false for null arguments or a package that is not installed; other failures, such as
     * an unparseable version code, propagate to the caller. Example: store "12.0" becomes 12, so
     * an installed 11 gives true and an installed 12 gives false; "12.9" also truncates to 12.
     */
    fun isUpdateAvailable(package_name: String?, version_code: String?): Boolean {
        return if (version_code == null || package_name == null) {
            false
        } else try {
            val info = packageManager.getPackageInfo(package_name, 1)
            installedVersion = "" + info.versionCode
            // The store may send the version code as a decimal, e.g. "12.0"
            val latestVersion =
                if (version_code.contains(".")) version_code.toDouble().toInt() else version_code.toInt()
            latestVersion > info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Log.d(TAG, "" + e.message)
            false
        }
    }

    fun fetchUpdates(
        context: Context?,
        id: Int,
        gameList: JSONArray?,
        params: JobParameters?,
        updatingManager: UpdatingManager,
        downloadManager: DownloadManager?,
        database: DownloadRepository
    ) {
        // Despite the name, this is the application Context; it is used only to look up the store
        // name for the URL.
        val queue = ApplicationController
            .getInstance()
            .applicationContext!!
        var URL = "https://store-api.example/account/update_game_list/?make=stb&model=" +
                Common.getStoreName(queue) + "&store_id=15"

        val jsonBody = JSONObject()
        try {
            // A JSONException from building the body is caught at the end of this method, which
            // ends the job.
            jsonBody.put("game_id_list", gameList)
            val requestBody = jsonBody.toString()
            // Method 1 is Volley's POST; the JSON body is supplied through getBody below.
            val updateRequest: StringRequest =
                object : StringRequest(
                    1, URL,
                    Response.Listener<String> { jsonObject ->
                        try {
                            // A response without an "items" array throws here and falls to the
                            // handler that writes false and ends the job.
                            val itemList = JSONObject(jsonObject).getJSONArray("items")
                            // Counts the packages for which a newer version was found
                            var updateCount = 0
                            val checks = ArrayList<Job>()
                            val itemList_length = itemList.length()
                            var i: Int
                            i = 0
                            while (i < itemList_length) {
                                val game_details = itemList.getJSONObject(i)
                                // The bare item is wrapped under "game_details" so that Gson fills
                                // GameDetailsResponse.gameDetails.
                                val json = JSONObject()
                                json.put("game_details", game_details)
                                val response =
                                    Gson().fromJson(json.toString(), GameDetailsResponse::class.java)
                                val package_name = response.gameDetails.jsonMemberPackage
                                // Each item is checked on its own concurrent coroutine; its Job is
                                // kept in checks so the status write can wait for all of them.
                                checks += CoroutineScope(Dispatchers.IO).launch {
                                    try {
                                        // Packages already held in the repository are skipped:
                                        // they are neither counted nor downloaded.
                                        if (!database.containsPackage(package_name)) {
                                            if (Common.isPackageInstalled(
                                                    context!!, response.gameDetails.jsonMemberPackage
                                                )
                                            ) {
                                                try {
                                                    if (isUpdateAvailable(
                                                            package_name, response.gameDetails.versionCode
                                                        )
                                                    ) {
                                                        // The count rises before the storage check, so an
                                                        // update skipped for lack of space still makes
                                                        // UPDATING_STATUS true.
                                                        updateCount++
                                                        if (Common.hasEnoughStorage(response.gameDetails.apkSize)) {
                                                            val Apk_uri =
                                                                Uri.parse(response.gameDetails.downloadUrl)
                                                            updatingManager.startUpdate(
                                                                Apk_uri,
                                                                package_name,
                                                                downloadManager!!,
                                                                response.gameDetails,
                                                                installedVersion
                                                            )
                                                        } else {
                                                            Log.d(
                                                                TAG, "Insufficient memory space"
                                                            )
                                                        }
                                                    } else {
                                                        Log.d(
                                                            TAG,
                                                            "No update found for package:$package_name"
                                                        )
                                                    }
                                                } catch (e: Exception) {
                                                    Log.d(
                                                        TAG,
                                                        "onResponse: Error parsing version code" + e.message
                                                    )
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        Log.d(TAG, "" + e.message)
                                    }
                                }
                                i++
                            }
                            // The status is written once every package's check has run
                            CoroutineScope(Dispatchers.IO).launch {
                                // Every per-item coroutine catches its own exceptions, so this
                                // join completes even when some checks fail.
                                checks.joinAll()
                                prefs!!.putBoolean(
                                    "UPDATING_STATUS", updateCount != 0
                                )
                                // Normal end of a successful run, called only after the status has
                                // been written.
                                jobFinished(params, false)
                            }
                            // This runs right after the checks are launched, not after they
                            // finish; the start time is recorded only when the job id is 103.
                            if (id > 0 && id == 103) {
                                prefs!!.putString(
                                    "UPDATING_START_TIME", DateTimeUtils.getCurrentTimeStamp()
                                )
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "Exception Update" + e.message)
                            prefs!!.putBoolean(
                                "UPDATING_STATUS", false
                            )
                            jobFinished(params, false)
                        }
                    },
                    Response.ErrorListener { error ->
                        Log.e(TAG, "Error fetching app updates")
                        // The callback runs fetchUpdates again when handleApiError reports true;
                        // onResult itself always returns false.
                        Common.handleApiError(
                            error,
                            context,
                            object : ResultCallback<Boolean> {
                                override fun onResult(aBoolean: Boolean): Boolean {
                                    if (aBoolean) {
                                        fetchUpdates(
                                            context,
                                            id,
                                            gameList,
                                            params,
                                            updatingManager,
                                            downloadManager,
                                            database
                                        )
                                    }
                                    return false
                                }
                            },
                            requestBody,
                            "ggud"
                        )
                        // These run as soon as handleApiError returns, before any repeated request
                        // can receive its response.
                        prefs!!.putBoolean(
                            "UPDATING_STATUS", false
                        )
                        jobFinished(params, false)
                    }) {
                    // The body is always decoded as UTF-8, whatever charset the response headers
                    // name; the cache headers are still parsed from the response.
                    override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
                        return Response.success(
                            String(response.data, Charsets.UTF_8),
                            HttpHeaderParser.parseCacheHeaders(response)
                        )
                    }

                    // Sends the game id JSON as UTF-8 bytes, matching the content type declared
                    // below.
                    override fun getBody(): ByteArray? {
                        return requestBody?.toByteArray(StandardCharsets.UTF_8)
                    }

                    override fun getBodyContentType(): String {
                        return "application/json; charset=utf-8"
                    }

                    // The returned map replaces Volley's default headers, so "sf" is the only
                    // custom header sent.
                    override fun getHeaders(): MutableMap<String, String> {
                        val params = HashMap<String, String>()
                        params["sf"] = "15"
                        return params
                    }
                }
            // The request is added to the app-wide queue under the tag "Updating_List".
            ApplicationController.getInstance().addToRequestQueueWithTag(updateRequest, "Updating_List")
        } catch (e: JSONException) {
            Log.d(TAG, "" + e.message)
            jobFinished(params, false)
        }
    }

    /**
     * Records a false status and marks this instance cancelled; returning true asks the system to
     * reschedule the job.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        Log.d(TAG, "Job Cancelled befor completion")
        prefs!!.putBoolean(
            "UPDATING_STATUS", false
        )
        cancelled = true
        return true
    }

    companion object {
        private const val TAG = "UpdateSchedulerClass"
    }
}
