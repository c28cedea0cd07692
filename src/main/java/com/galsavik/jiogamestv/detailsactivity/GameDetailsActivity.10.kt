package com.galsavik.jiogamestv.detailsactivity

import android.content.pm.PackageManager
import android.util.Log
import android.view.InputDevice
import android.view.KeyEvent
import android.view.View
import analytics.Tracker
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.view.ConnectDeviceDialog
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import database2.MainFragmentDBSource
import app.databinding.ActivityGameDetailsBinding
import org.json.JSONObject

class GameDetailsActivity : GameDetailsHiltActivity(), View.OnClickListener, FlagListener,
    View.OnFocusChangeListener, GameDetailsView,
    View.OnKeyListener, ConnectDeviceDialog.ConnectDeviceListener,
    TryAndBuyDialog.TryAndBuyListener {

    private val logTag: String = GameDetailsActivity::class.java.simpleName
    private var pageNumber: Int = 0

    private val eventTracker: MainFragmentDBSource = MainFragmentDBSource()
    private var detailMainLayoutBinding: ActivityGameDetailsBinding? = null
    private var isGameLaunched: Boolean = false
    private var adShown = false
    private var isFavouriteBusy = false
    private var gameLoaded = false

    private var canLaunchNative = false

    private var cloudPlayActive = false

    private var stateFlag = false

    private var gameDetails: GameDetails? = null
    private var gameDetail: GameDetails? = null
    private var gameRowId: Long = 0

    private lateinit var tryAndBuyDialog: TryAndBuyDialog

    private var analytics: Tracker? = null
    private var flagListener: FlagListener? = null

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results whose request code equals pageNumber are handled. Android can deliver an
        // empty grantResults when the request is interrupted, so the size check comes first.
        if (requestCode == pageNumber) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (gameDetail != null && gameDetail!!.fileSize != null) {
                    Log.d(logTag, "Pemission Granted")
                }
            } else {
                Log.d(logTag, "Permission Denied")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ApplicationController.setScreenName(
            GameDetailsActivity::class.toString()
        )

            val appOpenTime = MyPreferenceManager.getInstance(this).getLong("APP_OPEN_TIME")
            // The open time is stored only while the saved value is 0, so only the first resume
            // that finds it unset records it. The value is in whole seconds, so 12,345 ms is
            // stored as 12.
            if (appOpenTime == 0L) {
                val appDurationTimeStamp: Long = System.currentTimeMillis() / 1000
                MyPreferenceManager.getInstance(this)
                    .putLong("APP_OPEN_TIME", appDurationTimeStamp)
                analytics?.setAppDuration(7)

            }


    }


    override fun onStop() {
        super.onStop()
        // Any failure here is swallowed so that onStop always completes.
        try {
            Tracker.getInstance(this, null, null).updateAnalyticsPVData(gameRowId)
            // The lateinit dialog may never have been created, and touching it before then would
            // throw.
            if (::tryAndBuyDialog.isInitialized) {
                // After onStop the state may already be saved, so a plain dismiss could throw.
                // This variant dismisses anyway.
                tryAndBuyDialog.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        Log.d(this.logTag, "proceedToGamePlay:2640 onKey ")

        // Only key-down events are acted on. Key-up and other actions return false so the default
        // handling runs.
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            if (gameDetails?.game_platform != null){
                if ((v?.id == R.id.play && gameLoaded)) {
                    // gamepad, joystick or keyboard-with-gamepad input
                    if ((event.source == (InputDevice.SOURCE_GAMEPAD or InputDevice.SOURCE_KEYBOARD) || event.source == (InputDevice.SOURCE_GAMEPAD or InputDevice.SOURCE_DPAD or InputDevice.SOURCE_KEYBOARD) || event.source == InputDevice.SOURCE_GAMEPAD || event.source == InputDevice.SOURCE_JOYSTICK)) {
                        // Only the first press sets the flag. Auto-repeats of a held key leave it
                        // unchanged.
                        if (event.repeatCount == 0) adShown = true
                    } else {
                        this.adShown = false
                    }
                }
            }


            if (v?.id == R.id.play) {
                Log.d(this.logTag, "proceedToGamePlay:2640 onKey " + event.source)
                Log.d(
                    this.logTag,
                    "proceedToGamePlay:2640 onKey " + (event.source == InputDevice.SOURCE_JOYSTICK)
                )
                Log.d(
                    this.logTag,
                    "proceedToGamePlay:2640 onKey " + (event.source == InputDevice.SOURCE_GAMEPAD)
                )
                if ((event.source == (InputDevice.SOURCE_GAMEPAD or InputDevice.SOURCE_KEYBOARD) || event.source == (InputDevice.SOURCE_GAMEPAD or InputDevice.SOURCE_DPAD or InputDevice.SOURCE_KEYBOARD) || event.source == InputDevice.SOURCE_GAMEPAD || event.source == InputDevice.SOURCE_JOYSTICK)) {
                    if (event.repeatCount == 0) isFavouriteBusy = true
                    // Only SPACE or DPAD_CENTER from a matching source starts play. Other keys
                    // fall through to the navigation below.
                    cloudPlayActive = (keyCode == KeyEvent.KEYCODE_SPACE || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
                    Log.d(this.logTag, "proceedToGamePlay:2640 " + cloudPlayActive)
                    Log.d(
                        this.logTag,
                        "proceedToGamePlay:2640 " + (keyCode == KeyEvent.KEYCODE_SPACE)
                    )
                    Log.d(
                        this.logTag,
                        "proceedToGamePlay:2640 " + (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
                    )
                    if (cloudPlayActive) {
                        if (gameDetail!!.ad_spot_id != null) {
                            val adspotid: String = gameDetail!!.ad_spot_id
                            if (adspotid.isNotEmpty()) {
                                // The ad spot id carries the pre-roll id after "preRollid=". For
                                // example, "x;preRollid=abc" yields "abc".
                                if (adspotid.contains("preRollid=")) {
                                    showPreRollAd(
                                        adspotid.split("preRollid=")[1]
                                    )
                                    // When a pre-roll is shown, the event is consumed here and
                                    // proceedToGamePlay is not called.
                                    return true
                                }
                            }
                        }
                        proceedToGamePlay()
                        return true
                    }
                } else {
                    this.cloudPlayActive = false
                    this.isFavouriteBusy = false
                }
            }

            // This is false only when the source is exactly SOURCE_DPAD.
            this.canLaunchNative = event.source != InputDevice.SOURCE_DPAD
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {

                    // left arrow action
                    when (v?.id) {
                        R.id.rate_this_game -> {
                            // Moving left from the rating button tries favourite, btnSub, action
                            // and leaderboard in that order, and falls back to play.
                            if (detailMainLayoutBinding?.favourite?.visibility == View.VISIBLE) detailMainLayoutBinding?.favourite?.requestFocus()
                            else if (detailMainLayoutBinding?.btnSub?.visibility == View.VISIBLE) detailMainLayoutBinding?.btnSub?.requestFocus()
                            else if (detailMainLayoutBinding?.action?.visibility == View.VISIBLE) detailMainLayoutBinding?.action?.requestFocus()
                            else if (detailMainLayoutBinding?.leaderboard?.visibility == View.VISIBLE) detailMainLayoutBinding?.leaderboard?.requestFocus()
                            else if (detailMainLayoutBinding?.btnSub?.visibility == View.VISIBLE) detailMainLayoutBinding?.btnSub?.requestFocus()
                            else detailMainLayoutBinding?.play?.requestFocus()
                            return true
                        }

                        // For views not listed in this block, left is not consumed and the method
                        // returns false at the end.
                        R.id.action -> {
                            if (detailMainLayoutBinding?.uninstall?.visibility == View.VISIBLE) detailMainLayoutBinding?.uninstall?.requestFocus()
                            else if (detailMainLayoutBinding?.favourite?.visibility == View.VISIBLE) detailMainLayoutBinding?.favourite?.requestFocus()
                            else if (detailMainLayoutBinding?.action?.visibility == View.VISIBLE) detailMainLayoutBinding?.action?.requestFocus()
                            else if (detailMainLayoutBinding?.leaderboard?.visibility == View.VISIBLE) detailMainLayoutBinding?.leaderboard?.requestFocus()
                            else if (detailMainLayoutBinding?.buyGameButton?.visibility == View.VISIBLE) detailMainLayoutBinding?.buyGameButton?.requestFocus()
                            else if (detailMainLayoutBinding?.btnEarlyaccess?.visibility == View.VISIBLE) {
                                detailMainLayoutBinding?.btnEarlyaccess?.requestFocus()
                                // Unlike the other branches, this one moves focus but does not
                                // consume the event.
                                return false
                            }
                            else detailMainLayoutBinding?.play?.requestFocus()
                            return true
                        }
                    }

                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // right arrow action
                    when (v?.id) {
                        R.id.buyGameButton -> {
                            if (detailMainLayoutBinding?.btnEarlyaccess?.visibility == View.VISIBLE) detailMainLayoutBinding?.btnEarlyaccess?.requestFocus()
                            else if (detailMainLayoutBinding?.uninstall?.visibility == View.VISIBLE) detailMainLayoutBinding?.uninstall?.requestFocus()
                            else return false
                            return true
                        }
                    }
                    return false
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    when (v?.id) {

                        R.id.play -> {
                            // btnSub is focused only when it is visible and a game has been
                            // launched. Otherwise the next details section is shown.
                            if (detailMainLayoutBinding!!.btnSub.visibility == View.VISIBLE && isGameLaunched) detailMainLayoutBinding!!.btnSub.requestFocus() else setNextDetailsVisible(true)
                        }

                        R.id.constraintLayout4, R.id.cancel, R.id.uninstall,
                        R.id.action, R.id.rate_this_game, R.id.buyGameButton, R.id.btn_earlyaccess, R.id.btn_sub -> {
                            setNextDetailsVisible(true)
                        }
                        R.id.favourite -> {
                            setNextDetailsVisible(true)
                        }

                        R.id.description -> {
                            // down arrow action
                            if (detailMainLayoutBinding?.play?.visibility == View.VISIBLE) {
                                detailMainLayoutBinding?.play?.requestFocus()
                            } else if (detailMainLayoutBinding?.buyGameButton?.visibility == View.VISIBLE) {
                                detailMainLayoutBinding?.buyGameButton?.requestFocus()
                            } else if (detailMainLayoutBinding?.btnSub?.visibility == View.VISIBLE) {
                                detailMainLayoutBinding?.btnSub?.requestFocus()
                            } else {
                                detailMainLayoutBinding?.leaderboard?.requestFocus()
                            }
                        }
                    }
                    // Down is consumed for every view, including ones not listed, so the default
                    // focus movement never runs.
                    return true
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (v?.id == R.id.play || v?.id == R.id.favourite || v?.id == R.id.leaderboard
                        || v?.id == R.id.buyGameButton || v?.id == R.id.btn_sub
                    ) {
                        val text = detailMainLayoutBinding!!.description.text
                        // The description takes focus only while its text contains "show more". Up
                        // is consumed either way, so focus stays put when it does not.
                        if (text.contains("show more")) {
                            detailMainLayoutBinding?.description?.requestFocus()
                        }
                        return true
                    }
                    // Up from any other view is not consumed.
                    return false
                }

                KeyEvent.KEYCODE_BACK -> {
                    // Back is routed through onBackPressed and consumed so that it is not handled
                    // twice.
                    onBackPressed()
                    return true
                }

                else -> {
                    return false
                }
            }
        }
        return false
    }
    override fun onGameDetailsJson(json: JSONObject?) {}
}
