package com.galsavik.jiogamestv.detailsactivity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.MutableLiveData
import analytics.Tracker
import app.databinding.ActivityGameDetailsBinding
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.IndexListener
import com.galsavik.jiogamestv.activity.GameViewActivity
import com.galsavik.jiogamestv.arena.view.ConnectDeviceDialog
import com.galsavik.jiogamestv.fragment.FragmentScreenshots
import com.galsavik.jiogamestv.jiogamesnow.feedback.PreGamePlayContentAlert
import com.galsavik.jiogamestv.jiogamesnow.gamestream.GameStreamActivity
import com.galsavik.jiogamestv.jiogamesnow.ubitus.activity.UbitusGamePlayActivity
import com.galsavik.jiogamestv.models.db.MyGameSingleItemModel
import com.galsavik.jiogamestv.models.db.NotificationModel
import com.galsavik.jiogamestv.models.gamecategory.ItemAllModel
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.gamedetails.ScreenshotItem
import com.galsavik.jiogamestv.models.search.GamesItem
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.settings.SettingsViewModel
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.ResultCallback
import database2.MainFragmentDBSource
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

class GameDetailsActivity : GameDetailsHiltActivity(), View.OnClickListener, FlagListener, View.OnFocusChangeListener,
    GameDetailsView, View.OnKeyListener, ConnectDeviceDialog.ConnectDeviceListener, TryAndBuyDialog.TryAndBuyListener {
    private var binding: ActivityGameDetailsBinding? = null
    private var isFavourite: Boolean? = null

    private var adapter: IndexListener? = null

    private var categoryId: Int = 0
    private var gameId: Int = 0
    private var categoryName: String? = ""

    private var gameName: String? = ""
    private val extrasKey = "single"
    private var myGameItem: MyGameSingleItemModel? = null
    private var pageNumber: Int = 1
    private var listener: FlagListener? = null

    var screenshotsFragment: FragmentScreenshots? = null
    private var screenshots: List<ScreenshotItem>? = null
    private var recommendedGames: MutableList<RecommendedGameItem>? = null
    private var categoryRecommendations: MutableList<RecommendedGameItem>? = null
    private var displayMetrics: DisplayMetrics? = null
    private var preferenceManager: MyPreferenceManager? = null

    private val cdnKey = "GameDetailsActivity-Payment"

    /**
     * Rating is allowed until this is set to false.
     */
    private var canRateLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
    private fun showContentAlert(url: String) {
        try {
            val uri = Uri.parse(url)
            val authority = uri.getAuthority()
            val gameLabel = uri.getLastPathSegment()
            // Both the host and a last path segment are required. Otherwise nothing launches, and
            // the case is only logged.
            if ((authority != null && gameLabel != null)) {
                val listener: ResultCallback = UrlValidationListener(
                    authority, this, gameLabel
                )
                // Titles rated above 17 show the content alert first
                if (parseAgeRating() > 17) {
                    val preGamePlayContentAlert = PreGamePlayContentAlert(this, listener)
                    // The alert cannot be dismissed, so the only way forward is through the
                    // listener.
                    preGamePlayContentAlert.setCancelable(false)
                    preGamePlayContentAlert.show()
                } else {
                    // Lower ratings skip the alert and report acceptance directly.
                    listener.onResult(true)
                }
            } else Log.d(logTag, "authority or gameLabel are not valid")
        } catch (e: java.lang.Exception) {
            Log.d(logTag, e.localizedMessage)
        }
    }

    private fun launchGameStream(gameLabel: String) {
        val intent = Intent(this, GameStreamActivity::class.java)
        intent.putExtra("gameLabel", gameLabel)
        intent.putExtra("gameId", gameId)
        // Request code 2 is shared with the Ubitus and live-play launches, so their results cannot
        // be told apart by code.
        startActivityForResult(intent, 2)
    }

    private fun handleGamePlatform(tempPlayGame: GameDetails?) {
        // tempPlayGame must be non-null, or this throws before any platform check.
        gamePlatform = tempPlayGame!!.game_platform
        if (gamePlatform != null) {
            // Platform names are matched case-insensitively.
            if (gamePlatform.equals("HTML", true)) {
                if (FormatUtils.isInternetConnected()) {
                    launchLivePlay(tempPlayGame)

                } else {
                    // Offline, only the progress view is shown and no game is started.
                    setProgressVisible(true)
                }
            } else if (gamePlatform.equals("NATIVE", true)) {
                // Native titles are handled only when a file or APK size is present. Otherwise
                // nothing happens.
                if ((null != tempPlayGame.fileSize) || (null != tempPlayGame.apkSize)) {
                    val isPackageExisted: Boolean =
                        Common.isPackageInstalled(this, tempPlayGame.jsonMemberPackage)
                    if (isPackageExisted) {
                        Log.d(logTag, "launchSearchEvent: isPackageExisted true")
                        binding!!.B.setText("Play")
                        Common.launchApp(this, tempPlayGame.jsonMemberPackage, tempPlayGame.game?.id!!)
                    } else {
                        binding!!.B.setText("Play")
                    }
                }
            } else if (gamePlatform.equals("CLOUD", true)) {
                // No action for cloud titles here
            }

        }
    }

    private var comingFrom: String? = null
    private var searchType: String? = null
    private var categoryItem: ItemAllModel? = null
    private var searchItem: GamesItem? = null
    private var gamePlatform: String? = null
    private var launchSource: String? = null

    private fun launchUbitusGame(gameLabel:String) {

        val intent = Intent()
        intent.putExtra("gameLabel", gameLabel)
        intent.putExtra("gameId", gameId)
        intent.setClass(this, UbitusGamePlayActivity::class.java)
        startActivityForResult(intent, 2)

    }

    private fun fetchGameStatus() {
        if (FormatUtils.isInternetConnected()) {
            // Both gameDetails and listener must already be set.
            feedbackDelegate.toggleFavourite(gameDetails!!, listener!!, WeakReference(this), eventTracker, this)
        } else {
            // Offline, the page index is set to 3 and only the progress view is shown.
            pageIndex = 3
            setProgressVisible(true)

        }
    }

    private fun launchLivePlay(tempPlayGame: GameDetails?) {
        val intent = Intent(this, GameViewActivity::class.java)
        var LivePlayURL = ""
        val cacheToken = preferenceManager?.getString("cdn_token")
        if (cacheToken != null) {
            // livePlayUrl is joined with no separator, so it must end with one. For example,
            // "base/g1/" with token "t" gives "base/g1/index.html?AkaToken=t".
            LivePlayURL = gameDetails!!.livePlayUrl + "index.html?AkaToken=" + cacheToken
        } else {
            // Fall back to the token in the cached home data
            val cacheJsonString = preferenceManager?.getString("cache_home_data")
            try {
                val jsonObject = JSONObject(cacheJsonString).getJSONObject("payload")
                val CDNToken = jsonObject.getString("cdn_token")
                // The value is discarded, but a missing or non-integer token_expire still throws.
                // That makes the whole fallback fail.
                jsonObject.getInt("token_expire")
                LivePlayURL = gameDetails!!.livePlayUrl + "index.html?AkaToken=" + CDNToken
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Only the part before the token is logged, so the token is never written to the log.
        Log.d(logTag, "onClick: NewLivePlayURL for viewPager IS " + LivePlayURL.substringBefore("?AkaToken="))
        // The extras come from gameDetails, not the parameter, so gameDetails must be set before
        // this call.
        intent.putExtra("gameId", gameDetails!!.game.id)
        intent.putExtra("gameName", gameDetails!!.game.name)
        intent.putExtra(
            "gameStartTime", System.currentTimeMillis()
        )
        intent.putExtra("gamePlayUrl", LivePlayURL)
        intent.putExtra("type", "game")
        intent.putExtra("PACKAGE_NAME", gameDetails!!.jsonMemberPackage)
        intent.putExtra("AD_SPOT_ID", gameDetails!!.ad_spot_id)


        startActivityForResult(intent, 2)
        // startActivityForResult returns before the new activity runs, so this "started" broadcast
        // goes out before the game view is shown.
        Common.sendLaunchStateBroadcast(this, gameDetails!!.game.id, "started")
    }

    private fun setupKeyInterceptor() {
        // Key interceptor for fragment
        screenshotsFragment?.verticalGridView?.setOnKeyInterceptListener(object :
            BaseGridView.OnKeyInterceptListener {
            override fun onInterceptKeyEvent(event: KeyEvent?): Boolean {

                // Only key-up events are handled. Key-down events fall through to the grid, so it
                // still moves its selection before this runs.
                if (event?.action == KeyEvent.ACTION_UP) {

                    Log.d(logTag,"onKeyUp: called 2 ${screenshotsFragment?.verticalGridView?.selectedPosition}")

                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if(screenshotsFragment?.verticalGridView?.selectedPosition == 0){
                            Log.d(logTag,"onKeyUp: called 3 ${screenshotsFragment?.verticalGridView?.tag}")

                            // DPAD_UP at row 0 takes two presses. The first only arms the tag, and
                            // the second leaves the grid for the detail buttons. This stops a
                            // single press that reaches row 0 from also jumping out.
                            if (screenshotsFragment?.verticalGridView?.tag == null) {
                                screenshotsFragment?.verticalGridView?.tag = "nextVisibleDetails"
                            } else {
                                binding?.i?.visibility = View.VISIBLE
                                // Focus goes to the first visible button in the fixed order B, f,
                                // K, d, e. If none is visible, focus does not move.
                                when {
                                    binding?.B?.visibility == View.VISIBLE -> binding?.B?.requestFocus()
                                    binding?.f?.visibility == View.VISIBLE -> binding?.f?.requestFocus()
                                    binding?.K?.visibility == View.VISIBLE -> binding?.K?.requestFocus()
                                    binding?.d?.visibility == View.VISIBLE -> binding?.d?.requestFocus()
                                    binding?.e?.visibility == View.VISIBLE -> binding?.e?.requestFocus()
                                }
                                screenshotsFragment?.verticalGridView?.tag = null
                            }

                        }else{
                            screenshotsFragment?.verticalGridView?.tag = null

                        }

                        // Every DPAD_UP up-event is consumed here, whatever the row, so the
                        // back-key check below never sees it.
                        return true
                    }

                    // After any other key, the tag is armed when selection sits on row 0. A later
                    // DPAD_UP then leaves the grid on its first press.
                    if (screenshotsFragment != null) {
                        if (screenshotsFragment!!.verticalGridView!!.selectedPosition > 0) {
                            screenshotsFragment?.verticalGridView?.tag = null

                        } else {
                            screenshotsFragment?.verticalGridView?.tag = "nextVisibleDetails"

                        }
                    }

                    if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                        onBackPressed()
                        return true
                    }

                }

                // Returning false passes unhandled keys on to the grid's normal handling.
                return false
            }
        })
    }

    private fun showViews() {
        binding!!.a.visibility = View.VISIBLE
        binding!!.A.visibility = View.VISIBLE
        binding!!.E.visibility = View.VISIBLE
    }

    private fun showGamePadDialog(isShowOnlyGamePad: Boolean = false) {
        if (arenaView == null) {
            // One dialog instance is reused. Its arguments are replaced on each call.
            arenaView = ConnectDeviceDialog()
        }
        val bundle = Bundle()
        bundle.putBoolean("isShowOnlyGamePad", isShowOnlyGamePad)
        arenaView?.arguments = bundle
        arenaView?.show(supportFragmentManager, "")
        arenaView?.setListener(this)
    }

    private var isGameLaunched: Boolean = false
    private var isGameLoaded: Boolean = false
    private var arenaView: ConnectDeviceDialog? = null

    private var adShown: Boolean = false
    private var isFavouriteBusy = false
    private var gameRowId: Long = 0
    private var adController: TryAndBuyDialog? = null
    private var gameLoaded: Boolean = false
    private var gamepadCheckSkipped: Boolean = false
    private var canLaunchNative: Boolean = false
    private var isDetailsLoaded: Boolean = false
    private var isScreenshotsShown: Boolean = false
    private var isRecommendationsShown: Boolean = false
    private var isFocusRestored: Boolean = false
    private var isLaunchPending: Boolean = false

    private var categoryName2: String = ""

    private var analytics: Tracker? = null

    private var notification: NotificationModel? = null
    private var pageIndex: Int = 0
    private var downloadStatus: Int = 0
    private var isAdVisible: Boolean = false

    private val eventTracker: MainFragmentDBSource = MainFragmentDBSource()


    private var gameDetails: GameDetails? = null
    private var playGameDetails: GameDetails? = null
    private var gameType: String = "gd"
    private var erefId: Int = -1
    private var elementId: Int = -1
    private val buyTag: String = "TryAndBuyPaymentRequest"


    val logTag: String = GameDetailsActivity::class.java.simpleName
    private val feedbackDelegate by viewModels<DetailsGameViewModel>()
    private val settingsViewModel by viewModels<SettingsViewModel>()
    private var loadingDialog: LoadingDialogFragment? = null

    private fun setProgressVisible(visible: Boolean) {
        // Hiding uses GONE, so the progress view also gives up its layout space.
        if (visible) binding!!.z.d.visibility = View.VISIBLE
        else binding!!.z.d.visibility = View.GONE
    }

}
