package com.galsavik.jiogamestv.detailsactivity

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.InputDevice
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import analytics.ScreenStatus
import analytics.Tracker
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.arena.view.ConnectDeviceDialog
import com.galsavik.jiogamestv.fragment.FragmentScreenshots
import com.galsavik.jiogamestv.models.db.NotificationModel
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.search.GamesItem
import com.galsavik.jiogamestv.settings.SettingsViewModel
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import app.databinding.ActivityGameDetailsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class GameDetailsActivity : GameDetailsHiltActivity(), View.OnClickListener, FlagListener,
    View.OnFocusChangeListener, GameDetailsView, View.OnKeyListener,
    ConnectDeviceDialog.ConnectDeviceListener, TryAndBuyDialog.TryAndBuyListener {

    private var cloudPlayActive = false
    private var isGameLoaded = false
    private var canLaunchNative = false
    private var adShown = true
    private var hasJioHomeApp = true

    private val logTag: String = GameDetailsActivity::class.java.simpleName

    private var arenaView: ConnectDeviceDialog? = null

    private var adController: TryAndBuyDialog? = null
    private var gameId: Int = 0
    /**
     * -1 marks an unset element, so analytics falls back to categoryId.
     */
    private var elementId: Int = -1

    private var categoryId: Int = 0
    private var gameType: String? = null

    private val settingsViewModel: SettingsViewModel by viewModels()

    private var searchItem: GamesItem? = null

    private var searchType: String? = null
    private var isFavourite: Boolean? = null
    private var usingGamepad = false

    private var gameName: String? = null
    var gameDetails: GameDetails? = null
    private var currentGameDetails: GameDetails? = null

    var deepLinkUrl: String = ""

    private var sourcePage: String? = null

    private var gamePlatform: String? = null

    private var isAdVisible = false

    private var screenshotsFragment: FragmentScreenshots? = null

    private var binding: ActivityGameDetailsBinding? = null

    private var gameLoaded = false

    private var gamepadCheckSkipped = false

    private var pageIndex: Int = 0

    var analytics: Tracker? = null

    private var flagListener: FlagListener? = null

    private var notificationModel: NotificationModel? = null

    private var recommendedGames: List<RecommendedGameItem>? = null
    var closeAfterRemoval = true

    private fun checkCloudGamePlayback() {
        try {
            // The database fetch runs on IO and the task is built on Main. This try covers only
            // starting the coroutine.
            CoroutineScope(Dispatchers.IO).launch {
                val cloudHandler = databaseSource.fetchCloudHandler()
                withContext(Dispatchers.Main) {
                    ControlbackFeedbackTask(cloudHandler, this@GameDetailsActivity)
                }
            }
        } catch (exception: Exception) {
            Log.d(logTag, "getControlbackFromCloudGamePlay ex1:" + exception.localizedMessage)
        }
    }

    private val cdnKey = ""

    /**
     * Strips "+" and parses the rest, so "18+" gives 18. Returns -1 when details are null or the
     * text is not an integer.
     */
    private fun parseAgeRating(): Int {
        var result = -1
        try {
            val ageRatingText: String = gameDetails!!.age_rating
            val cleanedRating = ageRatingText.replace("+", "", true)
            result = cleanedRating.toInt()
        } catch (ignored: Exception) {
        }
        return result
    }

    /**
     * The ad view is destroyed and hidden before play continues, so the play flow runs once the
     * preroll closes.
     */
    private fun handlePrerollAdClose(view: JioAdView?) {
        Log.d("tester", "handlePrerollAdClose")
        view?.onDestroy()
        binding?.prerollAdContainer?.visibility = View.GONE
        proceedToGamePlay()
    }

    /**
     * The flag is inverted: true hides the details layout and tags the screenshots grid, and false
     * shows the layout again.
     */
    private fun setNextDetailsVisible(visible: Boolean) {
        if (visible) {
            binding!!.detailsLayout.visibility = View.GONE
            screenshotsFragment?.verticalGridView?.tag = "nextVisibleDetails"
        } else {
            binding!!.detailsLayout.visibility = View.VISIBLE
        }
    }

    private fun hasGamepadConnected(): Boolean {
        val gamepadDevices = ArrayList<Int?>()
        val devices = InputDevice.getDeviceIds()
        for (deviceId in devices) {
            val device = InputDevice.getDevice(deviceId)
            Log.d(logTag, " connected controller 1 " + ((device!!.sources and InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD))
            Log.d(logTag, " connected controller 2 " + ((device.sources and InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK))
            Log.d(logTag, " connected controller sources " + device.sources)
            // Only the gamepad source bit counts; joystick-only devices are logged but ignored.
            // The contains check keeps each device id once.
            if ((device.sources and InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
                if (!gamepadDevices.contains(deviceId)) {
                    gamepadDevices.add(deviceId)
                }
            }
        }
        return gamepadDevices.isNotEmpty()
    }

    /**
     * Only the exact text "Removed game from favorites", ignoring case, sets "Favourite". Any
     * other message sets "Unfavourite".
     */
    override fun onFlagChanged(msg: String, status: Boolean) {
        isFavourite = status
        CoroutineScope(Dispatchers.Main).launch {
            binding?.let {
                if (msg.equals("Removed game from favorites", ignoreCase = true)) {
                    it.favouriteText.text = "Favourite"
                } else {
                    it.favouriteText.text = "Unfavourite"
                }

            }
        }

    }

    /**
     * True only when details and a subscription exist and both can_subscribe and can_buy_game are
     * true.
     */
    fun isSubscriptionPurchasable(): Boolean {
        val subscription = currentGameDetails?.user_subscription
        return currentGameDetails != null &&
               subscription != null &&
               subscription.can_subscribe &&
               currentGameDetails?.user_subscription != null &&
               currentGameDetails?.user_subscription?.can_buy_game == true
    }

    /**
     * Opens the remote-pairing settings screen. If no app handles the scheme, the exception is
     * swallowed and nothing happens.
     */
    override fun onConnectNow() {
        try {
            val uri = "jiostbsetting://remote"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * A null url changes nothing. A url ending in "?gameId=42" sets gameId to 42 and marks the
     * game as loaded.
     */
    fun openGameDetailsLink(url: String?, isfrompatrol: Boolean) {
        if (url != null) {
            val uri: Uri = Uri.parse(url)
            val gameId = uri.getQueryParameter("gameId")
            this.gameId = gameId.toInt()
            this.searchType = "LAUNCH"
            analytics!!.markDeepLinkOpen("DetailScreen", url, "", ScreenStatus.NEW)
            isGameLoaded = true
        }
    }



    fun proceedToGamePlay()
    {
        Log.d(logTag, "proceedToGamePlay: ")
        // elementId is sent when set and categoryId when it is -1. The last field is "cclk" while
        // an ad is visible and "clk" otherwise.
        analytics?.insertAnalyticsData(
            "Game Launch", gameId.toString(), "gd_pl", "Play",
            if (usingGamepad) "GAMEPAD" else "JIO REMOTE", "",
            if (elementId != -1) elementId.toString() else categoryId.toString(),
            "", "",
            if (isAdVisible) "cclk" else "clk"
        )


        Log.d(logTag, "proceedToGamePlay: proceedToGamePlay$gameLoaded")
        Log.d(logTag, "proceedToGamePlay: proceedToGamePlay$gamepadCheckSkipped")
        Log.d(logTag, "proceedToGamePlay: proceedToGamePlay$cloudPlayActive")

        // When none of these guards applies, the gamepad dialog opens and play stops here; any one
        // of them being true moves on to the checks below.
        if (!gameLoaded && hasJioHomeApp && canLaunchNative && !cloudPlayActive && !gamepadCheckSkipped) {
            Log.d(logTag, "proceedToGamePlay:2 ")
            showGamePadDialog(true)
            return
        }
        // Play starts only after the gamepad check was skipped or cloud play is active; otherwise
        // the remaining branches only prompt for a gamepad.
        if(gamepadCheckSkipped || cloudPlayActive) {
            Log.d(logTag, "proceedToGamePlay:3 ")
            if (gamePlatform != null) {
                // The timestamp is updated for any non-null platform, including values matching
                // none of the branches below.
                updateLastPlayedTimeStamp()
                if (gamePlatform.equals("HTML", true)) {
                    openGameView()
                } else if (gamePlatform.equals("NATIVE", true)) {
                    // A native game with neither fileSize nor apkSize returns without launching
                    // and without resetting the play label.
                    if (gameDetails!!.fileSize == null && gameDetails!!.apkSize == null) {
                        return
                    }

                    val isPackageExisted =
                        Common.isPackageInstalled(this, gameDetails!!.jsonMemberPackage)
                    if (isPackageExisted) {
                        Log.d(
                            logTag,
                            "patrol onClick: isPackageExisted true " + gameDetails?.game?.id!!
                        )
                        // Session creation and database writes run on the IO dispatcher, so the
                        // launch below does not wait for them.
                        CoroutineScope(Dispatchers.IO).launch {
                            analytics!!.createNativeGameSession(
                                System.currentTimeMillis() / 1000,
                                "" + gameDetails?.game?.id!!, closeAfterRemoval
                            )
                            RecentlyPlayedHelper.saveRecentlyPlayed(
                                gameDetails?.game?.id!!,
                                this@GameDetailsActivity,
                                databaseSource
                            )

                            // Try-and-buy plays are counted only when the button reads exactly
                            // "Try & Buy". Each counted play adds one to played_count and stores
                            // the new total against the game id.
                            if (isGameLoaded && binding?.tryAndBuyText?.text.toString() == "Try & Buy") {
                                adShown = false
                                gameDetails?.played_count = gameDetails?.played_count!! + 1
                                databaseSource.insertOrUpdateTryAndBuyGame(gameDetails?.game?.id!!, gameDetails?.played_count!!)
                            }
                        }

                        binding!!.playText.setText("Play")
                        Common.launchApp(
                            this, gameDetails!!.jsonMemberPackage, gameDetails?.game?.id!!
                        )
                    } else {
                        binding!!.playText.setText("Play")
                    }
                }
                else if (gamePlatform.equals("CLOUD", true)) {
                    // The cloud branch goes to the content alert only when a live play URL is
                    // present.
                    if(gameDetails != null && gameDetails!!.livePlayUrl != null){

                        val playUrl = gameDetails!!.livePlayUrl
                        showContentAlert(playUrl)
                    }
                }
            }
        }
        else if (hasGamepadConnected()) {
            Log.d(logTag, "proceedToGamePlay:4 ")
            Toast.makeText(baseContext, "Please use Gamepad to play the game", Toast.LENGTH_SHORT)
                .show()
        }
        else {
            Log.d(logTag, "proceedToGamePlay:5 ")
            showGamePadDialog()
        }
    }


}
