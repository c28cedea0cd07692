/*
 * Hosts a cloud game stream. On create it reads the game options from the launching intent's
 * extras and shows a loading screen. On a background thread it then checks the service and logs in
 * with the "sessionid" cookie, and returns to the UI thread to initialise and start the service
 * inside the game container. Every failure path, the exit flow and onPause end in returnResult,
 * which unregisters the broadcast receiver, sets the result and finishes. Key, touch and generic
 * motion events go first to the shared EntryHolder.entry and then to GamepadHandler. A Tracker
 * records session analytics, and public methods let other code drive the dialogs and overlays.
 */
package com.galsavik.jiogamestv.jiogamesnow.ubitus.activity

import android.annotation.TargetApi
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import analytics.Tracker
import cloudgame.CloudGameProvider
import com.bumptech.glide.Glide
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.melvaRel.GameCloud.Constants
import com.melvaRel.GameCloud.DebugLog
import com.melvaRel.GameCloud.Utils
import com.melvaRel.GameCloud.UtilsRes
import com.melvaRel.GameCloud.performance.IPerformanceNotify
import com.melvaRel.GameCloud.performance.PerformanceInfo
import com.melvaRel.GameCloud.performance.PerformanceManager
import com.melvaRel.GameCloud.performance.jio.JioPerformanceManager
import com.melvaRel.GameCloud.resource.Entry
import com.melvaRel.GameCloud.utils.AbstractScreen
import com.melvaRel.GameCloud.utils.UtilsDialog
import app.databinding.SplashLayoutBinding
import gamepad.EntryHolder
import gamepad.GamepadHandler
import analytics.session.SessionEventLogger
import app.receiver.UbitusEventReceiver

import java.net.CookieHandler
import java.net.CookieManager
import java.net.HttpCookie

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * The activity implements IPerformanceNotify so that PerformanceManager can push stream statistics
 * to it. onPerformanceNotify forwards those statistics only when enable_MQTT is set.
 */
@Suppress("DEPRECATION")
class UbitusGamePlayActivity : FragmentActivity(), IPerformanceNotify {
    /**
     * The receiver is created and registered in initLayout and unregistered in returnResult. It is
     * built with this activity, so it can call back into the public methods below.
     */
    private var ubitusEventReceiver: UbitusEventReceiver? = null
    /**
     * The binding is null until initLayout inflates the splash layout, so every access to it is
     * null-safe or comes after initLayout.
     */
    private var binding: SplashLayoutBinding? = null
    private val TAG: String = UbitusGamePlayActivity::class.java.simpleName
    /**
     * The Cancel button has an empty handler, so pressing it only closes the exit prompt and the
     * game keeps running.
     */
    private val mOnClickCancelListener =
        DialogInterface.OnClickListener { dialog, which -> onExitCancel(dialog, which) }
    /**
     * This field holds the last event dialog, so the next showEventDialog or showMultiplayMessage
     * call can dismiss it before showing another.
     */
    private var mMsgDialog: AlertDialog? = null
    /**
     * This field holds the reconnecting-style message dialog that showMultiplayMessage opens and
     * closes. showEventDialog also dismisses it.
     */
    private var reconnectingDialog: AlertDialog? = null
    /**
     * Wall-clock milliseconds captured at the start of onCreate, later passed to
     * SessionEventLogger.sendSessionStart as the session creation time.
     */
    private var createTime: Long = 0
    /**
     * Confirming the exit prompt only asks the entry to stop the service. The activity does not
     * finish from this handler.
     */
    private val mOnClickConfirmListener =
        DialogInterface.OnClickListener { dialog, which -> onExitConfirm(this, dialog, which) }
    private var gameLabel: String? = null
    private var gameID = 0
    /**
     * The three flags below come from the intent extras and are false when the key is absent.
     */
    private var enableNetworkUi = false
    private var enable_MQTT = false
    private var enable_IPV6 = false
    private var session: Tracker? = null
    /**
     * This is a copy of playSessionId taken in the same coroutine, and it is used for
     * addCloudSession.
     */
    private var cloudSessionId: String? = null
    /**
     * The value starts as the empty string and is replaced, possibly with null, when
     * markCloudGameSession returns on the IO coroutine. launchService reads whatever value is set
     * at that moment.
     */
    private var playSessionId: String? = ""
    /**
     * This flag and imageShown below guard the overlays, so repeated calls do not stack animations
     * or delayed hide tasks.
     */
    private var networkPanelShown = false
    private var imageShown = false
    /**
     * Assigned in onCreate before any other method reads it.
     */
    private lateinit var jioPerformanceManager: JioPerformanceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The timestamp is taken before super.onCreate, so createTime covers the whole setup.
        createTime = System.currentTimeMillis()
        DebugLog.d(TAG, "onCreate")
        Log.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        val appContext = ApplicationController.instance.applicationContext
        // The manager is obtained with the application context cast to Application.
        jioPerformanceManager = JioPerformanceManager.getInstance(appContext as Application)
        val intent = this.intent
        val bundle = intent.extras
        // The launching intent must carry extras, because a null bundle throws here.
        gameLabel = bundle!!.getString("gameLabel")
        // gameID defaults to 0 when the "gameId" extra is missing. It is later sent as the string
        // "0".
        gameID = bundle.getInt("gameId", 0)
        enableNetworkUi = bundle.getBoolean("enableNetworkUI")
        enable_MQTT = bundle.getBoolean("enable_MQTT")
        enable_IPV6 = bundle.getBoolean("IPv6")
        // Always true on a new instance. The Tracker is created once, without the two optional
        // arguments.
        if (session == null) {
            session = Tracker.create(ApplicationController.appContext!!, null, null)
        }

        // noteGameOpen runs before initLayout, so the session-id coroutine is already in flight
        // when login starts.
        noteGameOpen()
        initLayout()
    }

    /**
     * Sets up the screen, the loading GIF, the shared entry, performance callbacks and the
     * receiver. It then starts login off the main thread, unless no player exists.
     */
    private fun initLayout() {
        Utils.setScreenBright(this)
        Utils.setFullscreen(this)
        Utils.setNoTitle(this)
        Utils.setOsLanguage()
        binding = SplashLayoutBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Glide plays the raw loading animation until hideLoadingViews hides it.
        Glide.with(this)
            .asGif()
            .load(R.raw.loading)
            .into(binding!!.loadingGif)

        // The shared entry is created only if no earlier screen has created it.
        if (EntryHolder.entry == null) {
            EntryHolder.initEntry(this)
        }

        // A failure to register for performance callbacks is printed, and setup continues without
        // statistics.
        try {
            PerformanceManager.setPerformanceNotify(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The receiver is registered before the player check, so the early returnResult below has
        // a receiver to unregister.
        registerEventReceiver()
        val player = Entry.m_player
        // Without a player the activity finishes at once and login never starts.
        if (player == null) {
            returnResult()
            return
        }
        // Login makes blocking service calls, so it runs on a plain background thread rather than
        // the main thread.
        Thread {
            startLoginService(this)
        }.start()
    }

    /**
     * The steps run in order: check the service, read the session cookie, log in, then hop to the
     * UI thread for initialisation. A missing or empty cookie, or a non-zero login result, ends in
     * returnResult from this background thread.
     */
    private fun startLoginService(
        activity: UbitusGamePlayActivity,
    ) {
        // The check result is only logged and does not stop the flow.
        val serviceCheckState: Int = EntryHolder.entry!!.serviceCheck("4.1.0.5")
        Log.d(TAG, "serviceCheck() ret: $serviceCheckState")
        val jsonRet: JSONObject? = getSessionCookieJson()
        // A null result (expired cookie or error) and an empty object (no sessionid cookie) are
        // treated the same way: the activity finishes.
        if (jsonRet == null || jsonRet.length() == 0) {
            Log.d(TAG, "getSessionId sessionid not found")
            returnResult()
            return
        }
        val jsonParam: String = jsonRet.toString()
        Log.d(TAG, "serviceLogin requested")
        val loginState: Int =
            EntryHolder.entry!!.serviceLogin(jsonParam)
        Log.d(TAG, "serviceLogin(), ret: $loginState")
        // Any non-zero login result counts as failure.
        if (loginState != 0) {
            Log.d(TAG, "serviceLogin() failed, ret: $loginState")
            returnResult()
            return
        }
        // serviceInit takes the game container view, so initialisation must run on the UI thread.
        activity.runOnUiThread {
            startServiceInitOnUi(
                activity
            )
        }
    }

    private fun startServiceInitOnUi(activity: UbitusGamePlayActivity) {
        activity.initService()
    }

    /**
     * Builds the login parameter from the default cookie store. With no cookies, or no cookie
     * named "sessionid", it returns an empty object. An expired sessionid cookie, or any
     * exception, gives null. For example, cookies [csrftoken, sessionid=abc] give
     * {"sessionid":"abc"}.
     */
    private fun getSessionCookieJson(): JSONObject? {
        try {
            val cookieJson = JSONObject()
            // If the default handler is not a CookieManager, or is not set, the cast throws and
            // the catch below returns null.
            val cookieManager: CookieManager = CookieHandler.getDefault() as CookieManager
            val cookieList: List<HttpCookie>? = cookieManager.cookieStore.cookies
            if (cookieList == null || cookieList.size < 1) {
                return cookieJson
            }
            for (cookie in cookieList) {
                val sessionId = cookie.name!!
                if (sessionId.contentEquals("sessionid")) {
                    if (cookie.hasExpired()) {
                        Log.d(
                            TAG,
                            "Cookie has been expired. Please make call for SSO: "
                        )
                        return null
                    }
                    cookieJson.put("sessionid", cookie.value)
                    // Only the first cookie named "sessionid" is used.
                    break
                }
            }
            return cookieJson
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Listens for ACTION_UBGC_EVENT through LocalBroadcastManager, so only broadcasts from within
     * this app reach the receiver.
     */
    private fun registerEventReceiver() {
        ubitusEventReceiver = UbitusEventReceiver(this)
        val filter = IntentFilter()
        filter.addAction(Constants.ACTION_UBGC_EVENT)
        ubitusEventReceiver?.let { LocalBroadcastManager.getInstance(this).registerReceiver(it, filter) }
    }

    private fun unregisterEventReceiver() {
        // The field is not cleared after unregistering.
        if (ubitusEventReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(ubitusEventReceiver!!)
        }
    }

    private fun onExitCancel(dialog: DialogInterface, which: Int) {}
    private fun onExitConfirm(
        activity: UbitusGamePlayActivity,
        dialog: DialogInterface,
        which: Int
    ) {
        DebugLog.d(TAG, "showAlertDialog mOnClickConfirmListenerInLoading")
        if (EntryHolder.entry != null) {
            EntryHolder.entry!!.serviceRequestStop()
            Log.d(TAG, "serviceStop called from remote back")
        }
    }

    /**
     * Public entry point that starts streaming gameLabel. It returns the service's start state,
     * where 0 means success. The state stays -1 if no entry exists or building the parameters
     * throws, and any non-zero state finishes the activity.
     */
    fun launchService(gameLabel: String?): Int {
        var launchState = -1
        // The play session id is pushed to the performance manager before the start event, so the
        // event carries the current id.
        if (playSessionId != null) jioPerformanceManager.updatePlaySessionId(playSessionId)
        jioPerformanceManager.notifySessionEvent(JioPerformanceManager.SessionState.SESSION_SERVICE_START)
        if (EntryHolder.entry != null) {
            try {
                val jsonParams = JSONObject()
                // These fixed options are sent as a JSON string. For example, game 42 gives
                // jioGameId "42" plus the listed flags.
                jsonParams.put("UIEventPeriod", 20)
                jsonParams.put("skipSpeedTest", false)
                jsonParams.put("enableVirtualController", false)
                jsonParams.put("autoReconnect", true)
                jsonParams.put("enableCustomGamepadEvent", true)
                jsonParams.put("enableMenu", true)
                jsonParams.put("jioGameId", gameID.toString())

                // The "IPv6" key is added only when the flag is true. Otherwise it is left out
                // instead of being sent as false.
                if (enable_IPV6) {
                    jsonParams.put("IPv6", true)
                }

                // Null ids are left out, but the initial empty string is still sent if the
                // coroutine has not finished.
                if (playSessionId != null) jsonParams.put("playSessionId", playSessionId)

                Log.i(
                    TAG,
                    "serviceStart() input: gameLabel: $gameLabel jsonParams: $jsonParams"
                )
                launchState = EntryHolder.entry!!.serviceStart(
                    gameLabel,
                    jsonParams.toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The gamepad handler is initialised whether or not the start succeeded, and with whatever
        // entry is present.
        GamepadHandler.initialize(EntryHolder.entry, this)
        if (launchState != 0) {
            Log.d(TAG, "launchState = $launchState, return to previous activity")
            returnResult()
        }
        DebugLog.i(TAG, "launchState = $launchState")
        return launchState
    }

    /**
     * Initialises the service into the game container and then launches. If no entry exists,
     * initState stays 0 and launchService runs, returns -1 and finishes the activity.
     */
    private fun initService() {
        var initState = 0
        if (EntryHolder.entry != null) {
            initState = EntryHolder.entry!!.serviceInit(binding?.gameContainer)
            Log.d(TAG, "serviceInit(), ret: $initState")
            if (initState != 0) {
                Log.d(TAG, "serviceInit() failed")
                returnResult()
                return
            }
        }
        launchService(gameLabel)
    }

    /**
     * Sends a session-start event only when enable_MQTT is set. gameLabel must be non-null here,
     * because the !! throws otherwise.
     */
    fun reportGameResult(success: Boolean, errorCode: String) {
        if (enable_MQTT) {
            SessionEventLogger.sendSessionStart(
                getApplicationContext(), success, errorCode, playSessionId, MyPreferenceManager.getInstance(
                    this).getString("subscriber-id"), gameLabel!!, CloudGameProvider.Ubitus.name, createTime )
        }
    }

    /**
     * Saves the open time in epoch seconds under "cloudGameStartTime" for the duration in
     * noteGameDuration. It then obtains a play session id from the Tracker on the IO dispatcher.
     */
    private fun noteGameOpen() {
        val currentTimeStamp = System.currentTimeMillis() / 1000L
        Log.d(TAG, "CG game openTime =$currentTimeStamp")
        MyPreferenceManager.getInstance(this@UbitusGamePlayActivity)
            .putLong("cloudGameStartTime", currentTimeStamp)
        CoroutineScope(Dispatchers.IO).launch {
            // The game id is converted to a string by concatenating it with an empty string.
            playSessionId = session?.markCloudGameSession("" + gameID,
                currentTimeStamp)
            cloudSessionId = playSessionId
        }.invokeOnCompletion {
            // The completion handler runs on the thread that completes the coroutine. It registers
            // the cloud session only if the coroutine ended without an exception and an id came
            // back.
            if (it == null && cloudSessionId != null) noteCloudSession()
        }
    }

    private fun noteCloudSession() {
        try {
            // Errors while registering the cloud session are only logged.
            session?.addCloudSession(
                "" + cloudSessionId, null,
                CloudGameProvider.Ubitus.name.lowercase()
            )
        } catch (e: Exception) {
            android.util.Log.d("noteGameCloudSession", "" + e.localizedMessage)
        }
    }

    /**
     * Only type 1 (exit confirmation) shows anything. Other types are only logged.
     */
    fun showAlertDialog(type: Int) {
        DebugLog.d(TAG, "showAlertDialog type = $type")
        if (1 == type) {
            DebugLog.d(TAG, "showAlertDialog exit game comfirm")
            UtilsDialog.showExitNoPrompt(
                this,
                "Warning",
                "Exit game ?",
                mOnClickConfirmListener,
                mOnClickCancelListener,
                "Exit",
                "Cancel"
            )
        }
    }

    /**
     * Closes any open dialog, then either shows msg with an OK button (success) or shows nothing
     * (failure). In both cases toPreviousMenu stops the service. On failure it finishes at once;
     * on success it finishes when OK is pressed.
     */
    fun showEventDialog(success: Boolean, msg: String, toPreviousMenu: Boolean) {

        try {
            if (reconnectingDialog != null && reconnectingDialog!!.isShowing) {
                reconnectingDialog!!.dismiss()
            }
            if (mMsgDialog != null && mMsgDialog!!.isShowing) {
                mMsgDialog!!.dismiss()
            }
            if (success) {
                if (toPreviousMenu) {
                    if (EntryHolder.entry != null) {
                        EntryHolder.entry!!.serviceRequestStop()
                        Log.d(TAG, "serviceStop toPreviousMenu1")
                    }
                }
                val activity = this

                val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                // msg is read as HTML inside a white font tag, so markup in msg is rendered. The
                // trailing newline becomes whitespace.
                builder.setMessage(Html.fromHtml("<font color='#FFFFFF'>$msg\n</font>"))
                    .setCancelable(false)
                    .setPositiveButton(
                        "OK"
                    ) { dialog, which ->
                        if (toPreviousMenu) {
                            returnResult()
                        }
                    }
                mMsgDialog = builder.create()
                // The positive button exists only once the dialog is shown, so it is styled in the
                // show listener.
                mMsgDialog?.setOnShowListener { dialog ->
                    onMessageDialogShow(
                        activity, dialog
                    )
                }
                mMsgDialog?.window?.setBackgroundDrawableResource(R.drawable.background_ubitus_event_dialog)
                mMsgDialog?.show()
            } else {
                // A failed event without toPreviousMenu changes nothing on screen, and msg is not
                // displayed.
                if (toPreviousMenu) {
                    if (EntryHolder.entry != null) {
                        EntryHolder.entry!!.serviceRequestStop()
                        Log.d(TAG, "serviceStop toPreviousMenu2 ")
                    }
                    returnResult()
                }
            }
        } catch (e: Exception) {
            android.util.Log.d(TAG, "showEventDialog" + e.localizedMessage)
        }
    }

    /**
     * Every exit path reports RESULT_OK, including failures. The caller tells cases apart through
     * the extras: the game id, the provider name, the play session id and the MQTT flag.
     */
    private fun returnResult() {
        unregisterEventReceiver()
        val intent = Intent()
        intent.putExtra("gameId", gameID)
        intent.putExtra("CloudGameProvider", CloudGameProvider.Ubitus.name)
        intent.putExtra("CloudGameSessionID", playSessionId)
        intent.putExtra("enable_MQTT", enable_MQTT)

        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * With updateUI true, shows message unless a reconnecting dialog is already open, in which
     * case the existing text stays. With false, closes that dialog. Either way it first closes any
     * event dialog.
     */
    fun showMultiplayMessage(message: String, updateUI: Boolean) {
        try {
            if (mMsgDialog != null && mMsgDialog!!.isShowing) {
                mMsgDialog!!.dismiss()
            }
            if (updateUI) {
                if (reconnectingDialog != null && reconnectingDialog!!.isShowing) {
                    return
                }
                val activity = this
                val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                builder.setMessage(Html.fromHtml("<font color='#FFFFFF'>$message</font>"))
                    .setCancelable(false)
                reconnectingDialog = builder.create()
                reconnectingDialog?.setOnShowListener { dialog ->
                    onReconnectingDialogShow(
                        dialog
                    )
                }
                reconnectingDialog?.window?.setBackgroundDrawableResource(R.drawable.background_ubitus_event_dialog)
                reconnectingDialog?.show()
            } else {
                if (reconnectingDialog != null && reconnectingDialog!!.isShowing) {
                    reconnectingDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            android.util.Log.d(TAG, "renderReconnectingDialog : " + e.localizedMessage)
        }
    }

    private fun onReconnectingDialogShow(dialog: DialogInterface) {


    }

    /**
     * The duration is in seconds. For example, a start of 1000 and an end of 1090 give 90. The key
     * is removed afterwards, so a later pause does not reuse the same start time.
     */
    private fun noteGameDuration() {
        val gameEndTime = System.currentTimeMillis() / 1000L
        val gameStartTime = MyPreferenceManager.getInstance(this)
            .getLong("cloudGameStartTime")
        val gameDuration = gameEndTime - gameStartTime
        Log.d(TAG, "CG Game duration =$gameDuration")
        session?.addGameDuration("" + gameID, gameDuration)
        MyPreferenceManager.getInstance(this)
            .remove("cloudGameStartTime")
    }

    /**
     * The error is recorded with a "ub_" prefix. For example, "E12" becomes "ub_E12". A null error
     * is ignored.
     */
    @Throws(InterruptedException::class)
    fun reportErrorCode(error: String?) {
        if (error != null) {
            Log.d(TAG, "CG Game error code =$error")
            session?.markGameErrorCode("" + gameID, "ub_$error")
        }
    }

    /**
     * Shows the status image for 500 ms when the network UI is enabled. The imageShown flag stops
     * overlapping shows until the delayed hide runs.
     */
    fun showImageBriefly() {
        val image = binding?.statusImage
        if (enableNetworkUi && !imageShown && image != null) {
            imageShown = true
            image.visibility = View.VISIBLE
            // Hide the image after 500 milliseconds
            Handler(Looper.getMainLooper()).postDelayed({
                image.visibility = View.GONE
                imageShown = false
            }, 500)
        }
    }

    /**
     * Slides the panel in from one panel width to the right over 200 ms and slides it out again
     * after 4 seconds. If the panel has not been laid out, its width is 0 and it appears without
     * sliding.
     */
    fun showNetworkPanel() {
        val targetLayout = binding?.networkPanel
        if (enableNetworkUi && !networkPanelShown && targetLayout != null) {
            networkPanelShown = true
            targetLayout.visibility = View.VISIBLE

            val animation = TranslateAnimation(
                targetLayout.width.toFloat(),
                0f,
                0f,
                0f
            )
            animation.duration = 200
            // fillAfter keeps the panel at its end position after the animation instead of
            // snapping back.
            animation.fillAfter = true
            targetLayout.startAnimation(animation)

            val activity = this
            Handler(Looper.getMainLooper()).postDelayed({
                slideOutLayout(activity, targetLayout)
            }, 4000) // 4-second delay
        }
    }

    fun setStatusMessage(message: String) {
        binding?.statusText?.text = message
    }

    /**
     * Back on a non-mouse device comes here through onKeyUp and shows the exit confirmation.
     */
    fun requestExit() {
        showAlertDialog(1)
    }

    fun hideLoadingViews() {
        binding?.loadingGif?.visibility = View.GONE
        binding?.statusText?.visibility = View.GONE
        binding?.loadingBackground?.visibility = View.GONE
    }

    override fun finish() {
        // The garbage collector is requested on every finish, including each call from
        // returnResult.
        System.gc()
        super.finish()
    }

    override fun onDestroy() {
        DebugLog.d(TAG, "onDestroy ")
        Log.d(TAG, "onDestroy")
        if (binding != null) {
            // Glide's memory cache is cleared through the GIF view's context when the activity is
            // destroyed.
            binding?.loadingGif?.let {
                Glide.get(it.context).clearMemory() }
        }
        super.onDestroy()
    }

    /**
     * Pausing ends the game. It records the duration if a start time was saved, pauses and stops
     * streaming, and finishes the activity, so the stream is not resumed when the user returns.
     */
    override fun onPause() {
        DebugLog.d(TAG, "onPause")
        Log.d(TAG, "onPause")

        if (MyPreferenceManager.getInstance(this)
                .getLong("cloudGameStartTime") > 0
        ) {
            noteGameDuration()
            Log.d(TAG, "onPause noteGameDuration calculated")
        }
        if (EntryHolder.entry != null) {
            EntryHolder.entry!!.servicePauseStreaming()
            Log.d(TAG, "onPause() servicePause called")

            EntryHolder.entry!!.serviceRequestStop()
            Log.d(TAG, "onPause() serviceStop called")
        }
        returnResult()
        super.onPause()
    }

    override fun onRestart() {
        DebugLog.d(TAG, "onRestart")
        Log.d(TAG, "onRestart")
        super.onRestart()
    }

    override fun onResume() {
        DebugLog.d(TAG, "onResume ")
        Log.d(TAG, "onResume")
        super.onResume()
    }

    override fun onStart() {
        DebugLog.d(TAG, "onStart")
        Log.d(TAG, "onStart")
        super.onStart()
    }

    override fun onStop() {
        DebugLog.d(TAG, "onStop")
        Log.d(TAG, "onStop")
        super.onStop()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (EntryHolder.entry != null) {
            // The entry sees every touch first. Normal dispatch still follows, and its result is
            // returned.
            EntryHolder.entry!!.defaultTouchEvent(event, true)
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Dispatch order: the entry's TV menu, then the gamepad handler. A non-mouse back press that
     * neither consumes is swallowed here, so the exit prompt comes from onKeyUp only.
     */
    override fun onKeyDown(keyCode: Int, msg: KeyEvent): Boolean {
        Log.i(
            TAG,
            "onKeyDown keyCode=" + keyCode +
                    ", KeyEvent getKeyCode=" + msg.keyCode +
                    ", getCharacters=" + msg.characters +
                    ", getSource=" + msg.source +
                    ", getDisplayLabel=" + msg.displayLabel
        )
        if (EntryHolder.entry != null) {
            if (EntryHolder.entry!!.tvMenuKeyDown(keyCode, msg)) {
                return true
            }
            if (GamepadHandler.handleKeyEvent(keyCode, msg)) {
                return true
            }
        }
        // The check is true when the source bits include every SOURCE_MOUSE bit. Back presses from
        // such sources are reported unhandled.
        val isKBorMouse =
            msg.source and InputDevice.SOURCE_MOUSE == InputDevice.SOURCE_MOUSE
        if (keyCode == KeyEvent.KEYCODE_BACK && !isKBorMouse) {
            return true
        }
        return false
    }

    /**
     * Mirrors onKeyDown. A non-mouse back release that neither the menu nor the gamepad consumes
     * opens the exit confirmation.
     */
    override fun onKeyUp(keyCode: Int, msg: KeyEvent): Boolean {
        Log.i(
            TAG,
            ("onKeyUp" +
                    " keyCode=" + keyCode +
                    ", getDisplayLabel=" + msg.displayLabel +
                    ", getSource=" + msg.source)
        )
        if (EntryHolder.entry != null) {
            if (EntryHolder.entry!!.tvMenuKeyUp(keyCode, msg)) {
                return true
            }
            if (GamepadHandler.handleKeyEvent(keyCode, msg)) {
                return true
            }
        }
        val isKBorMouse =
            msg.source and InputDevice.SOURCE_MOUSE == InputDevice.SOURCE_MOUSE
        if (keyCode == KeyEvent.KEYCODE_BACK && !isKBorMouse) {
            requestExit()
            return true
        }
        return false
    }

    /**
     * After a configuration change, the language, game resources and game screen are rebuilt for
     * the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DebugLog.d(TAG, "onConfigurationChanged orientation = " + newConfig.orientation)

        Utils.setOsLanguage()
        UtilsRes.initGameResources()
        AbstractScreen.getNewGameScreen(this)
        handleHardKeyboard(newConfig)
    }

    private fun handleHardKeyboard(configuration: Configuration) {
        val hardKeyboardHidden: Int = configuration.hardKeyboardHidden
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val decorView = window.decorView
        // Immersive sticky full screen is applied again whenever the window regains focus, for
        // example after a dialog closes, because the system bars can come back.
        if (hasFocus) {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    /**
     * Only motion events whose acting pointer is not a mouse reach the gamepad handler. False is
     * always returned, so normal handling still runs.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        // Forward non-mouse motion events to the gamepad handler
        if (EntryHolder.entry != null) {
            val actionPointer = event.actionIndex
            if (event.getToolType(actionPointer) != MotionEvent.TOOL_TYPE_MOUSE) {
                GamepadHandler.handleMotionEvent(event)
            }
        }
        return false
    }

    /**
     * Forwards the averages to the performance manager only when enable_MQTT is set. avgRTT is
     * passed as is, and the other values are converted to Float.
     */
    override fun onPerformanceNotify(performanceInfo: PerformanceInfo) {
        Log.d(TAG, "onPerformanceNotify: $performanceInfo")
        if (enable_MQTT) {
            try {
                Log.d(TAG, "JioPerformanceManager.notify")
                jioPerformanceManager.notifyPerformanceInfo(
                    performanceInfo.avgRTT,
                    performanceInfo.avgNetworkFPS.toFloat(),
                    performanceInfo.avgDecodeFPS.toFloat(),
                    performanceInfo.avgDecodeTime.toFloat(),
                    performanceInfo.avgNetworkFrameInterval.toFloat(),
                    performanceInfo.avgBandwidth.toFloat())
            } catch (ex: java.lang.Exception) {
                Log.d(TAG, "onPerformanceNotify: $ex")
            }
        } else {
            Log.d(TAG, "onPerformanceNotify: MQTT Disabled")}
    }

    /**
     * Moves the panel right by its width plus 8dp over 200 ms. For example, at density 2.0 and
     * width 300 px it moves 316 px. When the animation ends, the panel is hidden and
     * networkPanelShown is reset, so showNetworkPanel can run again.
     */
    private fun slideOutLayout(activity: UbitusGamePlayActivity, targetLayout: LinearLayout) {
        // 8dp padding on the right
        val paddingRightInPixels: Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, activity.resources.displayMetrics)

        val animation = TranslateAnimation(
            0f,
            paddingRightInPixels + targetLayout.width,
            0f,
            0f
        )
        animation.duration = 200

        animation.fillAfter = true
        animation.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                targetLayout.visibility = View.GONE
                this@UbitusGamePlayActivity.networkPanelShown = false
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        targetLayout.startAnimation(animation)
    }

    private fun onMessageDialogShow(
        activity: UbitusGamePlayActivity,
        dialog: DialogInterface
    ) {
        // The button is read from mMsgDialog rather than the dialog argument, and it is null if
        // the dialog has no positive button.
        val button = activity.mMsgDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
        if (button != null) {
            activity.styleButton(button)
        }
    }
    /**
     * Gives the OK button a fixed 150 by 60 pixel size and takes focus, so a remote or gamepad can
     * press it without moving focus first.
     */
    private fun styleButton(button: Button) {
        button.setPadding( 0, 0, 0, 0)
        val params = LinearLayout.LayoutParams(150, 60)
        button.layoutParams = params
        button.textSize = 14f
        button.setBackgroundResource(R.drawable.button_select_shape)
        button.setTextColor(getColor(R.color.black))
        button.isFocusable = true
        button.isFocusableInTouchMode = true
        button.requestFocus()
    }
}
