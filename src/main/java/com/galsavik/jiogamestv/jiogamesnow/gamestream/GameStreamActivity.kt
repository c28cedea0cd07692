/*
 * Runs a loading screen that starts a cloud game session and then returns a result to the calling
 * activity. onCreate stores a start time and launches pingJob. That job pings the candidate
 * regions concurrently, builds a request body from the quickest region and the device details, and
 * posts it together with the stored sessionid cookie. A response that carries gsStatusCode goes to
 * handleGsError. Any other response goes to onGameStreamSuccess, which saves the session id and
 * starts a SessionTracker that opens the returned uri once the session starts. Each visible exit
 * ends in finishActivity, and pingJob's active state decides whether onPause closes the screen.
 */
package com.galsavik.jiogamestv.jiogamesnow.gamestream

import android.app.Activity
import android.content.Intent
import android.media.MediaCodecList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import analytics.Tracker
import biz.gamestream.sessionTracker.SessionTracker
import biz.gamestream.sessionTracker.SessionTracker.SessionState
import biz.gamestream.sessionTracker.TrackerConfig
import app.cloud.config.CloudFastPing
import app.cloud.config.CloudStreamingRegion
import app.cloud.config.SessionApi
import app.cloud.config.StreamerApi
import cloudgame.CloudGameProvider
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.settings.subpages.Streampoint.StreamViewModel
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import database2.MainFragmentDBSource
import app.databinding.SplashLayoutBinding
import analytics.session.SessionEventLogger
import java.net.CookieHandler
import java.net.CookieManager
import java.net.HttpCookie
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class GameStreamActivity :GameStreamBaseActivity(), StreamEventListener {
    private val tag: String = GameStreamActivity::class.java.simpleName
    private var binding: SplashLayoutBinding? = null
    /**
     * Must be assigned before the pingJob coroutine posts the start request, or Kotlin throws
     * UninitializedPropertyAccessException when it is read.
     */
    lateinit var cloudApiService: SessionApi
    /**
     * Used by pingRegion for each region's ping request, so it must also be assigned before
     * pingJob runs.
     */
    lateinit var pingApiService: StreamerApi
    /**
     * The coroutine started in onCreate that covers the region pings, the start request and the
     * handling of its response. It is cancelled by every exit path, and onPause checks whether it
     * is still active.
     */
    private var pingJob: Job? = null
    /**
     * Filled in by noteGameOpen's background coroutine from the tracker's markCloudGameSession.
     * noteGameCloudSession2 later sends it as text.
     */
    private var sessionKey: String? = null
    private var gameId = 0
    private var enableMqtt = false
    private var tracker: Tracker? = null
    private var startTimeMillis: Long = 0
    private var gameLabel: String? = null
    val streamViewModel: StreamViewModel by viewModels()
    private val sessionLogger = MainFragmentDBSource()
    /**
     * Stays empty until onGameStreamSuccess copies sessionId from the response. The value is then
     * returned to the caller and used in session events.
     */
    private var cloudSessionId = ""

    /**
     * Cancels pingJob only while it is active and logs the caller's label. This makes repeated
     * calls from the different exit paths harmless.
     */
    private fun cancelPingJob(from: String) {
        pingJob?.run {
            if (isActive) {
                cancel()
                logMessage("$from cancelJob -->" + isCancelled)
            }
        }
    }

    /**
     * Shared exit for success and failure: the result code is RESULT_OK either way, and the caller
     * reads the outcome from the extras.
     */
    private fun finishActivity() {
        cancelPingJob("finishActivity")

        val startTime =
            MyPreferenceManager.getInstance(this).getLong(
                "cloudGameStartTime"
            )
        // noteGameDuration2 removes the stored start time. A second call therefore finds 0 and
        // does not report the duration twice.
        if (startTime > 0) {
            noteGameDuration2()
        }
        val intent = Intent()
        intent.putExtra("gameId", gameId)
        intent.putExtra(
            "CloudGameProvider",
            CloudGameProvider.GameStream.name
        )
        intent.putExtra("CloudGameSessionID", cloudSessionId)
        intent.putExtra("enable_MQTT", enableMqtt)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Builds the session start request body in two separate try blocks. If a step in the first
     * block throws, the client and device fields are still added. Any property added before a
     * failing step stays in the body.
     */
    private fun buildGsApiBody(
        title: String,
        region: CloudFastPing?
    ): JsonObject {
        Log.d("TAG", "getGSApiBody: $region")
        val body = JsonObject()
        try {
            body.addProperty("language", "en")
            body.addProperty("alias", title)
            body.addProperty("gamepad", true)
            body.addProperty("touchscreen", false)

            // The region is added only when a fastest region exists, its fastPing is above zero
            // and the fixed literal comparison does not match. If the pings failed, the server
            // receives no region.
            if (region != null && !"prodRootDisabled".equals("stagging", ignoreCase = true) &&
                region.fastPing > 0
            ) {
                body.addProperty("region", region.regionName)
            }
            // Under the same literal comparison, a streamer is sent instead. The region's id is
            // used when present; otherwise the stored StreamName preference is used if it is not
            // empty.
            if ("prodRootDisabled".equals("stagging", ignoreCase = true)) {
                val streamer = region?.id
                if (region != null && !streamer.isNullOrEmpty()) {
                    body.addProperty("streamer", region.id)
                } else {
                    val name = MyPreferenceManager.getInstance(this).getString("StreamName")
                    if (name.isNotEmpty()) {
                        body.addProperty("streamer", name)
                    }
                }
            }

            // Screen size comes from the default display's metrics in pixels.
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(metrics)
            body.addProperty("screen-width", metrics.widthPixels)
            body.addProperty("screen-height", metrics.heightPixels)
        } catch (e: Exception) {
            logMessage("getApiBody -> ${e.localizedMessage}")
        }
        try {
            body.addProperty("client", "AcmeArcadeStb")
            body.addProperty("client-version", "4.1.0.5")

            body.addProperty("brand", Build.BRAND)
            body.addProperty("os", Build.VERSION.BASE_OS)
            body.addProperty("os-version", Build.VERSION.RELEASE)
            // SUPPORTED_ABIS lists ABIs in order of preference, so index 0 is the device's
            // preferred architecture.
            val arch = Build.SUPPORTED_ABIS[0]
            arch?.run {
                body.addProperty("architecture", arch)
            }
            // HEVC is advertised only when the device has an HEVC decoder.
            if (isHevcDecoderSupported()) {
                body.addProperty("video-codec", "hevc")
            }
        } catch (e: Exception) {
            logMessage("non mandatory params ${e.localizedMessage}")
        }
        return body
    }

    /**
     * Scans every codec, including those outside the regular list, and counts decoders only. MIME
     * types are compared without regard to case.
     */
    private fun isHevcDecoderSupported(): Boolean {

        val codecList =
            MediaCodecList(MediaCodecList.ALL_CODECS)
        for (codecInfo in codecList.codecInfos) {
            if (codecInfo.isEncoder) continue
            for (type in codecInfo.supportedTypes) {
                if (type.equals(
                        "video/hevc", ignoreCase = true
                    )
                ) { return true }
            }
        }
        return false
    }

    /** Format of this Json
     * { "sessionid": "" }
     */
    private fun getSessionCookieJsonObject(): JSONObject {
        val cookieJsonObject = JSONObject()
        try {
            val cookieManager =
                CookieHandler.getDefault() as CookieManager
            val cookieStore = cookieManager.cookieStore
            val cookies: List<HttpCookie>? = cookieStore.cookies
            // The size check repeats what isNullOrEmpty already guarantees. Only the first cookie
            // named sessionid is used.
            if (!cookies.isNullOrEmpty() &&
                cookies.size >= 1
            ) {
                val authCookie = cookies.find { it.name == "sessionid"}
                authCookie?.run {
                    if (authCookie.hasExpired()) {
                        logMessage("Cookie has been expired. Please make call for SSO: ")
                    } else {
                        cookieJsonObject.put(
                            "sessionid",
                            authCookie.value
                        )
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return cookieJsonObject
    }

    /**
     * Formats a state as code and message, for example "[code]: message". A null state makes both
     * templates print null.
     */
    private fun describeSessionState(sessionState: SessionState?): String {
        return "[${sessionState?.code()}]: ${sessionState?.message()}"
    }

    /**
     * Links the cloud session to the tracker's game session using the key from noteGameOpen, the
     * server's session id and the lowercase provider name. Failures are only logged.
     */
    private fun noteGameCloudSession2() {
        try {
            tracker?.run {
                addCloudSession(
                    "$sessionKey",
                    cloudSessionId,
                    CloudGameProvider.GameStream.name.lowercase(
                        Locale.ROOT
                    )
                )
            }
        } catch (e: Exception) {
            logMessage("noteGameCloudSession()" + e.localizedMessage)
        }
    }

    /**
     * Computes the play time in seconds. For example, a stored start of 1000 and a current time of
     * 1600 give a duration of 600. The preference is removed afterwards, so the duration is
     * reported at most once per start.
     */
    private fun noteGameDuration2() {
        try {
            val currentTime = System.currentTimeMillis().div(1000)
            val start =
                MyPreferenceManager.getInstance(this)
                    .getLong("cloudGameStartTime")
            val duration = (currentTime - start)
            logMessage("cg play endTime= $currentTime")
            logMessage("cg play duration= $duration")
            tracker?.addGameDuration("$gameId", duration)
            MyPreferenceManager.getInstance(this)
                .remove("cloudGameStartTime")
        } catch (e: Exception) {
            logMessage("noteGameDuration() ${e.localizedMessage}")
        }
    }

    /**
     * Stores the open time in seconds, which are the same units noteGameDuration2 subtracts. The
     * tracker session key is then fetched on a Default-dispatcher coroutine, so sessionKey is
     * written later, off the main thread.
     */
    private fun noteGameOpen() {
        val currentTime = System.currentTimeMillis().div(1000)
        MyPreferenceManager.getInstance(this)
            .putLong("cloudGameStartTime", currentTime)
        CoroutineScope(Dispatchers.Default).launch {
            sessionKey = tracker?.markCloudGameSession(
                "$gameId",
                currentTime
            )
        }
        logMessage("CG openTime= $currentTime")
    }

    /**
     * Measures one region by timing a request to its ping endpoint. Any failure returns null, and
     * onCreate's filterNotNull then drops that region.
     */
    private suspend fun pingRegion(region: CloudStreamingRegion): CloudFastPing? {
        return try {
            val cloudFastPing =
                CloudFastPing(
                    id = region.id,
                    pingEndpoint = region.pingEndpoint,
                    genericName = region.genericName,
                    regionName = region.regionName
                )
            val response =
                pingApiService.fetchStreamerUrl(
                    region.pingEndpoint
                )
            logMessage("pingRegion ${region.regionName} ${region.id} ${region.pingEndpoint} ${response.raw()}")
            // Round trip time of the ping request
            val dbTime =
                (response.raw().receivedResponseAtMillis - response.raw().sentRequestAtMillis)
            cloudFastPing.slowPing = dbTime
            cloudFastPing
        } catch (e: Exception) {
            logMessage(
                "pingRegion ${region.regionName} ${region.id} ${region.pingEndpoint}: " +
                        "${e.localizedMessage}"
            )
            null
        }
    }

    private fun logMessage(message: String?) {
        message?.run { Log.d(tag, message) }
    }


    /**
     * Handles a response body that carries gsStatusCode. asInt throws if the field is not numeric.
     * The code is reported through trackSessionEvent and through a new Tracker instance as "gs_"
     * plus the code, for example gs_718. The matching message is shown, and the activity closes
     * through the listener.
     */
    private fun handleGsError(it: JsonObject, listener: StreamEventListener) {
        val gsStatusCode = it.get("gsStatusCode").asInt
        trackSessionEvent(true, "$gsStatusCode")
        logMessage("GS error info $it")
        Tracker.create(this, null, null)
            .markGameErrorCode("$gameId", "gs_$gsStatusCode")
        // Each known code maps to a fixed message with the code appended. Some codes share a
        // message, and any unlisted code gets the generic retry text.
        when(gsStatusCode) {
            702 -> {
                showToast( "Unknown Error. Please contact support [$gsStatusCode]")
            }
            636 -> {
                showToast( "This player profile could not " +
                        "be found [$gsStatusCode]")
            }
            638 -> {
                showToast( "You are not subscribed to this service [$gsStatusCode]")
            }
            717 -> {
                showToast( "This game is unavailable at the moment [$gsStatusCode]")
            }
            785 -> {
                showToast( "This session is already active [$gsStatusCode]")
            }
            706 -> {
                showToast("Too many attempts might cause system instability. Please try after some time [$gsStatusCode]")
            }
            762 -> {
                showToast("It's rush hour and the traffic is piling up, please try again after some time [$gsStatusCode]")
            }
            718 -> {
                showToast( "Invalid Region [$gsStatusCode]")
            }
            608 -> {
                showToast( "JWT Token is invalid [$gsStatusCode]")
            }
            607 -> {
                showToast( "JWT Password is invalid [$gsStatusCode]")
            }
            703 -> {
                showToast("Your profile is already under use. Please try after some time [$gsStatusCode]")
            }
            633 -> {
                showToast( "This game is unavailable at the moment [$gsStatusCode]")
            }
            600 -> {
                showToast("Your current network is not allowing us to start a session [$gsStatusCode]")
            }
            770 -> {
                showToast( "You do not seem to have access to this content [$gsStatusCode]")
            }
            642 -> {
                showToast( "Your profile seems to be inactive. Please contact support [$gsStatusCode]")
            }
            776 -> {
                showToast( "Your profile cannot be created at the moment. Please try after some time [$gsStatusCode]")
            }
            682 -> {
                showToast( "Invalid Video Codec [$gsStatusCode]")
            }
            500 -> {
                showToast("Internal Server Error [$gsStatusCode]")
            }
            640 -> {
                showToast( "Api key is invalid [$gsStatusCode]")
            }
            630 -> {
                showToast( "Device is already linked to another profile [$gsStatusCode]")
            }
            634 -> {
                showToast("Subscription not found, kindly contact support [$gsStatusCode]")
            }
            780 -> {
                showToast( "Bad Input [$gsStatusCode]")
            }
            666 -> {
                showToast("Our servers are currently unreachable [$gsStatusCode]")
            }
            631 -> {
                showToast( "A player with this email already exists [$gsStatusCode]")
            }
            612 -> {
                showToast("Seems like your previous session is still active. Please try after some time [$gsStatusCode]")
            }
            614 -> {
                showToast("Your active session could not be found [$gsStatusCode]")
            }
            629 -> {
                showToast( "Device ID was not available [$gsStatusCode]")
            }
            648 -> {
                showToast( "Session has already expired. [$gsStatusCode]")
            }
            759 -> {
                showToast( "Server configuration error. Please try after some time [$gsStatusCode]")
            }
            639 -> {
                showToast( "A player with this username already exists [$gsStatusCode]")
            }
            782 -> {
                showToast( "Username Cannot Be Empty [$gsStatusCode]")
            }
            632 -> {
                showToast( "Device could not be identified [$gsStatusCode]")
            }
            784 -> {
                showToast("It's rush hour and the traffic is piling up, please try again after some time [$gsStatusCode]")
            }
            635 -> {
                showToast( "You do not seem to have access to this game [$gsStatusCode]")
            }
            786 -> {
                showToast( "Server configuration error. Please try after some time [$gsStatusCode]")
            }
            773 -> {
                showToast( "Username or password is incorrect [$gsStatusCode]")
            }
            626 -> {
                showToast( "Device information could not be gathered [$gsStatusCode]")
            }
            649 -> {
                showToast("Server State Error. Servers are not in proper state to launch gameplay [$gsStatusCode]")
            }
            644 -> {
                showToast("Network IP error. Please contact support [$gsStatusCode]")
            }
            793 -> {
                showToast("Acme auth server is not configured [$gsStatusCode]")
            }
            683 -> {
                showToast("Player already has an active Subscription [$gsStatusCode]")
            }
            794 -> {
                showToast("Acme auth server is unavailable [$gsStatusCode]")
            }
            795 -> {
                showToast("Acme auth server returned an invalid response [$gsStatusCode]")
            }
            653 -> {
                showToast("Service Unavailable [$gsStatusCode]")
            }
            646 -> {
                showToast( "GPU state could not be determined [$gsStatusCode]")
            }
            643 -> {
                showToast( "Player Role Is Undefined [$gsStatusCode]")
            }
            818 -> {
                showToast("Acme Auth server could not validate the user [$gsStatusCode]")
            }
            613 -> {
                showToast("Our servers seems to be busy at the moment. Please try after some time [$gsStatusCode]")
            }
            610 -> {
                showToast( "Our servers seems to be unavailable at the moment. Please try after some time [$gsStatusCode]")
            }
            645 -> {
                showToast( "GPU configuration not found  [$gsStatusCode]")
            }
            700 -> {
                showToast( "Invalid Data [$gsStatusCode]")
            }
            779 -> {
                showToast( "Your profile has been disabled. Please contact support [$gsStatusCode]")
            }
            781 -> {
                showToast( "Monitor Input was incorrect [$gsStatusCode]")
            }
            611 -> {
                showToast("You do not seem to have access to this page [$gsStatusCode]")
            }
            else -> {
                showToast(
                    "Please try again. contact support if issue persists" +
                            " [$gsStatusCode]"
                )
            }
        }

        // A null status makes onStatusChanged finish without a second toast on top of the one just
        // shown.
        listener.onStatusChanged(null)
    }

    /**
     * Posts to the main dispatcher so that background coroutines and tracker callbacks can call
     * it. Toast creation needs a Looper thread.
     */
    private fun showToast(msg: String) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                Toast.makeText(
                    this@GameStreamActivity, msg,
                    Toast.LENGTH_LONG
                ).show()
            } catch (e: Exception) {
                logMessage("showToast :${e.localizedMessage}")
            }
        }
    }

    /**
     * Opens the session uri with ACTION_VIEW from the main thread. Starting that activity pauses
     * this one.
     */
    private fun startSessionFromUri(uriStr: String) {
        CoroutineScope(Dispatchers.Main).launch {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uriStr)))
        }
    }

    /**
     * Builds the tracker from ipTracker, sessionId and useSsl. onGameStreamSuccess has already
     * checked that these fields and uri are present, since get(...).asString would fail on a
     * missing key.
     */
    private fun startSessionTracker(streamInfo: JsonObject) {
        val params = TrackerConfig(
            streamInfo.get("ipTracker").asString,
            streamInfo.get("sessionId").asString,
            streamInfo.get("useSsl").asBoolean
        )
        val tracker =
            SessionTracker(params)
        val uri = streamInfo.get("uri").asString
        // Inside this listener, tracker refers to the local SessionTracker, not the activity's
        // analytics Tracker field.
        tracker.setListener(
            object : SessionTracker.Listener {
                override fun onConnected() {
                    logMessage("Tracker connected")
                }

                override fun onSessionStateChanged(sessionState: SessionState?) {
                    when (sessionState) {
                        SessionState.SessionPending -> {
                            logMessage("Session pending")
                        }
                        // Only the started state opens the stream. Pending and unlisted states are
                        // just logged and the activity keeps waiting.
                        SessionState.SessionStarted -> {
                            logMessage("Session started")
                            startSessionFromUri(uri)
                        }
                        // Failure states show a message and disconnect. Ending the activity is
                        // left to onDisconnected.
                        SessionState.SessionNotFound -> {
                            showToast("Session Not Found.")
                            logMessage("SessionNotFound${describeSessionState(sessionState)}")
                            tracker.disconnect()
                        }

                        SessionState.SessionFailedToStart -> {
                            showToast("Session failed to start.")
                            logMessage("SessionFailedToStart${describeSessionState(sessionState)}")
                            tracker.disconnect()
                        }

                        SessionState.SessionConnectTimeout -> {
                            showToast("Connection timeout. Please check your internet")
                            logMessage("SessionConnectTimeout${describeSessionState(sessionState)}")
                            tracker.disconnect()
                        }

                        SessionState.SessionCrashed -> {
                            showToast("Session Crashed. Please Try Again.")
                            logMessage("SessionCrashed${describeSessionState(sessionState)}")
                            tracker.disconnect()
                        }
                        SessionState.SessionInactiveTimeout -> {
                            showToast("Session inactive timeout")
                            logMessage("SessionInactiveTimeout${describeSessionState(sessionState)}")
                            tracker.disconnect()
                        }

                        SessionState.SessionDurationLimitReached -> {
                            showToast("Session Limit Reached. Please try later")
                            logMessage(
                                "SessionDurationLimitReached${describeSessionState(
                                    sessionState
                                )}"
                            )
                            tracker.disconnect()
                        }
                        SessionState.SessionReconnectTimeout -> {
                            showToast("Session reconnect timeout. Please Check your internet connection")
                            logMessage(
                                "SessionReconnectTimeout${describeSessionState(
                                    sessionState
                                )}"
                            )
                            tracker.disconnect()
                        }
                        // Termination disconnects without a toast, unlike the failure states
                        // above.
                        SessionState.SessionTerminated -> {
                            logMessage(
                                "Session Terminated${describeSessionState(
                                    sessionState
                                )}"
                            )
                            tracker.disconnect()
                        }
                        SessionState.SessionConnectionLost -> {
                            showToast("Connection lost.")
                            logMessage("Session Connection Lost${describeSessionState(sessionState)}")
                            tracker.disconnect()
                        }
                        else -> {
                            logMessage("Session state changed${describeSessionState(sessionState)}")
                        }
                    }
                }

                override fun onConnectionLost() {
                    logMessage("Tracker Connection lost")
                }

                override fun onError(e: Exception?) {
                    logMessage(String.format("Error occurred [%s]", e.toString()))
                }

                // Finishes on the main dispatcher because the tracker may call back on another
                // thread. A disconnect for any reason therefore ends the activity.
                override fun onDisconnected() {
                    logMessage("Tracker disconnected")
                    CoroutineScope(Dispatchers.Main).launch {
                        finishActivity()
                    }
                }
            }
        )
        tracker.connect()
    }

    /**
     * The common failure exit: stops pending pings or the request, shows a message if one is
     * given, and returns the result. A null status closes the screen silently.
     */
    override fun onStatusChanged(status: String?) {
        cancelPingJob("onGameStreamError")
        status?.run { showToast(status) }
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logMessage("onCreate")
        startTimeMillis = System.currentTimeMillis()
        gameLabel = intent?.extras?.getString("gameLabel")
        // getInt falls back to 0 when the key is missing. The !! operators throw only when the
        // intent has no extras at all.
        gameId = intent?.extras?.getInt("gameId", 0)!!
        enableMqtt = intent?.extras?.getBoolean("enable_MQTT")!!
        binding = SplashLayoutBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        Glide
            .with(this)
            .asGif()
            .load(R.raw.loading)
            .into(binding?.loadingImage!!)

        // The analytics tracker is created once per instance from the application context, which
        // is not tied to this activity's lifecycle.
        if (tracker == null) {
            tracker =
                Tracker.create(
                    ApplicationController.getAppContext()!!, null, null
                )
        }
        // The start time is stored before any network work. Every later finishActivity call can
        // therefore report a duration, even when the session never starts.
        noteGameOpen()
        pingJob = CoroutineScope(Dispatchers.Default).launch {
            var fastestRegion: CloudFastPing? = null
            try {
                // Pings every candidate server and keeps the quickest one
                if ("prodRootDisabled".equals("stagging", ignoreCase = true)) {
                    // coroutineScope waits for all concurrent pings before continuing. minByOrNull
                    // then picks the lowest slowPing, for example 40 out of 85 and 40 with one
                    // failed ping removed. It gives null when no ping succeeds.
                    coroutineScope {
                        fastestRegion = sessionLogger.getStreamers()
                            .map { async { pingRegion(it) } }
                            .awaitAll()
                            .filterNotNull()
                            .minByOrNull { it.slowPing }
                    }
                } else {
                    coroutineScope {
                        fastestRegion = sessionLogger.getCloudStreamingRegions()
                            .map { async { pingRegion(it) } }
                            .awaitAll()
                            .filterNotNull()
                            .minByOrNull { it.slowPing }
                    }
                }
            } catch (e: Exception) {
                logMessage("fastPing : ${e.localizedMessage}")
            }
            val gsApiUrl = "https://backend.example/api/acme/session_start"
            logMessage("GS API URL=$gsApiUrl")
            // gameLabel comes from the intent extras. The !! throws here, inside the coroutine, if
            // that extra was missing.
            val body = buildGsApiBody(gameLabel!!, fastestRegion)
            logMessage("GS API Req $body")
            val sessionId = getSessionCookieJsonObject().optString("sessionid")
            // An empty body means building it failed completely, and this path reports a silent
            // failure on the main thread.
            if (body.entrySet().isEmpty()) {
                withContext(Dispatchers.Main) {
                    onStatusChanged(null)
                }
            }
            // A failed HTTP call ends the coroutine after showing a generic message and finishing.
            val response = try {
                cloudApiService.startSession(
                    gsApiUrl,
                    body,
                    sessionId.toString(),
                    gameId.toString()
                )
            } catch (e: Exception) {
                logMessage("startSession : ${e.localizedMessage}")
                withContext(Dispatchers.Main) {
                    onStatusChanged("Something went wrong. Please try again")
                }
                return@launch
            }
            // Response handling runs on the main thread because it starts the tracker and may show
            // toasts or finish the activity.
            withContext(Dispatchers.Main) {
                val result = response.body()
                logMessage("GS API Res $result for $body")
                // A gsStatusCode in the body marks a failure even though the HTTP call returned. A
                // null body goes to onGameStreamSuccess, which then finishes the activity with a message.
                if (result != null && result.has("gsStatusCode")) {
                    handleGsError(result, this@GameStreamActivity)
                } else {
                    onGameStreamSuccess(result)
                }
            }
        }
    }

    /**
     * Cancels and releases pingJob, so no later network result can reach a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        logMessage("onDestroy")
        binding?.run {
            // Stops the loading image's Glide request, through the application's request manager:
            // Glide.with(activity) throws for an activity already destroyed, as it is here.
            loadingImage?.let { Glide.with(it.context.applicationContext).clear(it) }
        }
        cancelPingJob("onDestroy")
        pingJob = null
    }

    override fun onPause() {
        super.onPause()
        logMessage("onPause")
        // Pausing while pingJob is still active, such as during pings or the start request,
        // cancels the work and finishes the activity. After onGameStreamSuccess has cancelled the
        // job, pausing when the stream uri opens leaves the activity alone.
        pingJob?.run {
            if (isActive) {
                cancel()
                logMessage("onPause job cancelled $isCancelled")
                finishActivity()
            }
        }
    }

    /**
     * Cancelling pingJob here, even though this runs inside it, marks the job inactive. A later
     * onPause then does not treat the screen as still loading.
     */
    override fun onGameStreamSuccess(streamInfo: JsonObject?) {
        cancelPingJob("onGameStreamSuccess")
        // A null body, or a body without all four fields, finishes the activity with a message.
        streamInfo?.let {
            if (streamInfo.has("ipTracker") &&
                streamInfo.has("sessionId") &&
                streamInfo.has("useSsl")
                && streamInfo.has("uri")
            ) {
                // Copies the session id before noteGameCloudSession2 and any session events read
                // cloudSessionId.
                cloudSessionId = it.get("sessionId").asString
                noteGameCloudSession2()
                startSessionTracker(streamInfo)
            } else {
                onStatusChanged("Something went wrong. Please try again")
            }
        } ?: onStatusChanged("Something went wrong. Please try again")
    }

    /**
     * Sends a session event only when the caller enabled MQTT through the intent. It passes the
     * stored subscriber-id preference, the cloud session id and the activity's creation time.
     * gameLabel!! throws if the label extra was missing.
     */
    fun trackSessionEvent(isError: Boolean, statusCode: String) {
        if (enableMqtt) {
            SessionEventLogger.sendSessionStart(
                applicationContext,
                isError,
                statusCode,
                cloudSessionId,
                MyPreferenceManager.getInstance(this@GameStreamActivity)
                    .getString("subscriber-id"),
                gameLabel!!,
                CloudGameProvider.GameStream.name,
                startTimeMillis
            )
        }
    }
}
