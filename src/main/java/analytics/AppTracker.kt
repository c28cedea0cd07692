/*
 * Records app sessions, game plays, screen and page events, ads, video, payments and API errors as
 * database rows through DbController, then uploads them with Volley. initialize must run first,
 * because it fills the companion's shared statics (context, request queue, DbController, the
 * "analytic_pref" prefs and the endpoint) that every instance method reads, and many methods use
 * prefs with !!. init opens a session and stores its UUID and database key in prefs, and later
 * mark calls tag their rows with those ids. prepareAppSessionData turns the stored rows into one
 * JSON payload for postSessionToServer, whose reply handler has the sent sessions cleared.
 * updateGameScore posts each game session on its own.
 */
package analytics

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import app.analytics.session.AdsGameSession
import app.analytics.session.ButtonClick
import app.analytics.session.ApiCallLog
import app.analytics.session.PageVisit
import app.analytics.session.GameLaunch
import app.analytics.session.GameLoadEvent
import app.analytics.session.GameStartEvent
import app.analytics.session.NotificationEvent
import app.analytics.session.PaymentAnalytics
import app.analytics.session.SearchEvent
import app.analytics.session.SessionWithDetails
import app.analytics.session.STBVideoAnalytics
import app.analytics.session.VersionUpdate
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest

/*
* Singleton that records app, game, ad, video and page events in the local database
* and uploads them to the analytics server.
* */
class AppTracker {

    /**
     * Implemented by the context given to initialize: the reply handlers cast appContext to it to
     * chain another upload, and skip that step when the context does not implement it.
     */
    interface SyncListener {
        fun syncDataToServer(
            sendCurSession: Boolean,
            sendOnlyCurrSession: Boolean = false,
            listener: ResultListener<Boolean>
        )
    }

    /**
     * Volley POST (method 1) whose body is the JSON text in UTF-8, or no body when it is null. The
     * reply bytes are decoded as UTF-8 whatever the response charset, and cache headers come from
     * the response. Used by postSessionToServer.
     */
    class PostJsonRequest(
        url: String,
        private val requestBody: String?,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) : StringRequest(
        1, url, listener, errorListener
    ) {

        protected override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
            val jsonString = String(response.data, Charsets.UTF_8)
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(
                response
            ))
        }

        override fun getBody(): ByteArray? {
            return requestBody?.toByteArray(Charsets.UTF_8)
        }

        override fun getBodyContentType(): String? {
            return "application/json; charset=utf-8"
        }
    }

    /**
     * Same POST shape as PostJsonRequest but with a required body. Used for the per-game posts
     * built by updateGameScore.
     */
    class PlainJsonRequest(
        url: String,
        private val requestBody: String,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) : StringRequest(
        1, url, listener, errorListener
    ) {

        protected override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
            val statusCode = response.statusCode.toString()
            val jsonString = String(response.data, Charsets.UTF_8)
            return Response.success(
                jsonString, HttpHeaderParser.parseCacheHeaders(response)
            )
        }

        override fun getBody(): ByteArray {
            return requestBody.toByteArray(Charsets.UTF_8)
        }

        override fun getBodyContentType(): String? {
            return "application/json; charset=utf-8"
        }
    }


    companion object{

        private val TAG = AppTracker::class.java.simpleName
        private val tag = "AppTracker"

        /**
         * Set once by initialize. All other state is in the companion, so every AppTracker
         * instance shares it.
         */
        @SuppressLint("StaticFieldLeak")
        private var INSTANCE: AppTracker? = null

        @SuppressLint("StaticFieldLeak")
        private var appContext: Context? = null

        /**
         * Comes from initialize. postSessionToServer uses it with !!, while updateGameScore makes
         * a new queue when it is null.
         */
        private var requestQueue: RequestQueue? = null

        @SuppressLint("StaticFieldLeak")
        private var apiService: DbController? = null

        /**
         * Holds sessionId, pkSessionId, gameSessionId, agent, appVersion, boxType, ty, tysrc and
         * subId. These are written by init, the game-session creators and setSubId, and read back
         * when building rows and payloads.
         */
        private var prefs: SharedPreferences? = null

        /**
         * Milliseconds. markAppLoadTime subtracts appOpenTimestamp from the load time to get the
         * load delay.
         */
        private var appOpenTimestamp: Long = 0
        private var appCloseTimestamp: Long = 0

        /**
         * isAppRunning makes init do nothing until resetSessionVars clears it on app close.
         * isResumePending is set by markAppLoadTime and gates markAppResume.
         */
        private var isAppRunning: Boolean = false
        private var isResumePending: Boolean = false

        /**
         * setBaseUrl may replace this with null or empty, which turns session uploads off through
         * isSyncEnabled; setBaseUrlIfEmpty fills it only when it is null.
         */
        private var baseUrl: String? = "http://203.0.113.10"

        fun setBaseUrl(b_url : String?) {
            baseUrl = b_url
        }

        /**
         * Success callback of postSessionToServer, run on Volley's delivery thread. The database
         * work moves into a Main-dispatcher coroutine because postSessionCoroutine suspends. The
         * reply text is only logged; its content is not checked before the sessions are cleared.
         */
        private fun onPostSessionResponse(
            isAppLaunch: Boolean,
            sessionList: List<SessionWithDetails?>?,
            sendOnlyCurrSession: Boolean,
            response: String
        ) {
            Log.e(TAG, "postAppSessionToServer response$response")
            CoroutineScope(Dispatchers.Main).launch {
                // What the server took is cleared; the current session's own row stays while only
                // it was sent.
                if (sessionList != null) {
                    // skipDelete is false here, so syncSessions runs on the non-null entries, with
                    // sendOnlyCurrSession passed as its isPostSession flag.
                    postSessionCoroutine(false, sessionList.filterNotNull(), sendOnlyCurrSession)
                }
                // A post with one or more sessions starts a single further current-session sync,
                // when appContext is a SyncListener.
                if (sessionList != null && !isAppLaunch) {

                    // isAppLaunch is true only when prepareAppSessionData built an "AL" payload,
                    // so a launch upload never starts this follow-up sync.
                    Log.e(TAG, "syncPostResponse: ${sessionList.size} : $sendOnlyCurrSession")
                    if (sessionList.isNotEmpty()) {
                        // The result listener passed here ignores the status it gets.
                        appContext?.let {
                            (it as? SyncListener)?.syncDataToServer(
                                true,
                                sendOnlyCurrSession
                            ) { status: Boolean? -> false }
                        }
                    }
                }
            }
        }

        /**
         * Rows are cleared only in the success handler, so after a failed post the same sessions
         * stay stored for a later sync.
         */
        private fun onPostSessionError(error: VolleyError) {
            Log.e(TAG, "Error$error")
            error.cause
        }

        /**
         * Acts only when the reply parses as a JSON object whose "status" is "Success" in any
         * letter case. A null reply, another status or unparseable JSON (caught and logged) leaves
         * the game session unmarked. A missing "status" key also throws JSONException.
         */
        private fun onGamePlaysResponse(gameSessionItem: GameSessionItem?, response: String?) {
            Log.d(TAG, "game-plays Response $response")
            try {
                if (response != null) {
                    val responseStatus = JSONObject(response).getString("status")

                    if (responseStatus.equals(
                            "Success",
                            ignoreCase = true
                        )
                    ) {
                        CoroutineScope(Dispatchers.Main).launch {
                            // The posted game session is marked as sent.
                            gameSessionItem?.let { updateGameScoreSession(it) }
                            // After marking, asks the SyncListener context for a sync without the
                            // current session and ignores the result.
                            appContext?.let {
                                (it as? SyncListener)?.syncDataToServer(
                                    false,
                                    false
                                ) { status: Boolean? -> false }
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                Log.e(TAG, "onResponse: " + e.message)
            }
        }

        /**
         * Only a call made while INSTANCE is null sets the shared state. Later calls return the
         * existing instance and ignore their arguments, including a new base_url. context must not
         * be null, because prefs is read through appContext!!.
         */
        fun initialize(context: Context?, requestQueue: RequestQueue?, base_url : String?): AppTracker? {
            if (INSTANCE == null) {
                synchronized(AppTracker::class.java) {
                    INSTANCE = AppTracker()
                    appContext = context
                    setBaseUrl(base_url)
                    apiService = DbController.getInstance(context)
                    prefs = appContext!!.getSharedPreferences("analytic_pref", Context.MODE_PRIVATE)
                    this.requestQueue = requestQueue
                }
            }
            return INSTANCE
        }

        /**
         * A failed game post is only logged, and the session keeps its unmarked state.
         */
        private fun onGamePlaysError(error: VolleyError?) {
            Log.d(TAG, "Error $error")
        }

        /**
         * The platform's HTTP user agent, sent with each session as "ag".
         */
        fun getAgent(): String = System.getProperty("http.agent") ?: ""

        /**
         * Uploads go out only once an analytics endpoint is set.
         */
        private fun isSyncEnabled(): Boolean = !baseUrl.isNullOrEmpty()

        /**
         * Reads both strings as epoch milliseconds and takes each year in the default time zone.
         * Returns true only when the first year is later than the second. Empty input, text that
         * is not a number, or any other exception gives false; for example isYearAfter("", "5")
         * returns false without parsing. prepareAppSessionData uses a true result to put the
         * session's ot in place of an event's own time.
         */
        fun isYearAfter(otTimeStamp: String, currentTimeStamp: String): Boolean {
            return if (otTimeStamp.isEmpty() || currentTimeStamp.isEmpty()) {
                false
            } else try {
                val format: DateFormat = SimpleDateFormat("yyyy")
                val previousYearStr: String =
                    format.format(Date(otTimeStamp.toLong()))
                val currentYearStr: String =
                    format.format(Date(currentTimeStamp.toLong()))
                val currentYear = currentYearStr.toInt()
                val prevYear = previousYearStr.toInt()
                prevYear > currentYear
            } catch (e: Exception) {
                false
            }
        }


        /**
         * Hands the sent sessions to DbController.syncSessions. With skipDelete true nothing
         * happens; onPostSessionResponse always passes false.
         */
        private suspend fun postSessionCoroutine(skipDelete: Boolean, list:List<SessionWithDetails>,isPostSession:Boolean) {
            if (!skipDelete) {
                apiService?.syncSessions(list, isPostSession)
                Log.e(tag, "postAppSessionToServer deleteSyncedData")
            }
        }

        /**
         * Called only after the server answered Success for this game session. The write goes
         * through DbController.insertSession.
         */
        private suspend fun updateGameScoreSession(session: GameSessionItem){
            apiService?.insertSession(session)
        }

    }


    /**
     * Asks DbController to print the session table and then the game-session table.
     */
    suspend fun printAppSession() {
        apiService?.printSessionDump()
        apiService?.printGameSessionDump()
    }

    /**
     * Clears only the in-memory flags and timestamps. The prefs keys stay, so sessionId and
     * pkSessionId keep naming the last session until init replaces them.
     */
    private fun resetSessionVars() {
        appOpenTimestamp = 0
        Log.e(TAG, "deinitVars appOpenTimestamp is set to : $appOpenTimestamp")
        appCloseTimestamp = 0
        isAppRunning = false
        isResumePending = false
    }

    /**
     * Returns an empty string before init has stored an id, and null while prefs is unset (before
     * initialize).
     */
    fun getSessionId(): String? {
        return prefs?.getString("sessionId", "")
    }

    suspend fun init(appVersion: String, boxType: String, ty: String, tysrc: String) {
        // A second init during the same run returns here. Only markAppClose or
        // markAppCloseWithOutSync, through resetSessionVars, allow a new session.
        if (isAppRunning) {
            Log.d(TAG, "app is running")
            return
        }

        resetSessionVars()
        isAppRunning = true
        appOpenTimestamp = System.currentTimeMillis()

        val sessionId = UUID.randomUUID().toString()
        // The row is created with the open time in seconds and a fresh UUID. Its returned key
        // becomes pkSessionId, or 0 when apiService is null, and later rows are tagged with these
        // two ids.
        val pk = apiService?.createNewSession(appOpenTimestamp / 1000, sessionId)?.toInt()

        val editor = prefs?.edit()
        Log.i("AppTracker", "createNewSession session id $sessionId $pk")
        editor?.putString("sessionId", sessionId)
        editor?.putInt("pkSessionId", pk ?: 0)
        editor?.putString("agent", getAgent())
        editor?.putString("appVersion", appVersion)
        editor?.putString("boxType", boxType)
        editor?.putString("ty", ty)
        editor?.putString("tysrc", tysrc)
        // apply writes to disk in the background but updates the in-memory prefs at once, so the
        // next call can already read the new ids.
        editor?.apply()
    }

    // App events

    suspend fun markAppClose(timestamp: Long) {
        // A timestamp of zero or less skips closing the row and keeps the in-memory state, but
        // still runs the "AE" upload. Otherwise the millisecond time is stored in seconds
        // (12345678 becomes 12345) before the reset and the upload.
        if (timestamp <= 0) {
            syncDataToServer(true, { status: Boolean? -> false })
        } else {
            val dt = timestamp / 1000
            val pk = prefs!!.getInt("pkSessionId", 0)
            apiService?.markAppClose(dt, pk)
            resetSessionVars()
            syncDataToServer(true, { status: Boolean? -> false })
        }
    }

    /**
     * Unlike markAppResume, records the open time with no isResumePending check and leaves
     * appOpenTimestamp unchanged.
     */
    suspend fun markAppResumeSession(openTime: Long) {
        val sessionId = prefs!!.getString("sessionId", "")
        apiService?.markAppOpen(openTime, sessionId)
    }

    suspend fun markAppResume(openTime: Long) {
        Log.e(TAG, "App Resume called :$isResumePending")
        // Goes ahead only after markAppLoadTime has set isResumePending, which resetSessionVars
        // clears. The new appOpenTimestamp is the base for the next markAppLoadTime.
        if (!isResumePending) return
        appOpenTimestamp = openTime
        Log.e(TAG, "alex appOpenTimestamp is set to : $appOpenTimestamp")
        val sessionId = prefs!!.getString("sessionId", "")
        Log.e(TAG, "markAppResume sessionId$sessionId")
        apiService?.markAppOpen(openTime, sessionId)
    }

    suspend fun markGamePlayed(gameId: String?, duration: Long) {
        val gameSessionId = prefs!!.getString("gameSessionId", "")
        val sessionId = prefs!!.getString("sessionId", "")
        Log.e(TAG, "gameSessionId:$gameSessionId gameid $gameId")
        // gameId is forced with !!, so a null id throws. The duration goes to the game session
        // last stored by markGameOpen, createNativeGameSession or markCloudGameSession.
        apiService?.addDuration(gameId!!, duration, gameSessionId, sessionId)
    }

    suspend fun insertAnalyticsData(
        cta: String?,
        gameId: String?,
        buttonId: String?,
        buttonName: String?,
        c1: String?,
        slotId: String?,
        ctaId: String?,
        options: String?,
        subpage: String?,
        eventType: String?,
    ) {
        // Timestamp in seconds. pkSessionId reads 0 before init, so such rows get the session key
        // "0".
        val timestamp = System.currentTimeMillis() / 1000
        val pkId: Int? = prefs!!.getInt("pkSessionId", 0)
        Log.i("AppTracker", "insertAnalyticsData func called $gameId session $pkId")
        apiService?.insertCtaEvent(
            pkId.toString(),
            gameId,
            cta,
            buttonId,
            buttonName,
            c1,
            slotId,
            ctaId,
            options,
            subpage,
            eventType,
            timestamp
        )
    }

    suspend fun markEventWithTimestamp(timestomp: Long?, eventFunc: String?) {
        apiService?.updateAnalyticC1(timestomp, eventFunc)
    }

    suspend fun markTimestampEvent(timestomp: Long?) {
        apiService?.updateAnalyticsPVData(timestomp)
    }

    suspend fun markRcaEvent(timestomp: Long?, rca: String) {
        apiService?.updateAnalyticsRCAData(timestomp, rca)
    }

    suspend fun trackScreenStatus(
        screenName: String?,
        deepLinkName: String?,
        gsid: String?,
        status: ScreenStatus?,
    ) {
        val timestamp = System.currentTimeMillis() / 1000
        val pkId: Int? = prefs!!.getInt("pkSessionId", 0)
        // status is forced with !!, so a null status throws. The row gets the current time in
        // seconds and pkSessionId.
        apiService?.insertScreenEvent(screenName, deepLinkName, gsid, timestamp, status!!, pkId)
    }

    // game events
    suspend fun markGameOpen(
        gameId: String?,
        gameName: String?,
        startTime: Long,
        isArena: Boolean,
        isRecommended: Boolean,
    ): String {
        val appSessionId = prefs!!.getString("sessionId", "")

        // The returned id becomes the current gameSessionId that markGamePlayed, markGameScore,
        // markGameError and markGameClose read until another game session is made. A null id makes
        // putString remove the key, and the caller gets "".
        val gameSessionId =
            apiService?.markGameOpen(gameId, gameName, appSessionId, startTime, isArena, isRecommended)
        prefs!!.edit().putString("gameSessionId", gameSessionId).apply()
        return gameSessionId ?: ""
    }

    suspend fun markGameError(gameId: String?, errorCode: String?) {
        val appSessionId = prefs!!.getString("sessionId", "")
        val gameSessionId = prefs!!.getString("gameSessionId", "")
        apiService?.markGameErrorCode(gameId, errorCode, gameSessionId, appSessionId)
    }

    suspend fun markGameUpdate(
        gameId: String?,
        oldVersion: String?,
        newVersion: String?,
        status: String?,
        gameType: String?
    ) {
        // Update and download rows both use the current time in seconds and the stored session
        // key.
        val timestamp = System.currentTimeMillis() / 1000
        val pkId: Int? = prefs!!.getInt("pkSessionId", 0)
        apiService?.insertGameUpdate(gameId, oldVersion, newVersion, pkId, timestamp, status, gameType)
    }

    suspend fun markGameDownload(gameId: String?, status: String?) {
        val timestamp = System.currentTimeMillis() / 1000
        val pkId: Int? = prefs!!.getInt("pkSessionId", 0)
        apiService?.insertGameDownload(gameId, pkId, timestamp, status)
    }

    suspend fun markGameClose(gameId: String?) {
        val gameSessionId = prefs!!.getString("gameSessionId", "")
        // The game rows found for this game and the current gameSessionId drive both steps below.
        val fullSessionList: List<GameSessionItem>? = apiService?.getGameData(gameId, gameSessionId)

        // Flags (false, true, true) produce an "AI" payload with these rows as "gplay" and only
        // the last session from previousSessions(true). The reply still starts a follow-up sync,
        // since isAppLaunch is false here.
        prepareAppSessionData(false, true, true, fullSessionList)

        if (fullSessionList != null) {
            for (session in fullSessionList) {
                // Each game row is then also posted on its own to the game-plays endpoint.
                updateGameScore(session)
            }
        }
    }

    suspend fun markGameScore(gameId: String?, score: Int, isArena: Boolean) {
        val gid = prefs!!.getString("gameSessionId", "")
        val sid = prefs!!.getString("sessionId", "")
        Log.e(TAG, "gameSessionId:$gid, Score :$score, gameId :$gameId")
        apiService?.setScore(gameId, score, gid, sid, isArena)
    }

    /**
     * Builds one game-play body and posts it to "/game-plays/" with the stored box type as stype;
     * fullSession must not be null. Arena sessions get "_ar" added to GSId, so id "42" goes out as
     * "42_ar". "ec" is sent only for a non-empty error code, and "psid" and "vnc" only when they
     * are non-null.
     */
    fun updateGameScore(fullSession: GameSessionItem?) {
        val box_type = prefs!!.getString("boxType", "")
        val url = "$baseUrl/game-plays/?type=stb&stype=$box_type"

        val arenaGId = fullSession!!.gameId
        val duration = fullSession.duration
        val method = "update_game_score"
        val obj = JSONObject()
        try {
            obj.put("game_id", arenaGId)
            obj.put("duration", duration)
            obj.put("score", fullSession.score.toInt())

            // Missing ty or tysrc values are sent as empty strings, not left out.
            val tydata: String = prefs?.getString("ty", null) ?: ""


            val tysrcTedata: String ?= prefs?.getString("tysrc", null) ?: ""

            obj.put("ty", tydata)
            obj.put("tysrc", tysrcTedata)
            obj.put("vr", prefs!!.getString("appVersion", ""))
            obj.put(
                "GSId",
                if (fullSession.isArena) "${fullSession.gameSessionId}_ar" else fullSession.gameSessionId
            )

            obj.put("ASId", fullSession.appSessionId)
            obj.put("gt", fullSession.gameType)
            obj.put("rca", fullSession.rca.toString())
            fullSession.providerSessionId?.let { obj.put("psid", it) }
            fullSession.vendorName?.let { obj.put("vnc", it) }
            if (fullSession.errorCode != null && !TextUtils.isEmpty(fullSession.errorCode)) {
                obj.put("ec", fullSession.errorCode)
            }


            // When the secure setting is absent, getString returns null and JSONObject.put drops
            // the "dsn" key.
            val dsnData = Settings.Secure.getString(
                appContext?.contentResolver,
                "user_serial_number"
            )

            obj.put("dsn", dsnData)

            Log.d("appTracker Dsn", Settings.Secure.getString(
                appContext?.contentResolver,
                "user_serial_number"
            ).toString())
            val json = obj.toString()
            Log.d(TAG, "updateGameScore: $json")
            Log.d(TAG, "updateGameScore: $url")
            // The reply handler gets the session, so it can mark that session once the server
            // answers Success.
            val objectRequest: Request<String> = PlainJsonRequest(
                url,
                json,
                { response: String? -> onGamePlaysResponse(fullSession, response) },
                { error: VolleyError? -> onGamePlaysError(error) }
            )
            // method is a non-empty constant, so the tag is always "update_game_score".
            objectRequest.setTag(if (TextUtils.isEmpty(method)) TAG else method)
            // Without the shared queue, a new Volley queue is made for this one request. With no
            // context, the request is not sent.
            if (requestQueue != null) {
                requestQueue!!.add(objectRequest)
            } else {
                appContext?.let {
                    Volley.newRequestQueue(it)
                        .add(objectRequest)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    suspend fun setAppDuration(duration: Long) {
        val pk = prefs!!.getInt("pkSessionId", 0)
        Log.d(
            TAG,
            " setAppDuration called for " + pk + " " + duration
        )
        // The duration is written to the row named by pkSessionId, which is 0 before init.
        apiService?.updateSessionDuration(duration, pk)
    }

    suspend fun markApiError(api: String?, errorCode: Int, params: String?) {
        val timestamp = System.currentTimeMillis() / 1000
        // Timestamp in seconds, tagged with the current session key.
        val pk = prefs!!.getInt("pkSessionId", 0)
        apiService?.insertApiError(timestamp, api, params, errorCode, pk)
    }

    suspend fun getAppSessionDataBySessionID(
        id: String?,
        callback: (SessionWithDetails?) -> Unit
    ) {
        val appSessionData = apiService?.getSessionById(id)
        // The callback also runs with null when no session is found or apiService is unset.
        callback(appSessionData)
    }


    // App sessions
    suspend fun prepareAppSessionData(
        sendCurSession: Boolean,
        sendOnlyCurrSession: Boolean,
        sendIntermediateEvent: Boolean,
        gameList: List<GameSessionItem>?,
        analyticsJSONData: JSONObject? = null,
        key: String = ""
    ) {
        // Builds one upload from stored rows. The top level holds device and app fields plus lists
        // not tied to a session: "gplay" from gameList, "noti", "vplay_act" and "ads". "session"
        // holds one entry per chosen app session, each with its own event lists, and "paycl"
        // collects payments from all of them. It returns early when there is nothing to send and
        // posts only when isSyncEnabled. A JSONException anywhere drops the whole upload after
        // logging.
        Log.i("AppTracker", "prepareAppSessionData func called ")
        try {


            val dsn = Settings.Secure.getString(
                appContext?.contentResolver,
                "user_serial_number"
            )

            val analyticsData = JSONObject()

            analyticsData.put("ag", prefs!!.getString("agent", ""))
            var isOnlyCurrSessionToBeSent = false

            // The first true flag wins: "AI", then "AE", then "AL". With all three false no "ac"
            // key is written, as in the sync started from onGamePlaysResponse. Only the "AL" case
            // sets isOnlyCurrSessionToBeSent, which becomes isAppLaunch later.
            if (sendIntermediateEvent) {
                analyticsData.put("ac", "AI")
            } else if (sendCurSession) {
                analyticsData.put("ac", "AE")
            } else if (sendOnlyCurrSession) {
                analyticsData.put("ac", "AL") //app launch
                isOnlyCurrSessionToBeSent = true
            }

            analyticsData.put("ty", prefs?.getString("ty", null) ?: "")
            analyticsData.put("tysrc", prefs?.getString("tysrc", null) ?: "")
            analyticsData.put("vr", prefs!!.getString("appVersion", ""))
            analyticsData.put("sid", prefs!!.getString("subId", ""))
            analyticsData.put("dsn", dsn)


            val janalyticsArray = JSONArray()
            // The caller's extra object goes under key as a one-element array, only when key is
            // non-empty and the object has at least one field.
            if (key.isNotEmpty()) {
                if ((analyticsJSONData?.length() ?: 0) > 0) {
                    analyticsData.put(key, janalyticsArray.put(analyticsJSONData))
                }
            }

            val jgameArray = JSONArray()
            if (gameList != null) {
                for (fullGameSession in gameList) {
                    // A game row that throws while being written is skipped silently, and the
                    // other rows are still added.
                    try {
                        val gData = JSONObject()

                        gData.put("ac", "GL")
                        gData.put("ASId", fullGameSession.appSessionId)
                        gData.put("scr", fullGameSession.score.toInt())
                        gData.put("dt", fullGameSession.duration.toLong())
                        gData.put("gid", fullGameSession.gameId)
                        gData.put(
                            "GSId",
                            if (!fullGameSession.isArena) fullGameSession.gameSessionId else "${fullGameSession.gameSessionId}_ar"
                        )
                        gData.put("gt", fullGameSession.gameType)
                        gData.put("gn", fullGameSession.gameName)
                        gData.put("ts", fullGameSession.opentime.toLong())
                        gData.put("rca", fullGameSession.rca.toString())

                        jgameArray.put(gData)
                    } catch (_: Exception) {

                    }
                }
            }
            if (jgameArray.length() > 0) {
                analyticsData.put("gplay", jgameArray)
            }


            // Each entry is forced with !!. A null entry throws NullPointerException, which the
            // JSONException catch does not handle, so it reaches the caller.
            val notificationlist: List<NotificationEvent?> ?= apiService?.getAllSearches()
            val notificationData = JSONArray()
            if (notificationlist != null) {
                for (notificationEvent in notificationlist) {
                    val v = JSONObject()
                    v.put("ts", notificationEvent!!.timeStamp)
                    v.put("nid",  notificationEvent.notifId)
                    v.put("st",  notificationEvent.state)
                    v.put("cta",  notificationEvent.cta)

                    Log.d(TAG, "Notification data going to sync:$notificationEvent")
                    notificationData.put(v)

                }
                if (notificationData.length() > 0) {
                    analyticsData.put("noti", notificationData)
                }
            }


            val videolist : List<STBVideoAnalytics?> ?= apiService?.getMstbVideoAnalytics()
            val videoanalyData = JSONArray()

            // Runs only when notificationlist is non-null. Null video rows are skipped, and each
            // row also carries the current agent and fixed SDK name and version fields.
            if(notificationlist != null){
                if(videolist != null){
                    for(videoEvent in videolist){
                        val v = JSONObject()
                        if(videoEvent != null){
                            v.put("sid", videoEvent.sid)
                            v.put("ag", getAgent())
                            v.put("ac", videoEvent.actionType )
                            v.put("vty", videoEvent.videoType)
                            v.put("vlt", videoEvent.videoLoadTime)
                            v.put("vid", videoEvent.videoId)
                            v.put("vnm", videoEvent.videoName)
                            v.put("cnm", videoEvent.channelName)

                            v.put("vgnr", videoEvent.videoCategory)
                            v.put("ts", videoEvent.timeStamp)
                            v.put("ASid", videoEvent.appSessionId)
                            v.put("VSid", videoEvent.videosessionId)
                            v.put("vln",  videoEvent.videoLength)
                            v.put("wdt", videoEvent.watchDuration)
                            v.put("sdknm", "JL")
                            v.put("qlty",  videoEvent.videoQualitySelected)
                            v.put("sdkvr", "1.2.0")
                            v.put("vwty", videoEvent.viewType)
                            v.put("plnm", videoEvent.playListName)
                            v.put("isrp", videoEvent.isReplay)

                            Log.d(TAG, "videoanalyList going to sync:$videoEvent")
                            videoanalyData.put(v)
                        }
                    }
                }
                Log.d(TAG, "videoanalyList data:$videoanalyData")
                if(videoanalyData.length() > 0){
                    analyticsData.put("vplay_act", videoanalyData)
                }
            }


            val adsList : List<AdsGameSession?> ?= apiService?.getAdsGameSessions()
            val adsArray = JSONArray()

            // Key names depend on isAd: ad rows use "adsp", "rsp" and "adfr", other rows use
            // "ads", "bls" and "adf" for the same fields. Unlike the other lists, "ads" is written
            // even when empty, as long as the list is non-null.
            if(adsList != null){
                for(item in adsList){
                    val adsJsonData = JSONObject()
                    adsJsonData.put("ts", item?.ts)
                    adsJsonData.put("adm", item?.adm)
                    adsJsonData.put(if(item?.isAd == true) "adsp" else  "ads", item?.ads )
                    adsJsonData.put("ec", item?.ec)
                    adsJsonData.put(if(item?.isAd == true) "rsp" else  "bls", item?.bls)
                    adsJsonData.put("cmp", item?.cmp)
                    adsJsonData.put("pn", item?.pn)
                    adsJsonData.put("gid", item?.gid)
                    adsJsonData.put(if(item?.isAd == true) "adfr" else  "adf", item?.adf)
                    adsJsonData.put("gsid", item?.gsid)
                    adsJsonData.put("c1",  item?.p1)
                    adsJsonData.put("c2",   item?.p2)
                    adsJsonData.put("c3",  item?.p3)
                    adsJsonData.put("c4",  item?.p4)
                    adsJsonData.put("sid",  item?.sid)
                    adsJsonData.put("unm", item?.unm)
                    adsJsonData.put("tysrc", item?.tysrc)
                    adsJsonData.put("gn", item?.gn)
                    adsJsonData.put("asid", item?.asid)
                    adsJsonData.put("dsn", dsn)
                    adsArray.put(adsJsonData)
                }
                Log.d(TAG, "prepareAppSessionData: $adsArray")
                analyticsData.put("ads", adsArray)
            }


            val jArray = JSONArray()

            // Either current-session flag asks previousSessions(true), otherwise
            // previousSessions(false).
            val appSessionDataList: List<SessionWithDetails?>? = if(sendCurSession || sendOnlyCurrSession){
                apiService?.previousSessions(true)
            }else{
                apiService?.previousSessions(false)
            }
            Log.i("AppTracker", "getPreviousSessions blist " + appSessionDataList?.size)
            Log.i(
                "AppTracker",
                "getPreviousSessions " + sendCurSession + " " + sendOnlyCurrSession
            )

            // With sendOnlyCurrSession false, a null or empty list stops here. A null list always
            // stops at the next check. A plain background sync (both current flags false) also
            // needs at least two sessions, because the last is dropped below. Since these exits
            // come first, no post goes out even when gameList has rows.
            if (!sendOnlyCurrSession && (appSessionDataList == null || appSessionDataList.size == 0)) {
                Log.i("AppTracker", "abort 1")
                return
            }
            if (appSessionDataList == null || !sendOnlyCurrSession && !sendCurSession && appSessionDataList.size <= 1) {
                Log.i("AppTracker", "abort 2")
                return
            }

            var list: List<SessionWithDetails?> = appSessionDataList
            if (list.isEmpty()) {
                return
            }

            // For sessions [s1, s2, s3]: only-current sends [s3], sendCurSession sends all three,
            // and neither sends [s1, s2]. This trimmed list goes to postSessionToServer, so the
            // reply handler clears these same sessions.
            list = if (sendCurSession || sendOnlyCurrSession) {
                if (sendOnlyCurrSession) {
                    listOf(list.last())
                } else {
                    list
                }
            } else {
                list.dropLast(1)
            }
            Log.i("AppTracker", "getPreviousSessions list size " + list.size)

            for (appSession in list) {
                Log.e(TAG, "json for session  ${appSession?.id} asid ${appSession?.sessionId}")
                val analytics = JSONObject()
                val openTime = appSession!!.openTime
                // An open time earlier than the fixed cutoff minus one day (24*60*60) is replaced
                // by the cutoff itself; openTime 0 becomes 1731996460. The same value, as text, is
                // the fallback time for this session's events.
                var tempTs = if (openTime < (1731996460 - 24 * 60 * 60)) 1731996460L else openTime
                var ts = tempTs.toString()
                analytics.put("ot", tempTs)
                var dt = appSession.duration
                // dt is the larger of the stored duration and the load time turned from
                // milliseconds into seconds. Duration 3 with appLoadedTime 8000 gives dt 8.
                val temp_dt = appSession.appLoadedTime / 1000

                if (temp_dt > dt) {
                    dt = temp_dt
                }
                analytics.put("dt", dt)
                analytics.put("alt", appSession.appLoadedTime)
                analytics.put("ASId", appSession.sessionId)
                val jDiuArray = JSONArray()

                Log.e(TAG, "duration $dt alt $temp_dt ")
                // The skip tests the stored duration, not dt, so duration 3 with an 8000 ms load
                // is still dropped. Skipped sessions remain in list and are cleared with the rest
                // after a successful post.
                if (appSession.duration <= 4) {
                    Log.e(
                        TAG,
                        "Not considering session " + appSession.sessionId + " as duration is <= 4 "
                    )
                    continue
                }

                // Downloads, loads and starts share one "diu" array, marked "d", "i" and "u". Each
                // event's ts falls back to the session ot when ot's year is later than the event's
                // year.
                if (appSession.games != null) {
                    for (puppet: GameLaunch in appSession.games) {
                        val jPuppet = JSONObject()
                        jPuppet.put("gid", puppet.gameId)
                        jPuppet.put(
                            "ts",
                            if (isYearAfter(ts, puppet.startTimestamp.toString())) ts else puppet.startTimestamp
                        )
                        jPuppet.put("sts", puppet.status)
                        jPuppet.put("diu", "d")
                        jDiuArray.put(jPuppet)
                    }
                }

                if (appSession.gameLoads != null) {
                    for (install: GameLoadEvent in appSession.gameLoads) {
                        val jInstall = JSONObject()
                        jInstall.put("gid", install.gameId)
                        jInstall.put(
                            "ts",
                            if (isYearAfter(ts, install.startTimestamp.toString()))
                                ts
                            else
                                install.startTimestamp
                        )
                        jInstall.put("sts", install.status)
                        jInstall.put("diu", "i")
                        jInstall.put("dsn", dsn)
                        jDiuArray.put(jInstall)
                    }
                }

                if (appSession.gameStarts != null) {
                    for (upgrade: GameStartEvent in appSession.gameStarts) {
                        val jUpgrade = JSONObject()
                        jUpgrade.put("gid", upgrade.gameId)
                        jUpgrade.put(
                            "ts",
                            if (isYearAfter(ts, upgrade.startTimestamp.toString())) ts else upgrade.startTimestamp
                        )
                        jUpgrade.put("sts", upgrade.status)
                        jUpgrade.put("diu", "u")
                        jUpgrade.put("dsn", dsn)
                        jDiuArray.put(jUpgrade)
                    }
                }
                if (jDiuArray.length() > 0) {
                    analytics.put("diu", jDiuArray)
                }

                val jUpdArray = JSONArray()

                // Each version update sends sessionId as an Int; text that is not a number throws
                // NumberFormatException, which the JSONException catch does not handle.
                if (appSession.versionUpdates != null) {
                    for (upgrade: VersionUpdate in appSession.versionUpdates) {
                        val jUgame = JSONObject()
                        jUgame.put("gid", upgrade.gameId)
                        jUgame.put(
                            "ts",
                            if (isYearAfter(ts, upgrade.timeStamp.toString())) ts else upgrade.timeStamp
                        )
                        jUgame.put("ov", upgrade.oldVersion)
                        jUgame.put("nv", upgrade.newVersion)
                        jUgame.put("st", upgrade.updateStatus)
                        jUgame.put("dsn", dsn)
                        jUgame.put("gt", upgrade.gameType)
                        jUgame.put("gsid", upgrade.sessionId.toInt())

                        jUpdArray.put(jUgame)
                    }
                }
                if (jUpdArray.length() > 0) {
                    analytics.put("upd", jUpdArray)
                }

                val jSclk = JSONArray()
                if (appSession.searches != null) {
                    for (sclk: SearchEvent in appSession.searches) {
                        val jsclk = JSONObject()
                        jsclk.put("gid", sclk.gameId)
                        jsclk.put(
                            "ts",
                            if (isYearAfter(ts, sclk.searchTimestamp.toString())) ts else sclk.searchTimestamp
                        )
                        jsclk.put("gn", sclk.gameName)
                        jsclk.put("dsn", dsn)
                        jSclk.put(jsclk)
                    }
                }
                if (jSclk.length() > 0) {
                    analytics.put("sclk", jSclk)
                }

                val jArrDeeplinks = JSONArray()

                if(appSession.pageVisits != null){
                    for(deeplinks: PageVisit in appSession.pageVisits){

                        Log.i("AppTracker","tracking DeepLinks ${deeplinks.utmCode}")
                        val jdeeplinks = JSONObject()
                        jdeeplinks.put("utm", deeplinks.utmCode)
                        jdeeplinks.put("nm", deeplinks.deepLinkName)
                        jdeeplinks.put("snm", deeplinks.screenName)
                        jdeeplinks.put("ts",  if (isYearAfter(ts, deeplinks.timestamp.toString())) ts else deeplinks.timestamp)
                        jdeeplinks.put("dsn", dsn)
                        // "acq" is added only when the status equals NEW in any case, and is sent
                        // lowercased, so "NEW" becomes "new".
                        if(deeplinks.status.equals(ScreenStatus.NEW.name, ignoreCase = true)) {
                            jdeeplinks.put(
                                "acq",
                                deeplinks.status.lowercase(Locale.ENGLISH)
                            )
                        }
                        jArrDeeplinks.put(jdeeplinks)
                    }
                }

                if(jArrDeeplinks.length() > 0) {
                    analytics.put("dpl", jArrDeeplinks)
                }

                Log.i("AppTracker", "tracking arrDeepLinks $jArrDeeplinks")

                val jElog = JSONArray()
                if (appSession.apiCalls != null) {
                    for (elog: ApiCallLog in appSession.apiCalls) {
                        val jelog = JSONObject()
                        jelog.put("an", elog.apiName)
                        jelog.put(
                            "ts",
                            if (isYearAfter(ts, elog.timestamp.toString())) ts else elog.timestamp
                        )
                        jelog.put(
                            "ec",
                            elog.errorCode
                        )
                        jelog.put(
                            "prm",
                            elog.params
                        )
                        jelog.put("dsn", dsn)
                        jElog.put(jelog)
                    }
                }
                if (jElog.length() > 0) {
                    analytics.put("elog", jElog)
                }

                val jEvan = JSONArray()
                if (appSession.buttonClicks != null) {
                    for (evan: ButtonClick in appSession.buttonClicks) {
                        val jevan = JSONObject()
                        // Only "pv" events have their timestamp divided by 1000 before use
                        // (1234567 becomes 1234) and carry page fields. Every other type sends its
                        // timestamp as stored, with button fields.
                        if (evan.ect == "pv") {
                            jevan.put("ect", evan.ect)
                            jevan.put(
                                "ts",
                                if (isYearAfter(
                                        ts,
                                        (evan.timestamp / 1000).toString()
                                    )
                                ) ts else evan.timestamp / 1000
                            )
                            jevan.put("pid", evan.pid)
                            jevan.put("cn", evan.cn)
                            jevan.put("cid", evan.cid)
                            jevan.put("rca", evan.rca)
                            jevan.put("dms", evan.dms)
                            jevan.put("dsn", dsn)
                        } else {
                            jevan.put("ect", evan.ect)
                            jevan.put(
                                "ts",
                                if (isYearAfter(ts, evan.timestamp.toString())) ts else evan.timestamp
                            )
                            jevan.put("bid", evan.buttonId)
                            jevan.put("slid", evan.slotId)
                            jevan.put("cid", evan.cid)
                            jevan.put("gid", evan.gameId)
                            jevan.put("gn", evan.buttonName)
                            jevan.put("c1", evan.c1)
                            jevan.put("dsn", dsn)
                        }
                        jEvan.put(jevan)
                    }
                }
                if (jEvan.length() > 0) {
                    analytics.put("evan", jEvan)
                    Log.e(TAG, "evan $jEvan")
                }

                // payment events
                val sessionId = appSession.sessionId
                if (sessionId != null) {
                    val payList: List<PaymentAnalytics?> ?= apiService?.getAppSessionEvents(sessionId)
                    if (payList != null) {
                        // optJSONArray returns the array written for an earlier session, so
                        // payments from every chosen session gather in one top-level "paycl"
                        // array.
                        val payclArray = analyticsData.optJSONArray("paycl") ?: JSONArray()
                        for (item in payList) {
                            val adsJsonData = JSONObject()
                            adsJsonData.put("skid", item?.skuId)
                            adsJsonData.put("sta", item?.status)
                            adsJsonData.put("odid", item?.transactionId)
                            adsJsonData.put("ts", item?.timestamp)
                            payclArray.put(adsJsonData)
                        }

                        if (payclArray.length() > 0) {
                            analyticsData.put("paycl", payclArray)
                        }
                    }
                }

                jArray.put(analytics)

            }

            // Nothing is posted when no session entry and no notification was built and gameList
            // is null, so ads or video rows alone do not start an upload. A non-null but empty
            // gameList still lets the post go out.
            if (jArray.length() <= 0 && notificationData.length() <= 0 && gameList == null) {
                Log.e(TAG, "abort posting:$jArray")
                return
            }
            analyticsData.put("session", jArray)


            Log.e(TAG, "uploading json to server$analyticsData")
            // With no endpoint the payload is built and then dropped, and no rows are cleared,
            // because clearing happens only in the reply handler.
            if (isSyncEnabled()) {
                postSessionToServer(
                    analyticsData.toString(),
                    list,
                    sendOnlyCurrSession,
                    isOnlyCurrSessionToBeSent
                )
            }
        } catch (e: JSONException) {
            Log.e(TAG, "run: " + e.message)
            e.printStackTrace()
        }
    }

    suspend fun postSessionToServer(
        requestBody: String,
        list: List<SessionWithDetails?>?,
        sendOnlyCurrSession: Boolean,
        isAppLaunch: Boolean
    ) {
        // Posts the payload to the activities endpoint. list and the flags reach
        // onPostSessionResponse unchanged. requestQueue must have been set by initialize, as it is
        // used with !!. The call only enqueues the request and never suspends.
        val url = "$baseUrl/api/v1/analytics/activities"
        Log.d(TAG, "postAppSessionToServer: $url")
        Log.d(TAG, "postAppSessionToServer: $requestBody")
        val stringRequest: Request<String> = PostJsonRequest(
            url,
            requestBody,
            { response: String ->
                onPostSessionResponse(
                    isAppLaunch,
                    list,
                    sendOnlyCurrSession,
                    response
                )
            },
            { error: VolleyError -> onPostSessionError(error) }
        )


        requestQueue!!.add(stringRequest)


    }

    suspend fun syncDataToServer(
        sendCurSession: Boolean,
        listener: ResultListener<Boolean>,
        sendOnlyCurrSession: Boolean = false,
        isReopenApp: Boolean = false
    ) {
        // Runs one sync pass in order: the session upload, with game rows from getAllGames
        // attached only when isReopenApp is true; then per-game posts for native and cloud
        // sessions; then deleteMarkedGameSessions, which gets listener. The posts are only
        // enqueued, so that last step can run before the server answers.
        Log.i("AppTracker", "syncDataToServer func called ")
        val gList: List<GameSessionItem>? = apiService?.getAllGames()
        Log.d(TAG, "syncDataToServer:409 $gList")
        prepareAppSessionData(
            sendCurSession,
            sendOnlyCurrSession,
            false,
            if (isReopenApp) gList else null
        )
        syncNativeGamesSessions()
        syncWelreVelSessions()
        apiService?.deleteMarkedGameSessions(listener)
    }


    fun setSubId(subid: String) {
        // The stored value goes out as "sid" at the top of each session upload.
        val editor = prefs!!.edit()
        editor?.putString("subId", subid)
        editor?.apply()
    }

    suspend fun markVideoSession(mSTBVideoAnalytics: STBVideoAnalytics) {
        mSTBVideoAnalytics.appSessionId = prefs!!.getString("sessionId", "")
        apiService?.insertMstbVideoAnalytics(mSTBVideoAnalytics)
    }

    fun setAppOpenTimestamp(timestamp: Long) {
        // Moves the start point that markAppLoadTime measures from.
        appOpenTimestamp = timestamp
    }

    fun setBaseUrlIfEmpty(b_url : String?) {
        // Only a null value is replaced; an empty string counts as set, so uploads stay off.
        if (baseUrl == null && b_url !=null)
            baseUrl = b_url
    }

    suspend fun createNativeGameSession(
        startTime: Long,
        gameId: String?,
        isRecommended: Boolean,
    ): String {
        val appSessionId = prefs!!.getString("sessionId", "")
        // Same prefs handling as markGameOpen: the new id becomes the current gameSessionId, and
        // null removes it and returns "".
        val gameSessionId =
            apiService?.createNativeGameSession(startTime, gameId, appSessionId, isRecommended)
        prefs!!.edit().putString("gameSessionId", gameSessionId).apply()
        return gameSessionId ?: ""
    }

    suspend fun syncNativeGamesSessions() {
        // Each native game session is posted on its own. After every Success reply,
        // onGamePlaysResponse marks it and asks the SyncListener context for another sync.
        val fullSessionList: List<GameSessionItem>? = apiService?.getNativeGameSessions()
        if (fullSessionList != null) {
            for (session in fullSessionList) {
                updateGameScore(session)
            }
        }
    }

    suspend fun markCloudGameSession(gameId: String?, startTime: Long): String {
        val sessionId = prefs!!.getString("sessionId", "")

        // The cloud game id becomes the current gameSessionId in the same way, and a null id
        // clears the key.
        val g_id = apiService?.markCloudGameSession(gameId, sessionId, startTime)

        prefs!!.edit().putString("gameSessionId", g_id).apply()
        return g_id ?: ""
    }

    suspend fun syncWelreVelSessions() {
        // Same per-session posting as syncNativeGamesSessions, for the sessions
        // getCloudGameSessions returns.
        val fullSessionList: List<GameSessionItem>? = apiService?.getCloudGameSessions()
        if (fullSessionList != null) {
            for (session in fullSessionList) {
                updateGameScore(session)
            }
        }
    }

    suspend fun markCloudSession(
        gameSessionId: String?,
        cloudSessionId: String?,
        providerName: String?
    ) {
        // Links the provider's session id and name to the game session; updateGameScore sends them
        // as "psid" and "vnc" when they are present.
        apiService?.updateCloudGameSession(gameSessionId, cloudSessionId, providerName)
    }

    // records the time between app open and app load
    suspend fun markAppLoadTime(timestamp: Long) {
        // Also enables markAppResume. A gap above 100000 is stored as 40000: open at 0 and load at
        // 150000 store 40000, while a load at 90000 stores 90000. A negative gap is stored as it
        // is. Before init sets appOpenTimestamp it is 0, so a large millisecond timestamp stores
        // 40000.
        isResumePending = true
        appCloseTimestamp = timestamp
        var timeToOpen = timestamp - appOpenTimestamp
        if (timestamp - appOpenTimestamp > 100000) {
            timeToOpen = 40000
        }
        val pk = prefs!!.getInt("pkSessionId", 0)
        Log.d("apploadtime", "pk $pk diff $timeToOpen")
        apiService?.updateAppDuration(timeToOpen, pk)
    }

    suspend fun insertPageEvent(
        ect: String?,
        pid: String?,
        cn: String?,
        cid: String?,
        rca: String?,
        timestamp: Long?,

        dms: Int
    ) {
        val pkId: Int? = prefs!!.getInt("pkSessionId", 0)
        // The caller's timestamp is stored as given, while the other inserts here take the current
        // time in seconds.
        apiService?.insertAdEvent(pkId.toString(), ect, pid, cn, cid, rca, timestamp, dms)
    }

    suspend fun markAppCloseWithOutSync(timestamp: Long) {
        // Same close step as markAppClose but with no upload. A timestamp of zero or less does
        // nothing, not even the reset, so init stays blocked.
        if (timestamp > 0) {
            val dt = timestamp / 1000
            val pk = prefs!!.getInt("pkSessionId", 0)
            apiService?.markAppClose(dt, pk)
            resetSessionVars()
        }
    }


    suspend fun markSearchResultClicked(gameId: String?, gameName: String?) {
        Log.i("AppTracker", "markSearchResultClicked func called $gameName")
        // Timestamp in seconds, tagged with the current session key.
        val ts = System.currentTimeMillis() / 1000
        val pkId: Int? = prefs!!.getInt("pkSessionId", 0)
        apiService?.insertGameEvent(ts, gameId, gameName, pkId)
    }

    suspend fun markAdsGameSession(mAdsGameSession: AdsGameSession){
        // asid is replaced by the current session id, or "" when prefs is unset.
        mAdsGameSession.asid = prefs?.getString("sessionId", "") ?: ""
        apiService?.insertAdsGameSession(mAdsGameSession)
    }

}
