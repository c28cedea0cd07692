/*
 * Shows the details of one game on a D-pad driven TV screen and starts the game the way its
 * platform needs. onCreate reads the launch source from the intent to find the game id, platform,
 * package and category. It then calls refreshGameStatus, which hands this activity to
 * DetailsGameViewModel as the view. The GameDetailsView callbacks, such as onGameDetailsLoaded,
 * feed setData and the screenshots fragment rows. Clicks, keys and focus changes go through
 * onClick, onKey and onFocusChange. The play path runs through proceedToGamePlay, which picks a
 * connect dialog, a web game, a native app launch or a cloud stream; every launch uses request
 * code 2, so onActivityResult can record the session, update try-and-buy counts and ask for
 * feedback.
 */
package com.galsavik.jiogamestv.detailsactivity

import analytics.ScreenStatus
import analytics.Tracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.InputDevice
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.common.data.ApiResult
import app.databinding.ActivityGameDetailsBinding
import app.feedback.GameRatingDialog
import app.feedback2.FeedbackQuestion
import app.feedback2.GameFeedBackQuestionsresponse
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.IndexListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.GameViewActivity
import com.galsavik.jiogamestv.activity.MainActivity
import com.galsavik.jiogamestv.activity.LeaderBoardActivity
import com.galsavik.jiogamestv.activity.SearchActivity
import com.galsavik.jiogamestv.activity.SplashActivity
import com.galsavik.jiogamestv.activity.SupportPagesActivity
import com.galsavik.jiogamestv.activity.VerticalGridViewActivity
import com.galsavik.jiogamestv.activity.VideoPlaybackActivity
import com.galsavik.jiogamestv.arena.view.ConnectDeviceDialog
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsComposeActivity
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.JioGamesNowEarlyAccessActivity
import com.galsavik.jiogamestv.fragment.FragmentScreenshots
import com.galsavik.jiogamestv.jiogamesnow.feedback.FeedBack
import com.galsavik.jiogamestv.jiogamesnow.feedback.PostGamePlayRatingDialog
import com.galsavik.jiogamestv.jiogamesnow.feedback.PreGamePlayContentAlert
import com.galsavik.jiogamestv.jiogamesnow.gamestream.GameStreamActivity
import com.galsavik.jiogamestv.jiogamesnow.ubitus.activity.UbitusGamePlayActivity
import com.galsavik.jiogamestv.models.CDNTokenModel
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.models.db.MyGameSingleItemModel
import com.galsavik.jiogamestv.models.db.NotificationModel
import com.galsavik.jiogamestv.models.db.TryAndBuyIdsModel
import com.galsavik.jiogamestv.models.gamecategory.ItemAllModel
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import com.galsavik.jiogamestv.models.gamedetails.GameDetailsResponse
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.gamedetails.ScreenshotItem
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.GamesModel
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.models.search.GamesItem
import com.galsavik.jiogamestv.models.search.Results
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import com.galsavik.jiogamestv.settings.SettingsViewModel
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.NetworkUtils
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import com.galsavik.jiogamestv.util.ResultCallback
import com.galsavik.jiogamestv.util.hide
import com.galsavik.jiogamestv.util.show
import database.DateTimeUtils
import database2.MainFragmentDBSource
import java.lang.ref.WeakReference
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import settings.HowToConnectRes
import toast.ToastUtils

/**
 * Detail screen for one game. onCreate works out the game id, platform, package and category from
 * whichever launch source the intent describes, then loads the views.
 *
 * It is navigated with a D-pad: it handles clicks, keys and focus, and moves focus between the
 * buttons, the description and the screenshot fragment.
 */
class GameDetailsActivity : GameDetailsHiltActivity(), View.OnClickListener, FlagListener, View.OnFocusChangeListener, GameDetailsView, View.OnKeyListener, ConnectDeviceDialog.ConnectDeviceListener, TryAndBuyDialog.TryAndBuyListener {
    /**
     * Nullable because onDestroy sets it to null after unbinding. Most members dereference it with
     * !!, so they must only run between onCreate and onDestroy. onCreate also stores the same
     * binding in detailMainLayoutBinding, which onKey reads.
     */
    internal var binding: ActivityGameDetailsBinding? = null
    /**
     * Stays null until onFlagChanged reports a favourite change. onBackPressed returns it as the
     * gameData result extra only when it is non-null, so a caller gets no result data if the
     * favourite was never toggled on this screen.
     */
    private var isFavourite: Boolean? = null
    private var adapter: IndexListener? = null
    /**
     * Zero until setData copies the id of the first category. Analytics calls send it as the
     * category value whenever elementId is still -1, and the tags click opens the category grid
     * with it unless it is zero.
     */
    private var categoryId: Int = 0
    /**
     * Taken from the intent in onCreate, then possibly replaced by the gameId query parameter of a
     * deep link or by the last path segment of a global search URI. It is the id that
     * refreshGameStatus loads and the id put into the launch intents.
     */
    internal var gameId: Int = 0
    private var categoryName: String? = ""
    private var gameName: String? = ""
    /**
     * Extra key under which the main, mygame, category, search and search_home sources pass their
     * serialized item. The slider source reads Single and the notifications source reads
     * notification instead.
     */
    private val extrasKey = "single"
    private var myGameItem: MyGameSingleItemModel? = null
    /**
     * onRequestPermissionsResult only reacts to a request code equal to this value.
     */
    private var pageNumber: Int = 0
    /**
     * Set to this activity in onCreate and passed to toggleFavourite with !!, so favouriting needs
     * it to be non-null. onDestroy clears it.
     */
    private var listener: FlagListener? = null
    private var screenshotsFragment: FragmentScreenshots? = null
    /**
     * Starts as an empty list. onGameDetailsLoaded replaces it with the server's screenshot list
     * and adds the screenshots row only when that list is non-empty.
     */
    private var screenshots: List<ScreenshotItem>? = mutableListOf()
    private var recommendedGames: MutableList<RecommendedGameItem>? = null
    private var categoryRecommendations: MutableList<RecommendedGameItem>? = null
    private var displayMetrics: DisplayMetrics? = null
    private var preferenceManager: MyPreferenceManager? = null
    private var cdnKey = "GameDetailsActivity-Payment"
    /**
     * Starts true. Both rating paths, the rate button and the post-game check in onActivityResult,
     * ask for a feedback question only while it is true. The feedback observer copies its value
     * into the dialog's isRateUs argument and falls back to false when the value is null.
     */
    var canRateLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Splits a cloud play URL into two parts. The authority is matched by UrlValidationListener to
     * pick the streaming activity, and the last path segment becomes the game label. When either
     * part is missing nothing launches, and any exception is only logged.
     */
    private fun showContentAlert(url: String) {
        try {
            val uri = Uri.parse(url)
            val authority = uri.getAuthority()
            val gameLabel = uri.getLastPathSegment()
            if ((authority != null && gameLabel != null)) {
                // One listener serves both branches below. Worked case: an age_rating of 18+
                // parses to 18, so the alert is shown first. A rating of 12+ parses to 12, and an
                // unparsable rating gives -1, so in both of those cases the listener is called at
                // once with true and the game starts.
                val listener: ResultCallback<Boolean> = UrlValidationListener(
                    authority, this, gameLabel
                )
                // Titles rated above 17 show the content alert first
                if (parseAgeRating() > 17) {
                    val preGamePlayContentAlert = PreGamePlayContentAlert(this, listener)
                    // setCancelable(false) stops back presses and outside touches from dismissing
                    // the alert.
                    preGamePlayContentAlert.setCancelable(false)
                    preGamePlayContentAlert.show()
                } else {
                    listener.onResult(true)
                }
            } else Log.d(logTag, "authority or gameLabel are not valid")
        } catch (e: java.lang.Exception) {
            Log.d(logTag, "" + e.localizedMessage)
        }
    }
    /**
     * Starts the stream activity with request code 2, the code every game launch in this file
     * uses. When it returns RESULT_OK, onActivityResult records the session, sends the stopped
     * broadcast and checks for feedback.
     */
    fun launchGameStream(gameLabel: String) {
        val intent = Intent(this, GameStreamActivity::class.java)
        intent.putExtra("gameLabel", gameLabel)
        intent.putExtra("gameId", gameId)
        startActivityForResult(intent, 2)
    }
    /**
     * Runs from setData when the screen was opened to start a game directly, that is with
     * searchType LAUNCH or play. tempPlayGame is dereferenced with !!, so a null argument throws
     * and setData's catch logs it. CLOUD titles fall through with no action, so only HTML and
     * NATIVE games start from here.
     */
    private fun handleGamePlatform(tempPlayGame: GameDetails?) {
        gamePlatform = tempPlayGame!!.game_platform
        if (gamePlatform != null) {
            // HTML games need a connection. Offline, only the no-internet view is shown and
            // pageIndex is left unchanged, so the retry button repeats whatever step last set it.
            if (gamePlatform.equals("HTML", true)) {
                if (FormatUtils.isInternetConnected()) {
                    launchLivePlay(tempPlayGame)

                } else {
                    setNoInternetVisible(true)
                }
            } else if (gamePlatform.equals("NATIVE", true)) {
                // A NATIVE game with neither fileSize nor apkSize does nothing. With size info, an
                // installed package is launched and a missing one only has its button labelled
                // Play.
                if ((null != tempPlayGame.fileSize) || (null != tempPlayGame.apkSize)) {
                    val isPackageExisted: Boolean =
                        Common.isPackageInstalled(this, tempPlayGame.jsonMemberPackage)
                    if (isPackageExisted) {
                        Log.d(logTag, "launchSearchEvent: isPackageExisted true")
                        binding!!.play.setText("Play")
                        Common.launchApp(this, tempPlayGame.jsonMemberPackage, tempPlayGame.game?.id!!)
                    } else {
                        binding!!.play.setText("Play")
                    }
                }
            } else if (gamePlatform.equals("CLOUD", true)) {
                // No action for cloud titles here
            }

        }
    }
    /**
     * Value of the coming_from extra. onCreate branches on it to decide which serialized model
     * carries the game.
     */
    private var comingFrom: String? = null
    /**
     * Set to LAUNCH by a deep link, or copied from SEARCH_TYPE by the notification and
     * voice-assistant sources. setData reads it once to start the game and then resets it to null.
     */
    private var searchType: String? = null
    private var categoryItem: ItemAllModel? = null
    private var searchItem: GamesItem? = null
    /**
     * Platform string, compared case-insensitively against HTML, NATIVE and CLOUD throughout.
     * onCreate sets it from the intent and setData overwrites it from the loaded details.
     */
    private var gamePlatform: String? = null
    /**
     * Compared in onGameDetailsLoaded against search_home and main to decide whether the category
     * label is filled from the loaded details.
     */
    private var launchSource: String? = null
    /**
     * Uses the same request code 2 as the other launches, so the return is handled by the
     * game-session branch of onActivityResult.
     */
    fun launchUbitusGame(gameLabel:String) {

        val intent = Intent()
        intent.putExtra("gameLabel", gameLabel)
        intent.putExtra("gameId", gameId)
        intent.setClass(this, UbitusGamePlayActivity::class.java)
        startActivityForResult(intent, 2)

    }
    /**
     * Toggles the favourite through the view model and passes this activity as the FlagListener,
     * so the outcome comes back through onFlagChanged. Offline it records pageIndex 3, so the
     * retry button calls this method again.
     */
    private fun fetchGameStatus() {
        if (FormatUtils.isInternetConnected()) {
            feedbackDelegate.toggleFavourite(gameDetails!!, listener!!, WeakReference(this), eventTracker, this)
        } else {
            pageIndex = 3
            setNoInternetVisible(true)

        }
    }
    /**
     * Builds the web game URL as livePlayUrl, then index.html?AkaToken=, then the token. The token
     * comes from the cdn_token preference, or else from payload.cdn_token in the cached home JSON.
     * If that JSON cannot be read, the exception is printed and LivePlayURL keeps its empty
     * starting value.
     */
    private fun launchLivePlay(tempPlayGame: GameDetails?) {
        val intent = Intent(this, GameViewActivity::class.java)
        var LivePlayURL = ""
        val cacheToken = preferenceManager?.getString("cdn_token")
        if (cacheToken != null) {
            LivePlayURL = gameDetails!!.livePlayUrl + "index.html?AkaToken=" + cacheToken
        } else {
            // Fall back to the token in the cached home data
            val cacheJsonString = preferenceManager?.getString("cache_home_data")
            try {
                val jsonObject = JSONObject(cacheJsonString).getJSONObject("payload")
                val CDNToken = jsonObject.getString("cdn_token")
                // The expiry is read but not kept. The read still throws JSONException when
                // token_expire is missing or is not a number, which skips the URL assignment
                // below.
                jsonObject.getInt("token_expire")
                LivePlayURL = gameDetails!!.livePlayUrl + "index.html?AkaToken=" + CDNToken
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // substringBefore drops the token, so only the base URL is written to the log.
        Log.d(logTag, "onClick: NewLivePlayURL for viewPager IS " + LivePlayURL.substringBefore("?AkaToken="))
        // The extras read gameDetails, not the tempPlayGame argument. When this is called from
        // setData after onGameDetailsLoaded, both are the same object.
        intent.putExtra("gameId", gameDetails!!.game.id)
        intent.putExtra("gameName", gameDetails!!.game.name)
        intent.putExtra(
            "gameStartTime", System.currentTimeMillis()
        )
        intent.putExtra("gamePlayUrl", LivePlayURL)
        intent.putExtra("type", "game")
        intent.putExtra("PACKAGE_NAME", gameDetails!!.jsonMemberPackage)
        intent.putExtra("AD_SPOT_ID", gameDetails!!.ad_spot_id)


        // Request code 2 routes the result into the game-session branch of onActivityResult.
        startActivityForResult(intent, 2)
        // Announces the start. onActivityResult sends the matching stopped broadcast with the game
        // id that comes back.
        Common.sendLaunchStateBroadcast(this, gameDetails!!.game.id, "started")
    }
    /**
     * Lets the UP key leave the screenshots grid for the buttons in two steps. Reaching row 0 only
     * arms the grid's tag with nextVisibleDetails. A further UP at row 0 with the tag armed shows
     * detailsLayout, focuses a button and clears the tag.
     */
    private fun setupKeyInterceptor() {
        // Key interceptor for fragment
        screenshotsFragment?.verticalGridView?.setOnKeyInterceptListener(object :
            BaseGridView.OnKeyInterceptListener {
            override fun onInterceptKeyEvent(event: KeyEvent?): Boolean {

                // Only key-up events are examined here. Key-down events are passed to the grid as
                // usual.
                if (event?.action == KeyEvent.ACTION_UP) {

                    Log.d(logTag,"onKeyUp: called 2 ${screenshotsFragment?.verticalGridView?.selectedPosition}")

                    // Worked case: with focus on row 1, UP moves the grid to row 0, and its key-up
                    // finds the tag null and only arms it. The next UP at row 0 finds the tag set
                    // and brings the details back. Coming down through setNextDetailsVisible arms
                    // the tag beforehand, so then one UP at row 0 is enough.
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        if(screenshotsFragment?.verticalGridView?.selectedPosition == 0){
                            Log.d(logTag,"onKeyUp: called 3 ${screenshotsFragment?.verticalGridView?.tag}")

                            if (screenshotsFragment?.verticalGridView?.tag == null) {
                                screenshotsFragment?.verticalGridView?.tag = "nextVisibleDetails"
                            } else {
                                binding?.detailsLayout?.visibility = View.VISIBLE
                                // Focus goes to the first visible button in the fixed order play,
                                // favourite, buy, subscribe, leaderboard. If none is visible, focus does not move.
                                when {
                                    binding?.play?.visibility == View.VISIBLE -> binding?.play?.requestFocus()
                                    binding?.favourite?.visibility == View.VISIBLE -> binding?.favourite?.requestFocus()
                                    binding?.buyGameButton?.visibility == View.VISIBLE -> binding?.buyGameButton?.requestFocus()
                                    binding?.btnSub?.visibility == View.VISIBLE -> binding?.btnSub?.requestFocus()
                                    binding?.leaderboard?.visibility == View.VISIBLE -> binding?.leaderboard?.requestFocus()
                                }
                                screenshotsFragment?.verticalGridView?.tag = null
                            }

                        }else{
                            screenshotsFragment?.verticalGridView?.tag = null

                        }

                        // The UP key-up is always consumed here, whether or not focus left the
                        // grid.
                        return true
                    }

                    // For every other key-up, the tag follows the row: armed on row 0 and cleared
                    // below it. After a sideways move on row 0, a single UP therefore returns to
                    // the buttons.
                    if (screenshotsFragment != null) {
                        if (screenshotsFragment!!.verticalGridView!!.selectedPosition > 0) {
                            screenshotsFragment?.verticalGridView?.tag = null

                        } else {
                            screenshotsFragment?.verticalGridView?.tag = "nextVisibleDetails"

                        }
                    }

                    // A BACK key-up goes straight to onBackPressed and is consumed.
                    if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                        onBackPressed()
                        return true
                    }

                }

                // Returning false lets the grid process every other key-up normally.
                return false
            }
        })
    }
    /**
     * Reveals the content, details and subscription label layouts. setData calls it once the
     * fields are bound.
     */
    private fun showViews() {
        binding!!.contentLayout.visibility = View.VISIBLE
        binding!!.detailsLayout.visibility = View.VISIBLE
        binding!!.labels.visibility = View.VISIBLE
    }
    /**
     * Reuses one ConnectDeviceDialog. isShowOnlyGamePad is passed as an argument before each show:
     * proceedToGamePlay passes true for a game that lists the app controller but neither Gamepad
     * nor Remote, and the default false otherwise. The listener is attached after show, so
     * onConnectNow and onHowToConnect reach this activity.
     */
    private fun showGamePadDialog(isShowOnlyGamePad: Boolean = false) {
        if (arenaView == null) {
            arenaView = ConnectDeviceDialog()
        }
        val bundle = Bundle()
        bundle.putBoolean("isShowOnlyGamePad", isShowOnlyGamePad)
        arenaView?.arguments = bundle
        arenaView?.show(supportFragmentManager, "")
        arenaView?.setListener(this)
    }
    /**
     * Read only by the DOWN handling in onKey, which moves focus from play to btnSub only while
     * this is true.
     */
    private var isGameLaunched: Boolean = false
    /**
     * Set by openGameDetailsLink. proceedToGamePlay counts a native try-and-buy play only while
     * this is true.
     */
    private var isGameLoaded: Boolean = false
    private var arenaView: ConnectDeviceDialog? = null
    /**
     * Set in onKey on the first press of a gamepad-source key on the play button. It is cleared
     * for other sources and by the native try-and-buy count.
     */
    private var adShown: Boolean = false
    /**
     * onKey sets it to true on the first gamepad press on play and clears it for other input
     * sources. onPlayTryAndBuy sets it from its favourite argument.
     */
    private var isFavouriteBusy = false
    /**
     * Timestamp taken in onCreate and used as the id of the page-view analytics row that onStop
     * updates.
     */
    private var gameRowId: Long = 0
    private var adController: TryAndBuyDialog? = null
    /**
     * Set to true when setData finds Gamepad among the supported controllers. It is never set back
     * to false, so a later bind keeps it.
     */
    private var gameLoaded: Boolean = false
    /**
     * True when setData finds Remote among the supported controllers, or when the list is missing
     * or empty. While it is true, proceedToGamePlay launches at once instead of checking for a
     * gamepad.
     */
    private var gamepadCheckSkipped: Boolean = false
    /**
     * onKey sets it on every key-down: false when the event source is exactly SOURCE_DPAD, true
     * for anything else, such as a gamepad. It gates the gamepad-only dialog in proceedToGamePlay.
     */
    private var canLaunchNative: Boolean = false
    private var isDetailsLoaded: Boolean = false
    private var isScreenshotsShown: Boolean = false
    private var isRecommendationsShown: Boolean = false
    private var isFocusRestored: Boolean = false
    private var isLaunchPending: Boolean = false
    private var categoryName2: String = ""
    private var analytics: Tracker? = null
    private var notification: NotificationModel? = null
    /**
     * Remembers which step failed offline, so the retry button can repeat it: 1 is the status
     * load, 2 the web game launch, 3 the favourite toggle and 4 the leaderboard. Any other value
     * makes retry only hide the no-internet view.
     */
    private var pageIndex: Int = 0
    private var downloadStatus: Int = 0
    /**
     * Set from the isJGN extra. Analytics then report clicks as cclk instead of clk, and the tags
     * click passes isJGN on to the category grid.
     */
    private var isAdVisible: Boolean = false
    /**
     * Database source for the my-games, downloads and try-and-buy records and for the cloud
     * feedback config.
     */
    private var eventTracker: MainFragmentDBSource = MainFragmentDBSource()
    /**
     * The loaded details. onGameDetailsLoaded assigns the same object to this field and to
     * currentGameDetails.
     */
    private var gameDetails: GameDetails? = null
    private var playGameDetails: GameDetails? = null
    /**
     * Page-view type sent by onCreate. It is gd by default, cd for a CLOUD game from the main
     * source, and gcd or ccd from the category source.
     */
    private var gameType: String = "gd"
    /**
     * -1 means unset. When elementId is set, it replaces categoryId as the category value in
     * analytics and in the feedback dialog. erefId is passed on to the category grid.
     */
    private var erefId: Int = -1
    private var elementId: Int = -1
    private var buyTag: String = "TryAndBuyPaymentRequest"
    private val logTag: String = GameDetailsActivity::class.java.simpleName
    /**
     * feedbackDelegate and feedbackViewModel both come from viewModels for the same class, so they
     * resolve to one DetailsGameViewModel instance in this activity's ViewModelStore.
     */
    private val feedbackDelegate by viewModels<DetailsGameViewModel>()
    internal val settingsViewModel: SettingsViewModel by viewModels()
    /**
     * Non-null while a loading dialog is up. hideLoadingDialog dismisses and clears it, so
     * showProgress can create a new one.
     */
    private var loadingDialog: LoadingDialogFragment? = null
    private fun show(view: View) = view.show()
    private fun hide(view: View) = view.hide()
    private fun setNoInternetVisible(visible: Boolean) {
        // Hiding uses GONE, so the no-internet view also gives up its layout space.
        if (visible) binding!!.noInternetLayout.root.visibility = View.VISIBLE
        else binding!!.noInternetLayout.root.visibility = View.GONE
    }

 /**
  * Set when the Try & Buy label is clicked. onActivityResult counts one played try only when this
  * is true, the play text reads Try & Buy and a positive game id came back. It then clears the
  * flag, so one session counts once.
  */
 private var buyEnabled: Boolean = false
 /**
  * Set by onKey when SPACE or DPAD_CENTER comes from a gamepad source on play, or by
  * onPlayTryAndBuy. Like gamepadCheckSkipped, it lets proceedToGamePlay launch the game.
  */
 private var cloudPlayActive = false
    /**
     * True only when the screen was opened from a RecommendedGameItem. It is sent as
     * is_recommendedgame with the web game launch.
     */
    private var favoriteFlag: Boolean = false
 /**
  * Read with !! by the buy, subscribe and play decisions and by the payment calls, so those paths
  * need a completed details load. onDestroy clears it.
  */
 private var currentGameDetails: GameDetails? = null
 /**
  * Works out the free plays left on a background thread, then shows the dialog on the main thread.
  * Example: a free_trail_limit of 3 with a stored played_count of 1 leaves 2. With no stored row,
  * or a row whose gameId is not positive, all 3 remain.
  */
 private fun showTryAndBuyDialog() {
  CoroutineScope(Dispatchers.Default).launch {
   val model = eventTracker.isTryAndBuyGame(gameDetails?.game?.id!!)
   if (gameDetails != null) {
    var remainingCount: Int = gameDetails!!.game.free_trail_limit
    if (model != null && model.gameId > 0) {
     remainingCount = gameDetails!!.game.free_trail_limit - model.played_count
    }


    // For a NATIVE game whose package is not installed, the dialog is asked to show its install
    // button.
    var isNativeInstall=false

    if (gameDetails?.game_platform.equals("NATIVE", true)) {
     if (!Common.isPackageInstalled(this@GameDetailsActivity, gameDetails!!.jsonMemberPackage)
     ) {

      isNativeInstall=true
     }

    }

    withContext(Dispatchers.Main) {
     tryAndBuyDialogShower(remainingCount, isNativeInstall)
    }
   }
  }
 }
 private fun startMainActivity(context: Context){
  val i = Intent(context, MainActivity::class.java)
  context.startActivity(i)
 }
 /**
  * Registers observers tied to this activity's lifecycle. Feedback questions open the rating
  * dialog, the rate flag is only logged, and the how-to-connect response opens the guide. Error
  * codes 401, 403 and 404 from either request send the user to login and close the screen.
  */
 private fun subscribeObservers() {
  feedbackDelegate.gamePlayFeedback.observe(this, { result: ApiResult<GameFeedBackQuestionsresponse>? ->
   when (result) {
    is ApiResult.Success -> {
     // Only the first question is shown, and an empty list shows nothing.
     if (result.data.feedbackQuestion.size > 0) {
      val question: FeedbackQuestion = result.data.feedbackQuestion[0]
      if (question != null) {
       val dialog = GameRatingDialog()
       val bundle = Bundle()
       bundle.putParcelable("feedback", question)
       bundle.putInt("gameId", gameId)
       val isRateUs: Boolean = canRateLiveData.value ?: false
       bundle.putBoolean("isRateUs", isRateUs)
       // CAT is elementId when it is set, else categoryId. For example, elementId 12 gives 12, and
       // elementId -1 with categoryId 5 gives 5.
       bundle.putString("CAT", (if (elementId != -1) elementId else categoryId).toString())
       dialog.arguments = bundle
       // Not cancelable, so back presses and outside taps do not dismiss the dialog.
       dialog.isCancelable = false
       dialog.show(supportFragmentManager, "")
      }
     }
    }
    is ApiResult.Error -> {
     val responseCode = result.responseCode
     if (responseCode == 401 || responseCode == 403 || responseCode == 404) {
      Common.navigateToLoginAndExit(this)
     }
    }
    is ApiResult.Loading -> {

    }
    null -> {}
   }
  })
  canRateLiveData.observe(this, { isRateFirstTime ->
   Log.d(logTag, "subscribeObserver:isRateFirstTime $isRateFirstTime")
  })
  settingsViewModel.getHowToConnect().observe(this, { result: ApiResult<HowToConnectRes>? ->
   when (result) {
    is ApiResult.Success -> {
     // supportLauncher is a suspend function, so it runs inside a main-thread coroutine.
     CoroutineScope(Dispatchers.Main).launch {
      supportLauncher(result)
     }
    }
    is ApiResult.Error -> {
     val responseCode = result.responseCode
     if (responseCode == 401 || responseCode == 403 || responseCode == 404) {
      Common.navigateToLoginAndExit(this)
     }
    }
    is ApiResult.Loading -> {

    }
    null -> {}
   }
  })
 }
 /**
  * Runs on Default. A game already in my-games only has its last-played and other timestamps
  * refreshed. Otherwise the game is inserted, copying the download id and status from the
  * downloading table when the package is there, so a running download keeps its record. The
  * category is the first one, or empty.
  */
 private fun updateLastPlayedTimeStamp() {
  CoroutineScope(Dispatchers.Default).launch {
   var downloadId: Long = 0
   var status = 0
   // A game already in the list only gets its timestamps refreshed; otherwise it is inserted
   if (eventTracker.isExistMyGame(gameDetails!!.game.id)) {
    val timeStamp = DateTimeUtils.getCurrentTimeStamp()
    eventTracker.updateDataByLastPlayTime(timeStamp, gameDetails?.game?.id!!)
    eventTracker.updateAlltimeStamp(gameDetails?.game?.id!!)
   } else {
    val hasData = eventTracker.isExistDownloading(gameDetails!!.jsonMemberPackage)
    if (hasData) {
     val model = eventTracker.getDownloadingModel(gameDetails!!.jsonMemberPackage)
     downloadId = model?.download_id?:0
     status = model?.status?:0
    }
    eventTracker.insertGame(
     gameDetails!!.game.name,
     gameDetails!!.icon,
     gameDetails!!.livePlayUrl,
     gameDetails!!.categories.firstOrNull()?.category?.name ?: "",
     gameDetails!!.game.vendor.name,
     gameDetails!!.game_platform,
     gameDetails!!.jsonMemberPackage,
     gameDetails!!.banner,
     gameDetails!!.game.id,
     true,
     status,
     downloadId,
     true, gameDetails!!.apkSize, DateTimeUtils.getCurrentTimeStamp()
    )
   }
  }
 }
 /**
  * Opens the leaderboard with the details and the platform. Offline it records pageIndex 4, so
  * retry opens it again.
  */
 private fun openLeaderBoard() {
  val isConnected = NetworkUtils.isInternetConnected()
  if (isConnected) {
   val i = Intent(this, LeaderBoardActivity::class.java)
   i.putExtra("gameDetails", gameDetails)
   i.putExtra("game_plateform", gamePlatform)
   startActivity(i)
  } else {
   pageIndex = 4
   setNoInternetVisible(true)
  }
 }
 /**
  * Starts the web game like launchLivePlay but takes the token from SingletonData. When the
  * singleton has none, it builds a CDNTokenModel from the cdn_token and cdn_token_expiry
  * preferences and stores it there, so later launches reuse it.
  */
 private fun openGameView(){
  if (NetworkUtils.isInternetConnected()) {
   val intent = Intent(this, GameViewActivity::class.java)

   Log.d(logTag,
    "checkForLivePlay SingletonData.getInstance().cdnToken " + SingletonData.getInstance().cdnToken
   )
   var newLivePlayUrl=""
   if (SingletonData.getInstance().cdnToken != null) {
    newLivePlayUrl =
     gameDetails!!.livePlayUrl + "index.html?" + "AkaToken=" + SingletonData.getInstance().cdnToken.cdn_token
   } else {
    try {
     val cdnToken = preferenceManager?.getString("cdn_token")
     val cdnTokenExpiry: Int = preferenceManager!!.getString("cdn_token_expiry").toInt()
     val cdnTokenModel = CDNTokenModel(cdnTokenExpiry, cdnToken)
     SingletonData.getInstance().cdnToken = cdnTokenModel
     Log.d(logTag, "checkForLivePlay cdnToken $cdnToken")
     newLivePlayUrl = gameDetails!!.livePlayUrl + "index.html?" + "AkaToken=" + cdnToken
    } catch (ex: JSONException) {
     Log.e(logTag, "JSONException checkForLivePlay: " + ex.message)
    } catch (e: Exception) {
     Log.e(logTag, "Exception checkForLivePlay : " + e.message)
     return
    }
   }
   Log.d(logTag, "onClick: NewLivePlayURL for viewPager IS $newLivePlayUrl")
   intent.putExtra("gameId", gameDetails!!.game.id)
   intent.putExtra("gameName", gameDetails!!.game.name)
   intent.putExtra("gameStartTime", System.currentTimeMillis())
   intent.putExtra("gamePlayUrl", newLivePlayUrl)
   intent.putExtra("type", "game")
   intent.putExtra("PACKAGE_NAME", gameDetails!!.jsonMemberPackage)
   intent.putExtra("AD_SPOT_ID", gameDetails!!.ad_spot_id)
   // Tells the game screen whether the game came from a recommendation.
   intent.putExtra("is_recommendedgame", favoriteFlag)
   startActivityForResult(intent, 2)
   Common.sendLaunchStateBroadcast(this, gameDetails!!.game.id, "started")

  }else{
   // pageIndex 2 makes the retry button call openGameView again.
   pageIndex=2
   setNoInternetVisible(true)
  }
 }

    /**
     * Set in setData when the supported controllers include the app controller name.
     * proceedToGamePlay opens the gamepad-only dialog for such a game when neither Gamepad nor
     * Remote is listed.
     */
    private var hasJioHomeApp = false
    private var usingGamepad = false
    var deepLinkUrl: String = ""
    var sourcePage: String? = null
    private var flagListener: FlagListener? = null
    private var notificationModel: NotificationModel? = null
    private var closeAfterRemoval: Boolean = false
    /**
     * Loads the cloud config on IO and passes its gamePlayFeedback to onFeedBack on the main
     * thread. A null config shows nothing.
     */
    private fun checkCloudGamePlayback() {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                val cloudHandler = eventTracker.getWelreVelConfig()
                withContext(Dispatchers.Main) {
                    cloudHandler?.let { onFeedBack(it.gamePlayFeedback) }
                }
            }
        } catch (exception: Exception) {
            Log.d(logTag, "getControlbackFromCloudGamePlay ex1:" + exception.localizedMessage)
        }
    }
    /**
     * Removes every plus sign and parses the rest. Examples: 18+ gives 18 and 7 gives 7. Text that
     * is not a number, or a null gameDetails, gives -1 because the exception is swallowed.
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
     * Called when the preroll closes or fails to load, so the game starts in either case. The ad
     * view is destroyed, its container hidden and proceedToGamePlay run.
     */
    private fun handlePrerollAdClose(view: JioAdView?) {
        Log.d("tester", "handlePrerollAdClose")
        view?.onDestroy()
        binding?.prerollAdContainer?.visibility = View.GONE
        proceedToGamePlay()
    }
    /**
     * true hides the details and arms the grid tag, so a single UP at the grid's first row brings
     * them back. false just shows the details.
     */
    private fun setNextDetailsVisible(visible: Boolean) {
        if (visible) {
            binding!!.detailsLayout.visibility = View.GONE
            screenshotsFragment?.verticalGridView?.tag = "nextVisibleDetails"
        } else {
            binding!!.detailsLayout.visibility = View.VISIBLE
        }
    }
    /**
     * Collects input devices whose sources contain every SOURCE_GAMEPAD bit, each id once. It
     * returns true if at least one is found, so a plain keyboard or D-pad remote does not count.
     */
    private fun hasGamepadConnected(): Boolean {
        val gamepadDevices = ArrayList<Int?>()
        val devices = InputDevice.getDeviceIds()
        for (deviceId in devices) {
            val device = InputDevice.getDevice(deviceId)
            Log.d(logTag, " connected controller 1 " + ((device!!.sources and InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD))
            Log.d(logTag, " connected controller 2 " + ((device.sources and InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK))
            Log.d(logTag, " connected controller sources " + device.sources)
            if ((device.sources and InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
                if (!gamepadDevices.contains(deviceId)) {
                    gamepadDevices.add(deviceId)
                }
            }
        }
        return gamepadDevices.isNotEmpty()
    }
    /**
     * Called with the outcome of the toggle, and the status is kept for the back result. The label
     * follows the message: the removal message, in any letter case, shows Favourite, and any other
     * message shows Unfavourite. The label update is posted to the main thread.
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
     * True only when currentGameDetails has a subscription that allows both subscribing and
     * buying. setData then shows both the subscribe and the buy buttons.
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
     * Opens the remote settings screen through a custom URI. If nothing handles it, the exception
     * is ignored.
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
     * Takes the game id from the gameId query parameter; for example, ?gameId=42 gives 42. It sets
     * searchType to LAUNCH, so setData starts the game once the details load. A URL without that
     * parameter keeps the current id. analytics must exist here, and onCreate creates it before
     * calling this.
     */
    fun openGameDetailsLink(url: String?, isfrompatrol: Boolean) {
        if (url != null) {
            val uri: Uri = Uri.parse(url)
            val gameId = uri.getQueryParameter("gameId")
            if (gameId != null) this.gameId = gameId.toInt()
            this.searchType = "LAUNCH"
            analytics!!.markDeepLinkOpen("DetailScreen", url, "", ScreenStatus.NEW)
            isGameLoaded = true
        }
    }
    /**
     * Logs the launch, then picks one of four outcomes in order. A game that lists the app
     * controller but neither Gamepad nor Remote, reached by a non-D-pad key, opens the
     * gamepad-only dialog. When Remote is accepted or cloudPlayActive is set, the game starts for
     * its platform. Otherwise a connected gamepad gets a toast asking to use it, and with no
     * gamepad the full connect dialog opens.
     */
    fun proceedToGamePlay()
    {
        Log.d(logTag, "proceedToGamePlay: ")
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

        if (!gameLoaded && hasJioHomeApp && canLaunchNative && !cloudPlayActive && !gamepadCheckSkipped) {
            Log.d(logTag, "proceedToGamePlay:2 ")
            showGamePadDialog(true)
            return
        }
        // Worked case: controllers Gamepad and Remote set gamepadCheckSkipped, so a remote OK
        // press launches here. With Gamepad only, a remote press skips this block and reaches the
        // toast or the dialog below. A gamepad DPAD_CENTER sets cloudPlayActive in onKey and
        // launches.
        if(gamepadCheckSkipped || cloudPlayActive) {
            Log.d(logTag, "proceedToGamePlay:3 ")
            if (gamePlatform != null) {
                // The my-games record is updated before any platform branch, including for a
                // NATIVE game that then returns because it has no size info.
                updateLastPlayedTimeStamp()
                if (gamePlatform.equals("HTML", true)) {
                    openGameView()
                } else if (gamePlatform.equals("NATIVE", true)) {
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
                        // On IO, this opens a native session and saves the game as recently
                        // played. For a Try & Buy game opened by a deep link, it also adds one to
                        // played_count and stores the new count.
                        CoroutineScope(Dispatchers.IO).launch {
                            analytics!!.createNativeGameSession(
                                System.currentTimeMillis() / 1000,
                                "" + gameDetails?.game?.id!!, closeAfterRemoval
                            )
                            RecentlyPlayedHelper.saveRecentlyPlayed(
                                gameDetails?.game?.id!!,
                                this@GameDetailsActivity,
                                eventTracker
                            )

                            if (isGameLoaded && binding?.tryAndBuyText?.text.toString() == "Try & Buy") {
                                adShown = false
                                gameDetails?.played_count = gameDetails?.played_count!! + 1
                                eventTracker.insertOrUpdateTryAndBuyGameWithUpdatedPlayCount(gameDetails?.game?.id!!, gameDetails?.played_count!!)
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
                    // Cloud games go through showContentAlert, which checks the age rating before
                    // streaming.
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


    private var selectedIndex: Int = 0
    private val feedbackViewModel: DetailsGameViewModel by viewModels()
    // Binds the game details to the screen and picks the buy, subscribe or play buttons to show
    @SuppressLint("SuspiciousIndentation")
    fun setData(details: GameDetails?) {

        // A zero id binds nothing. onGameDetailsLoaded handles that case by finishing the screen.
        if (details!!.game.id != 0){
            // Any exception from here on is logged and stops the bind. Everything after the
            // failing line is left unbound, which can include the buttons, the controllers and the
            // LAUNCH/play handling.
            try {
            gamePlatform = details.game_platform


            binding!!.installButton.isFocusable = true
            binding!!.installButton.isFocusableInTouchMode = true
            binding!!.installButton.isEnabled = true
            // The same background drawable serves as the placeholder and the error image. No disk
            // cache and a low priority are requested.
            val options: RequestOptions = RequestOptions().placeholder(R.drawable.game_details_bg)
                .error(R.drawable.game_details_bg)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.LOW)
            Glide.with(binding!!.rootLayout.context)
                .load(details.icon).apply(options).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {

                        try {
                        if (binding!=null && binding!!.rootLayout!=null) {
                            run {
                                val backgroundImage: Drawable = LayerDrawable(
                                    arrayOf<Drawable?>(
                                        resource,
                                        ContextCompat.getDrawable(
                                            binding!!.rootLayout.context,
                                            R.drawable.gradient_home_bg
                                        )
                                    )
                                )
                                binding!!.rootLayout.background = backgroundImage
                            }
                            }

                    }catch (e:Exception){
                            Log.d(this@GameDetailsActivity.logTag, "" + e.message)
                        }
                    }

                    // Nothing is done when the load is cleared, so the last background stays set.
                    override fun onLoadCleared(drawable: Drawable?) {}
                })




            binding!!.ageRating.text = details.game.age_rating
            if (gamePlatform != null) {
                binding!!.platformName.text = gamePlatform
            }
            // A null or blank rating hides both the rating view and its label.
            if (details.game.game_rating.isNullOrBlank()) {
                binding!!.gameRating.visibility = View.GONE
                binding!!.gameRatingName.visibility = View.GONE
            } else {
                binding!!.gameRatingName.text = details.game.game_rating
            }
            // Only the first category is used. An empty categories list keeps the previous values.
            categoryId = details.categories.firstOrNull()?.category?.id ?: categoryId
             categoryName = details.categories.firstOrNull()?.category?.name ?: categoryName




                // Shows the label of the user's subscription level
                binding?.labels?.removeAllViews()
                // The labels are cleared first, so repeated binds do not stack them. Only a level
                // whose name equals the user's level_name gets a label, so an empty level_name
                // adds none.
                currentGameDetails?.user_subscription?.level_list?.forEach { tag ->
                        if (tag != null) {
                            if (!currentGameDetails?.user_subscription?.level_name.isNullOrEmpty() && tag.name.equals(currentGameDetails?.user_subscription?.level_name)){
                                val inflater = LayoutInflater.from(this)
                                val subLebelItem =
                                    inflater.inflate(R.layout.sub_lebel_item, binding?.labels, false)

                                val lebeltext: TextView =
                                    subLebelItem.findViewById<View>(R.id.lable_text) as TextView
                                lebeltext.text = tag.name

                                binding?.labels?.addView(subLebelItem)
                            }
                        }

                }

            // A game is locked when the subscription is not playable, not free and not purchased.
            // The three offers are tried in order: subscribe and buy together, buy only, then
            // subscribe only. The checks read currentGameDetails, which onGameDetailsLoaded sets
            // to this same object before calling setData. A locked game that matches none keeps
            // its earlier buttons.
            if (!isPlayable(details) && !details.user_subscription.is_free && !isPurchased(details)) {

                    // open the sub flow

                    if (isSubscriptionPurchasable()) {
                        binding?.subscribeButton?.let{show(it)}
                        binding?.playButton?.let{hide(it)}
                        binding?.favouriteButton?.let{hide(it)}
                        binding?.installButton?.let{hide(it)}
                        binding?.secondaryButton?.let{hide(it)}
                        show(binding!!.buyGameButton)
                        binding!!.buyGameButton.requestFocus()

                        // Without a free trial the buy button shows the price; for example, a
                        // price of 99 gives Buy @ Rs 99. With a free trial, the play counts are
                        // synced on IO, and the sync then sets the Try & Buy label on
                        // tryAndBuyButton.
                        if (details.directPurchasePricing != null) {
                            if (details.game.free_trail)
                            {
                                Log.d(logTag, "setData: game plat21"+details.directPurchasePricing)
                                // free trail
                                CoroutineScope(Dispatchers.IO).launch {
                                    playedCountSync(details)
                                }
                            }else{
                                Log.d(logTag, "setData: game plat22"+details.directPurchasePricing)
                                binding!!.buyGameButton.text ="Buy @ Rs "+details.directPurchasePricing.price
                            }

                        }
                    } else if (canBuyGame()) {
                        // open the buy game flow

                        binding?.subscribeButton?.let{hide(it)}
                        binding?.playButton?.let{hide(it)}
                        binding?.favouriteButton?.let{hide(it)}
                        binding?.installButton?.let{hide(it)}
                        binding?.secondaryButton?.let{hide(it)}
                        show(binding!!.buyGameButton)
                        binding!!.buyGameButton.requestFocus()
                        if (details.directPurchasePricing != null) {
                            if (details.game.free_trail)
                            {
                                Log.d(logTag, "setData: game plat21"+details.directPurchasePricing)
                                // free trail
                                CoroutineScope(Dispatchers.IO).launch {
                                    playedCountSyncRetry(details)
                                }
                            }else{
                                Log.d(logTag, "setData: game plat22"+details.directPurchasePricing)
                                binding!!.buyGameButton.text ="Buy @ Rs "+details.directPurchasePricing.price
                            }

                        }
                    } else if (canSubscribe()) {
                        // open the subscribe game flow
                        binding?.subscribeButton?.let{show(it)}
                        binding?.playButton?.let{hide(it)}
                        binding?.favouriteButton?.let{hide(it)}
                        binding?.installButton?.let{hide(it)}
                        binding?.secondaryButton?.let{hide(it)}
                        hide(binding!!.buyGameButton)
                        binding!!.subscribeButton.requestFocus()
                    }
            }


            else {
                // play/ update/install game
                binding!!.buyGameButton.visibility = View.GONE
                binding!!.subscribeButton.visibility = View.GONE
                // Unlocked games: an empty platform shows play, favourite and install, while HTML
                // and CLOUD show only play and favourite. Any other platform, NATIVE included,
                // keeps whatever visibility those buttons had.
                if (gamePlatform.equals("", true)) {
                    binding!!.playButton.visibility = View.VISIBLE
                    binding!!.favouriteButton.visibility = View.VISIBLE
                    binding!!.installButton.visibility = View.VISIBLE
                    binding!!.playButton.requestFocus()
                } else if (gamePlatform.equals("HTML", true)) {
                    binding!!.playButton.visibility = View.VISIBLE
                    binding!!.favouriteButton.visibility = View.VISIBLE
                    binding!!.installButton.visibility = View.GONE
                    binding!!.playButton.requestFocus()
                } else if (gamePlatform.equals("CLOUD", true)) {
                    binding!!.playButton.visibility = View.VISIBLE
                    binding!!.favouriteButton.visibility = View.VISIBLE
                    binding!!.installButton.visibility = View.GONE
                    binding!!.playButton.requestFocus()
                }
            }
            binding!!.gameName.text = details.game.name
            binding!!.vendorName.text = details.game.vendor.name

            if (details.game.description.length > 355) {

                // Long descriptions are cut and end in a highlighted "show more"
                val str = details.game.description.substring(0, 355)
                // Worked case: a 400-character description keeps 355 characters plus the
                // 13-character suffix, 368 in all. The dots and the space take indexes 355 to 358,
                // so the blue span from 359 to the end covers exactly show more. onKey looks for
                // that text before moving focus up to the description.
                val mystring = str + "... show more"
                val toSpan: Spannable = SpannableString(mystring)
                toSpan.setSpan(
                    ForegroundColorSpan(Color.BLUE), 359, toSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding!!.gameDescription.text = toSpan
            } else {

                binding!!.gameDescription.text = details.game.description
            }
            binding!!.textSwitcher.visibility = View.GONE
            binding!!.extraInfo.visibility = View.GONE
            // Cloud games hide the rate button and both rating views.
            if (gamePlatform != null && gamePlatform.equals("CLOUD", true)) {
                hide(binding!!.rateThisGame)
                hide(binding!!.gameRating)
                hide(binding!!.gameRatingName)
            }
            Log.d("ADAPTER", "setData: " + details.isIs_favorite)

            // A null user_details or a null is_favorite shows the button as "Favourite".
            if (details.user_details?.is_favorite == true) {
                binding!!.favouriteButton.text = "Unfavourite"
            } else {
                binding!!.favouriteButton.text = "Favourite"
            }
            // The multiplayer, pricing type and in-app purchase labels come straight from flags.
            // The in-app label is set INVISIBLE, not GONE, so it keeps its space.
            if (details.isIs_multi_player) binding!!.playerMode.text = "Multiplayer" else binding!!.playerMode.text =
                "Single Player"
            if (details.isPaid) binding!!.pricingType.text = "Premium" else binding!!.pricingType.text =
                "Free To Play"
            if (details.game.include_iap) binding!!.inAppPurchase.visibility =
                View.VISIBLE else binding!!.inAppPurchase.visibility = View.INVISIBLE



                // Worked case: controllers Gamepad and Remote give the text Gamepad, Remote and
                // set both gameLoaded and gamepadCheckSkipped. These flags are only ever set to
                // true. A missing or empty list shows Remote and skips the gamepad check.
                val size: Int = details.game?.supported_controller?.size ?: 0
                if (size > 0) {
                    var supportedNames = ""
                    details.game?.supported_controller?.forEachIndexed { index, it ->
                        Log.d(logTag, "setData:supportedController?.name ${it?.name}")
                        when(it?.name){
                            "JioHome App" -> hasJioHomeApp = true
                            "Gamepad" -> gameLoaded = true
                            "Remote" -> gamepadCheckSkipped = true
                        }
                        // The separator is left off after the last index, which is the size minus
                        // one.
                        supportedNames += (it?.name+"${if(index == details.game?.supported_controller?.size!!.minus(1)) {
                        ""
                    } else {
                        ", "
                    }}")

                    }
                    binding!!.supportedControllers.text = supportedNames
                }else{
                    binding!!.supportedControllers.text="Remote"
                    gamepadCheckSkipped=true
                }

            showViews()

            Log.d(logTag, "setData: searchType:$searchType")
            // searchType is used once. It starts handleGamePlatform for LAUNCH or play and is then
            // cleared, so a later rebind, such as the one after a purchase result, does not start
            // the game again.
            if (searchType != null) {
                if (searchType.equals("LAUNCH", true) || searchType.equals("play", true)) {

                    handleGamePlatform(currentGameDetails)

                }
                searchType = null
            }
        }catch (e:Exception){
            Log.e(logTag, "setData: " + e.message)
        }
        }
    }
    
    private var detailsLoaded = false
    private var focusRestored = false
    private var launchSection: String? = null
    private var itemAllModel: ItemAllModel? = null
    private var gamesItem: GamesItem? = null
    private var deeplinkUrl: String? = null
    private var deeplinkType: String? = null
    private var sectionName: String? = null
    private var position = 0
    private var itemPosition = 0
    /**
     * Shows the placeholder layout with a fixed message and icon, hides its secondary icon and
     * focuses its action button.
     */
    fun setupPlaceholder() {
        binding?.placeholderLayout?.container?.visibility = View.VISIBLE
        binding?.placeholderLayout?.message?.text = "ggg"
        binding?.placeholderLayout?.icon?.setImageResource(R.drawable.my_game_icon)

        binding?.placeholderLayout?.secondaryIcon?.visibility = View.GONE
        binding?.placeholderLayout?.actionButton?.visibility = View.VISIBLE
        binding?.placeholderLayout?.actionButton?.requestFocus()
    }
    /**
     * The qualified name calls the package-level syncAnalyticsData. An unqualified call would
     * resolve to this member and call itself.
     */
    fun syncAnalyticsData() {
        CoroutineScope(Dispatchers.IO).launch {
            com.galsavik.jiogamestv.detailsactivity.syncAnalyticsData()
        }
    }

    /**
     * Creates an instream video ad for the spot id and caches it. When it is prepared, the ad's
     * view is added to the container and loaded. Closing and failing both go through
     * handlePrerollAdClose, which starts the game, so play follows the ad in either case.
     */
    fun loadPrerollAd(adspotid: String) {
        val jioAdView =
            JioAdView(this@GameDetailsActivity, adspotid, JioAdView.AD_TYPE.INSTREAM_VIDEO)
        jioAdView?.setAdListener(object : JioAdListener() {
            override fun onAdClosed(adView: JioAdView, skipped: Boolean, completed: Boolean) {
                Log.d("manoj", "gamer onAdClose:")
                handlePrerollAdClose(adView)


            }

            override fun onAdFailedToLoad(adView: JioAdView, adError: JioAdError) {
                Log.d("manoj", "gamer onAdError " + adError)
                handlePrerollAdClose(adView)
            }

            override fun onAdMediaEnd(adView: JioAdView) {
                Log.d("manoj", "gamer onAdMediaEnd")
            }

            override fun onAdMediaStart(adView: JioAdView) {
                Log.d("manoj", "gamer onAdMediaStart")
            }

            override fun onAdPrepared(adView: JioAdView) {
                if (adView != null) {
                    Log.d("manoj", "gamer onAdReady ")
                    binding?.adContainer?.addView(adView?.adView)
                    adView?.loadAd()
                }
            }

            override fun onAdRender(adView: JioAdView) {

            }
        })

        jioAdView?.enableMediaCaching(JioAds.MediaType.ALL)
        jioAdView?.cacheAd()

        // When details are loaded, the game's package name is passed to the ad view.
        currentGameDetails?.let {
            it.jsonMemberPackage?.let { it1 ->
                Log.d("manoj", "preroll gameDetail set packgameid  " + it1)
                jioAdView?.setPackageName(it1)

            }
        }
        binding?.adContainer?.visibility = View.VISIBLE
    }
    /**
     * dismissAllowingStateLoss lets the dialog close even after the state has been saved. Clearing
     * the field lets showProgress create a fresh dialog next time.
     */
    fun hideLoadingDialog() {
        if (loadingDialog != null) {
            (loadingDialog as LoadingDialogFragment).dismissAllowingStateLoss()
            loadingDialog = null
        }
    }
    fun getCategoryId(): Int {
        return categoryId
    }
    // Handles the search key event
    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only a SEARCH key-down is consumed, and it opens the search screen. Every other event,
        // DPAD_UP included, goes to the default dispatch.
        return if ((event.keyCode == KeyEvent.KEYCODE_SEARCH) && event.action == KeyEvent.ACTION_DOWN) {
            val intent = Intent(this, SearchActivity::class.java)

            startActivity(intent)


            true
        } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {

            if (event.action == KeyEvent.ACTION_DOWN) {

            } else if (event.action == KeyEvent.ACTION_UP) {
            }
            super.dispatchKeyEvent(event)
        } else {
            super.dispatchKeyEvent(event)

        }
    }

    /**
     * Called for the try-and-buy dialog's play choice. It reloads played_count from the database
     * on IO, sets the two launch flags and simulates a play-button click, which runs the preroll
     * or proceedToGamePlay. The database read is launched but not awaited, so the click can run
     * before played_count changes.
     */
    override fun onPlayTryAndBuy(cloudPlay: Boolean, favourite: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val tryAndBuyIds = getGameDetails()?.game?.id?.let {
                    eventTracker.isTryAndBuyGame(it)
                }
                tryAndBuyIds?.let {
                    withContext(Dispatchers.Main) {
                        gameDetails?.played_count = it.played_count
                    }
                }
            } catch (e: Exception) {
            }

        }

        this.cloudPlayActive = cloudPlay
        this.isFavouriteBusy = favourite
        binding?.playButton?.callOnClick()
    }
    // Fetches the cloud games config (the repository's loadGameDetails) before a game opened by an intent is launched.
    private fun launchFromIntent() = feedbackDelegate.loadGameDetails(WeakReference(this), gameId, this, eventTracker)
    /**
     * These accessors expose private state to the package-level extension functions at the end of
     * the file, which cannot see the class's private members.
     */
    fun getElementId(): Int {
        return elementId
    }
    fun getScreenshotsFragment(): FragmentScreenshots? {
        return screenshotsFragment
    }
    fun getGameDetails(): GameDetails? {
        return gameDetails
    }
    fun getGameId(): Int {
        return gameId
    }
    /**
     * Loads the details through the view model, with this activity as the view. Offline it sets
     * pageIndex 1 for retry and shows the no-internet view. A screen opened from a notification,
     * marked by the NOTIF extra, finishes at once instead.
     */
    fun refreshGameStatus(isFavouriteBusy: Boolean) {
        if (FormatUtils.isInternetConnected()) {
            getDetailsViewModel().updateGameStatus(
                WeakReference(this),
                gameId,
                this,
                isFavouriteBusy
            )
        } else {
            val isStartedFromNotification = intent.getBooleanExtra("NOTIF", false)
            pageIndex = 1
            setNoInternetVisible(true)
            if (isStartedFromNotification) {
                finish()
            }
        }
    }
    fun getEventTracker(): MainFragmentDBSource {
        return eventTracker
    }
    fun getPreferenceManager(): MyPreferenceManager? {
        return preferenceManager
    }
    fun getLogTag(): String {
        return logTag
    }
    override fun showProgress() {
        try {
            // A dialog not yet dismissed stays up: showing the same instance again before its
            // first show has run threw "Fragment already added". Errors from show are ignored.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogFragment()
                loadingDialog?.show(supportFragmentManager, LoadingDialogFragment::class.simpleName)
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Exceptions while dismissing are ignored.
     */
    override fun hideProgress() {
        try {
            hideLoadingDialog()
        } catch (e: Exception) {
        }
    }
    fun getAnalytics(): Tracker? {
        return analytics
    }
    /**
     * Only starts the fetch. The getHowToConnect observer registered in subscribeObservers opens
     * the guide when the response arrives.
     */
    override fun onHowToConnect() {
        try {
            settingsViewModel.fetchHowToConnect()

        } catch (e: Exception) {
        }
    }
    fun getDetailsViewModel(): DetailsGameViewModel {
        return feedbackDelegate
    }
    /**
     * Handles three results. Request 3 with RESULT_OK either starts a NATIVE payment, when the
     * data holds a buy key, or rebinds the details. Request 2 is the game-session return from
     * every launch on this screen. Request 555 is the early-access screen, whose JSON goes to
     * onRatingJson. Every exception is swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            Log.d(logTag, "${requestCode}Request Code and Result Code $resultCode")
            if (requestCode == 3 && resultCode == RESULT_OK) {
                val isPurchased: Boolean =
                    (data != null) && (data.extras != null) && data.extras!!.containsKey("buy")
                if (isPurchased) {
                    // The payment runs only for NATIVE games. A buy result for any other platform
                    // does nothing.
                    if (currentGameDetails?.game_platform != null && currentGameDetails?.game_platform.equals(
                            "NATIVE",
                            ignoreCase = true
                        )
                    ) {
                        val directPurchasePricing = currentGameDetails!!.directPurchasePricing
                        getDetailsViewModel().makePayment(
                            gameDetails!!.game.id,
                            directPurchasePricing.price,
                            0.0,
                            this
                        )
                    }
                } else {
                    // Without a buy key, the current details are bound again unchanged.
                    setData(currentGameDetails)
                }
            } else if (requestCode == 2 && resultCode == RESULT_OK) {
                if (data != null) {
                    // The returned gameId, 0 when missing, drives the recently-played record, the
                    // close analytics and the stopped broadcast.
                    RecentlyPlayedHelper.saveRecentlyPlayed(
                        data.getIntExtra("gameId", 0),
                        this,
                        eventTracker
                    )
                    Log.d(logTag, "gameId:" + data.getIntExtra("gameId", 0))

                    analytics!!.markGameClose("" + data.getIntExtra("gameId", 0))
                    Common.sendLaunchStateBroadcast(
                        this,
                        data.getIntExtra("gameId", 0),
                        "stopped"
                    )

                    // Worked case: a Try & Buy session for a game with played_count 1 stores 2 and
                    // clears buyEnabled. The next return then does not count again unless Try &
                    // Buy is chosen again.
                    if (buyEnabled && binding?.playButtonText?.text.toString() == "Try & Buy" && data.getIntExtra(
                            "gameId",
                            0
                        ) > 0
                    ) {
                        buyEnabled = false

                        if (gameDetails != null) {
                            gameDetails?.played_count = gameDetails?.played_count!! + 1
                        }


                        eventTracker.insertOrUpdateTryAndBuyGameWithUpdatedPlayCount(
                            gameDetails?.game?.id!!,
                            gameDetails?.played_count!!
                        )

                    }

                    // HTML games may ask for feedback after play. A stored time of 0 means the
                    // question was never asked: the time is set to now, the counter reset and the
                    // question fetched. A stored time on the same calendar day, compared as
                    // yyyyMMdd in the device time zone, fetches only while the counter is below 5.
                    // Any other day resets both values and fetches.
                    if (gameDetails?.game_platform.equals("HTML", ignoreCase = true)) {
                        if (gameDetails != null && gameDetails!!.can_rate_now == true && canRateLiveData.value == true) {
                            val prefs = preferenceManager
                            if (prefs != null) {
                                var rated = prefs.getLong("FeedBackLocalTime")
                                if (0.toLong() == rated) {
                                    prefs.putLong(
                                        "FeedBackLocalTime",
                                        System.currentTimeMillis()
                                    )
                                    prefs.putInt("FeedBackLocalCounter", 0)
                                    getDetailsViewModel().getGameFeedBackQuestion()
                                } else {

                                    var simoleDateformat: DateFormat = SimpleDateFormat("yyyyMMdd")
                                    if (simoleDateformat.format(Date(rated)).equals(
                                            simoleDateformat.format(
                                                Date(System.currentTimeMillis())
                                            )
                                        )
                                    ) {
                                        if (prefs.getInt("FeedBackLocalCounter") < 5) {
                                            getDetailsViewModel().getGameFeedBackQuestion()
                                        }
                                    } else {
                                        prefs.putLong(
                                            "FeedBackLocalTime",
                                            System.currentTimeMillis()
                                        )
                                        prefs.putInt("FeedBackLocalCounter", 0)
                                        getDetailsViewModel().getGameFeedBackQuestion()
                                    }
                                }
                            }
                        }
                    }
                    // Cloud games ask for post-play feedback only when the game screen returned
                    // isGSGame true.
                    if (gameDetails?.game_platform.equals("CLOUD", ignoreCase = true)) {
                        var isGSGame = data.getBooleanExtra("isGSGame", false)
                        if(isGSGame){
                        checkCloudGamePlayback()
                        }
                    }
                }
            } else if (resultCode == RESULT_OK && requestCode == 555) {
                if (data == null) {
                    return
                }
                // The early_access_response string is parsed and passed to onRatingJson. A missing
                // string does nothing.
                var goodResponse = data.extras!!.getString("early_access_response")
                if (goodResponse != null) {
                    onRatingJson(JSONObject(goodResponse))
                }
            }
        } catch (e: Exception) {
        }
    }
    /**
     * A visible connect dialog is dismissed first, and the back press stops there. Otherwise the
     * favourite state is returned when known and the screen closes. A screen opened by a deep link
     * with START_HOME set opens the main activity, clearing both the flag and the preference so
     * this happens once.
     */
    override fun onBackPressed() {
        Log.d(
            logTag,
            "onBackPressed: isFromDeeplink" + closeAfterRemoval + " pref:" + preferenceManager?.getBoolean(
                "START_HOME"
            )
        )
        try {
            if (arenaView != null && (arenaView?.isVisible == true)) {
                arenaView?.dismissAllowingStateLoss()
                arenaView = null
                return
            }
        } catch (e: Exception) {

        }
        if (isFavourite != null) {
            val returnIntent = Intent()
            returnIntent.putExtra("gameData", isFavourite)
            setResult(RESULT_OK, returnIntent)
        }
        super.onBackPressed()
        if (isTaskRoot) {
            finish()
        } else {
            if (closeAfterRemoval && preferenceManager!!.getBoolean("START_HOME")) {
                closeAfterRemoval = false
                startMainActivity(this)
                preferenceManager?.putBoolean("START_HOME", false)
                finish()
            }
        }

    }
    private var packageName: String? = null
    private val TAG: String = GameDetailsActivity::class.java.simpleName
    /**
     * Routes clicks by view id. Several ids share a branch, such as play and playButton or
     * btn_earlyaccess and earlyAccessButton.
     */
    override fun onClick(view: View) {
        when (view.id) {

            // Opens early access with request code 555. Its answer comes back through
            // onActivityResult to onRatingJson.
            R.id.btn_earlyaccess, R.id.earlyAccessButton -> {
                analytics?.insertAnalyticsData("", gameId.toString(), "aea", binding?.btnEarlyaccess?.text.toString(), "", "", "", "",  "", "cclk")
                val intent = Intent(this, JioGamesNowEarlyAccessActivity::class.java)
                intent.putExtra("GameDetailsActivity", true)
                startActivityForResult(intent, 555)
            }
            // NATIVE games ignore this button. A Try & Buy label opens the try-and-buy dialog. Any
            // other label starts the payment for the direct purchase price and logs a buy click.
            R.id.buyGameButton ->
                {
                if (!gamePlatform.equals("NATIVE", true)) {
                    if (binding?.buyGameButton?.text.toString() == "Try & Buy"){
                        buyEnabled = true
                        showTryAndBuyDialog()
                    }else{
                        buyEnabled = false
                        binding?.buyGameButton?.setTag(null)
                        val pricing = currentGameDetails!!.directPurchasePricing
                        feedbackDelegate.makePayment(gameDetails!!.game.id, pricing.price, 0.00, this)
                        analytics?.insertAnalyticsData("Purchase detail page", gameId.toString(), "gd_buy", "Buy", pricing.price, "","${if (elementId != -1) elementId else categoryId}", "", "", "clk")
                    }
                }
            }
            R.id.iv_refresh -> {
                Log.d(TAG, "onClick: refresh")
                // Retry the load belonging to the current page index
                when (pageIndex) {
                    1 -> {
                        refreshGameStatus(false)
                    }

                    2 -> {
                        openGameView()
                    }

                    3 -> {
                        fetchGameStatus()
                    }

                    4 -> {
                        openLeaderBoard()
                    }

                    else -> {
                        // pageIndex 0, or any value without a case, only hides the no-internet
                        // view.
                        setNoInternetVisible(false)
                    }
                }
            }
            // Opens the category grid with categoryId, or with elementId when categoryId is 0,
            // plus the eref id. isJGN is passed only when it is true.
            R.id.action ->{
                analytics?.insertAnalyticsData("${categoryName}", gameId.toString(), "gd_tag", "Tags", "${categoryName}/${if (elementId != -1) elementId else categoryId}", "1", "", "", "",  if(isAdVisible) "cclk" else "clk")
                val intent = Intent(this, VerticalGridViewActivity::class.java)
                intent.putExtra("id", (if (this.categoryId != 0) this.categoryId else this.elementId))
                intent.putExtra("coming_from","gamedetails")
                intent.putExtra("name", categoryName)
                intent.putExtra("eref_id", erefId)

                if(isAdVisible) intent.putExtra("isJGN", isAdVisible)
                startActivity(intent)
            }

            R.id.cancel_button -> {
                onBackPressed()
            }
            // Shows the full name and description in a dialog, with empty strings when the details
            // are not loaded.
            R.id.description ->{
                Log.d(TAG, "onClick:description ")
                val descriptionFragment = DescriptionFragment()
                val bnder = bundleOf()
                bnder.putString("gamename", gameDetails?.game?.name ?: "")
                bnder.putString("description", gameDetails?.game?.description ?: "")
                descriptionFragment.arguments = bnder
                descriptionFragment.show(
                   supportFragmentManager,
                    ""
                )
            }
            // The analytics key follows the current label: Favourite logs gd_fav and anything else
            // logs gd_unfav. The toggle itself is done by fetchGameStatus.
            R.id.favourite -> {
                analytics?.insertAnalyticsData("", gameId.toString(), "${if (binding?.favourite?.text.toString() == "Favourite") "gd_fav" else "gd_unfav"}", binding?.favourite?.text.toString(),
                        "", "", "${if (elementId != -1) elementId else categoryId}", "", "", if(isAdVisible) "cclk" else "clk")
                fetchGameStatus()
            }
            // An ad_spot_id containing preRollid= plays a preroll first. The spot id is the text
            // after the first marker, up to any second one; for example, preRollid=abc gives abc.
            // Otherwise the game starts straight away.
            R.id.play, R.id.playButton -> {
                val pricing = currentGameDetails!!.ad_spot_id
                if (pricing != null && pricing.isNotEmpty() && pricing.contains("preRollid=")) {
                    val results = pricing.split("preRollid=")
                    loadPrerollAd(results[1])
                } else {
                    proceedToGamePlay()
                }
            }
            // Uses the same daily throttle as the post-game check. A first rating stamps the time
            // and resets the counter, the same day allows a question only while the counter is
            // below 5, and a new day resets both. Without a preference manager the click does
            // nothing. When rating is not allowed, a thank-you toast is shown.
            R.id.rate_this_game ->{
                if (gameDetails != null &&  gameDetails!!.can_rate_now && canRateLiveData.value == true){

                    val timeFinal = preferenceManager?.getLong("FeedBackLocalTime") ?: return

                    if(timeFinal == 0L){
                        preferenceManager?.putLong("FeedBackLocalTime", System.currentTimeMillis())
                        preferenceManager?.putInt("FeedBackLocalCounter", 0)
                        feedbackDelegate.getGameFeedBackQuestion()

                    }else{
                        val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
                        val date1 = Date(timeFinal)
                        val date2 = Date(System.currentTimeMillis())

                        if(simpleDateFormat.format(date1) == simpleDateFormat.format(date2)) {
                            val localCounter = preferenceManager?.getInt("FeedBackLocalCounter")!!
                            Log.d("devuser", "rate_this_game counter ${localCounter}")

                            if (localCounter < 5) {
                                feedbackDelegate.getGameFeedBackQuestion()
                            }else{
                                Toast.makeText(this,"You have exceeded your daily rating limit, Please try later." , Toast.LENGTH_SHORT).show()
                            }
                        }else{
                            preferenceManager?.putLong("FeedBackLocalTime", System.currentTimeMillis())
                            preferenceManager?.putInt("FeedBackLocalCounter", 0)
                          feedbackDelegate.getGameFeedBackQuestion()
                        }
                    }

                }else{
                    Toast.makeText(this,"\t\tAlready Submitted.\nThanks for your feedback!" , Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private lateinit var screenTag: String
    /**
     * Order matters. The signed-out deep-link redirect comes first, then start-up work if needed,
     * then listeners and intent parsing. The page-view record and the details load only run once gameId
     * and gameType are known.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(logTag, "onCreate: Intent: " + intent.extras.toString())
        ApplicationController.setMainActivityName(GameDetailsActivity::class.toString())
        val binding = ActivityGameDetailsBinding.inflate(layoutInflater)
        this.binding = binding
        // Second reference to the same binding, read by onKey. onDestroy does not clear it.
        detailMainLayoutBinding = binding
        setContentView(binding.root)
        adapter = adapter
        screenshotsFragment = supportFragmentManager.findFragmentById(R.id.screenshot_fragment) as FragmentScreenshots?

        preferenceManager = MyPreferenceManager.getInstance(this)
        // Stays true until a launch source below has been recognised
        var callGlobalIntent = true
        // A VIEW intent from a signed-out user goes to the splash screen with the URI and the
        // action. finish() does not end onCreate, so the setup below still runs for this instance.
        if(intent.action!= null && (intent.action.equals(Intent.ACTION_VIEW, true))) {
            Log.d(logTag, "onCreateView: checking login for deeplink trigger")
            if (!preferenceManager!!.getBoolean("LOGGED_IN")) {
                // The INTENT_ACTION branch further down reads these same DATA and INTENT_ACTION
                // extras.
                val intent = Intent(this, SplashActivity::class.java)
                intent.putExtra("DATA", getIntent().data.toString())
                intent.putExtra("INTENT_ACTION", getIntent().action)
                startActivity(intent)
                finish()
            }
        }

        listener = this
        // A null app context means the process started on this screen, so the app-level setup is
        // done here: the context, preferences, analytics, the app-load time and a default cookie
        // handler.
        if(ApplicationController.getAppContext() == null)
        {
            ApplicationController.setAppContext(ApplicationController.getInstance().applicationContext)
            preferenceManager = MyPreferenceManager.getInstance(ApplicationController.getAppContext()!!)
            ApplicationController.getInstance().initAnalytics()
            analytics = Tracker.create(ApplicationController.getAppContext()!!, null, null)
            analytics?.markAppLoaded(System.currentTimeMillis())
            Log.d(logTag, "onCreate: TIMECHECK:Home loaded:${System.currentTimeMillis()}")
            preferenceManager?.putBoolean ("SPLASH_ACTIVITY", false)
            // For CookieManager initiation
            var manager = CookieHandler.getDefault() as CookieManager?
            // Install a persistent cookie store when no default handler is set
            if (manager == null)
            {
                // CookiePolicy.ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches
                // the server that sent them. PersistentCookieStore is used as the store.
                manager = CookieManager(
                    PersistentCookieStore(this),
                    CookiePolicy.ACCEPT_ORIGINAL_SERVER
                )
                CookieHandler.setDefault(manager)
            }
            // (The start-up use case it also ran on IO exists nowhere in the tree; ApplicationController.onCreate does that work.)
        }
        // analytics must exist before the intent branches, because openGameDetailsLink and
        // handleDeepLink use it with !!.
        if (analytics == null) {
            analytics = Tracker.create(ApplicationController.getAppContext()!!, null, null)
        }
        var fragment = this.getCurrentFocus()
        if(screenshotsFragment == fragment)   {
            Log.d(logTag, "onCreate: focused" + fragment?.isFocused)
        }

        // The observers and the grid key interceptor are registered before the intent is parsed.
        subscribeObservers()
        setupKeyInterceptor()
        binding.playButton.onFocusChangeListener = this
        binding.installButton.onFocusChangeListener = this
        binding.favoriteButton.onFocusChangeListener = this
        binding.uninstallButton.onFocusChangeListener = this
        binding.trailerButton.onFocusChangeListener = this
        binding.categoryButton.onFocusChangeListener = this
        binding.shareButton.onFocusChangeListener = this
        binding.readMoreButton.onFocusChangeListener = this
        binding.buyButton.onFocusChangeListener = this
        binding.noInternetLayout.retryButton.onFocusChangeListener = this
        binding.backButton.onFocusChangeListener = this


        binding.categoryButton.setOnClickListener(this)
        binding.noInternetLayout.retryButton.setOnClickListener(this)

        binding.playButton.setOnKeyListener(this)
        binding.shareButton.setOnKeyListener(this)
        binding.installButton.setOnKeyListener(this)
        binding.favoriteButton.setOnKeyListener(this)
        binding.uninstallButton.setOnKeyListener(this)
        binding.trailerButton.setOnKeyListener(this)
        binding.readMoreButton.setOnKeyListener(this)
        binding.categoryButton.setOnKeyListener(this)
        binding.recommendedGamesList.setOnKeyListener(this)
        binding.buyButton.setOnKeyListener(this)
        binding.backButton.setOnKeyListener(this)


        displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val intent = intent
        if (intent != null) {
            Log.d(logTag, "onCreateView: intent is not null")
            if (intent.extras != null) {
                Log.d(logTag, "onCreateView: extras are not null")
                if (intent.hasExtra("coming_from")) {
                    comingFrom = getIntent().getStringExtra("coming_from")
                    Log.d(logTag, "onCreateView: coming from is " + comingFrom)

                    // isJGN makes later clicks log as cclk.
                    if (intent.getBooleanExtra("isJGN", false)) isAdVisible = true

                    if (comingFrom.equals("main", true)) {
                        // The main source carries one of three models. Only the
                        // RecommendedGameItem case sets favoriteFlag.
                        val serial = intent.getSerializableExtra(extrasKey)

                        if (serial is DetailsModel) {
                            with(serial) {
                                gameId = game!!.id
                                gamePlatform = game_platform
                                packageName = package_name
                                categoryName2 = categories?.name!!
                                erefId = eref_id
                                elementId = element_id
                            }
                        } else if (serial is RecommendedGameItem) {
                            with(serial) {
                                this@GameDetailsActivity.gameId = gameId
                                gamePlatform = platform
                                categoryName2 = categoryName
                                erefId = eref_id
                                elementId = element_id
                            }
                            favoriteFlag = true
                        } else if (serial is RecentlyPlayed) {
                            with(serial) {
                                id?.let { this@GameDetailsActivity.gameId = it.toInt() }
                                this@GameDetailsActivity.gamePlatform = gamePlatform
                                erefId = eref_id
                                elementId = element_id
                            }

                        }

                        // gameType becomes cd for CLOUD and gd for any other known platform.
                        if (gamePlatform != null) {
                            gameType = if (gamePlatform!!.equals("CLOUD", true))
                                "cd" else "gd"
                        }
                    } else if (comingFrom.equals("mygame", true)) {
                        Log.d(logTag, "onCreateView: coming from mygame")
                        // My-games items give the id, download status, platform, an optional
                        // category and the package.
                        myGameItem = intent.extras!!.getSerializable(extrasKey) as MyGameSingleItemModel?
                        if (myGameItem != null) {
                            gameId = myGameItem!!.gameId
                            downloadStatus = myGameItem!!.download_status
                            gamePlatform =
                                myGameItem!!.game_platform
                            if (myGameItem!!.categoryName != null) {
                                categoryName2 = myGameItem!!.categoryName
                            }
                            packageName = myGameItem!!.package_name
                        }
                    } else if (comingFrom.equals("category", true)) {
                        Log.d(logTag, "onCreateView: coming from category")
                        // The category item is cast and used with !!. Its gameType is ccd for
                        // CLOUD and gcd otherwise.
                        categoryItem = intent.getSerializableExtra(extrasKey) as ItemAllModel?
                        gameId = categoryItem!!.gameId
                        downloadStatus = categoryItem!!.download_status
                        gamePlatform = categoryItem!!.game_platform
                        gameName = categoryItem!!.categoryName
                        categoryName2 = categoryItem!!.categoryName
                        packageName = categoryItem!!.package_name

                        if (gamePlatform != null) {
                            gameType = if (gamePlatform!!.equals("CLOUD", true))
                                "ccd" else "gcd"
                        }
                    } else if (comingFrom.equals("search", true)) {
                        Log.d(logTag, "onCreateView: coming from search")
                        // The first category name is used both as gameName and as the category
                        // label.
                        searchItem = intent.getSerializableExtra(extrasKey) as GamesItem?
                        gameId = searchItem!!.id
                        gamePlatform = searchItem!!.game_platform
                        downloadStatus = searchItem!!.download_status
                        gameName = searchItem!!.categories?.get(0)?.name!!
                        categoryName2 = searchItem!!.categories?.get(0)?.name!!
                        packageName = searchItem!!.package_name


                    } else if (comingFrom.equals("notifications", true)) {
                        Log.d(logTag, "onCreateView: coming from notifications")
                        // Notifications use the "notification" key, not extrasKey. The category
                        // name comes from the database on IO and is put on the category button
                        // when it arrives; a game not in the database leaves it empty.
                        notification = intent.getSerializableExtra("notification") as NotificationModel?
                        gameId = notification!!.game_id

                        CoroutineScope(Dispatchers.IO).launch {
                            val name =
                                eventTracker.getMyGame(gameId)?.categoryName ?: ""
                            withContext(Dispatchers.Main) {
                                categoryName2 = name
                                this@GameDetailsActivity.binding?.categoryButton?.text = categoryName2
                            }
                        }

                        searchType = intent.getStringExtra("SEARCH_TYPE")


                    } else if (comingFrom.equals("search_home", true)) {
                        // search_home gives only the id and the platform.
                        val results = intent.getSerializableExtra(extrasKey) as Results
                        gameId = results.id
                        gamePlatform = results.game_platform
                    } else if (comingFrom.equals("slider", true)) {
                        // The slider source uses the key Single with a capital S, not extrasKey.
                        if (intent.extras?.get("Single") != null) {
                            val gamesModel: GamesModel? = intent.extras?.get("Single") as GamesModel
                            if (gamesModel != null) {
                                gameId = gamesModel.game.id
                                gamePlatform = gamesModel.game_platform
                                packageName = gamesModel.package_name
                                gameName = gamesModel.categories.name
                                categoryName2 = gamesModel.categories.name
                            }
                        }
                    }
                    // Any coming_from value, even one that matches no branch, counts as recognised
                    // and skips handleDeepLink.
                    callGlobalIntent = false
                } else if (intent.extras!!.containsKey("VOICE_ASSISTANT")) {
                    // Voice assistant: takes gameId and SEARCH_TYPE when a gameId extra is
                    // present, then calls launchFromIntent.
                    Log.d(logTag, "onCreateView: coming from voice assistant")
                    if (intent.extras!!.containsKey("VOICE_ASSISTANT")) {
                        if (intent.extras!!.containsKey("gameId")) {
                            gameId = intent.getIntExtra("gameId", 0)
                            searchType = getIntent().getStringExtra("SEARCH_TYPE")
                        }
                        launchFromIntent()
                    }
                    callGlobalIntent = false
                } else if (intent.getStringExtra("INTENT_ACTION") != null && intent.getStringExtra("INTENT_ACTION").equals(Intent.ACTION_VIEW, true)) {
                    // A deep link replayed after login, with the original URI in DATA. START_HOME
                    // and closeAfterRemoval make the back key open the main screen.
                    Log.d(logTag, "onCreateView: coming from deeplink after login")
                    openGameDetailsLink(intent.getStringExtra("DATA"), true)
                    preferenceManager?.putBoolean("START_HOME", true)
                    closeAfterRemoval = true
                    Log.d(logTag, "onCreateView: isFromDeeplink:" + closeAfterRemoval)
                    callGlobalIntent = false

                } else if(intent.action != null && intent.action.equals(Intent.ACTION_VIEW, true)) {
                        // A VIEW intent that carries extras also calls launchFromIntent.
                        Log.d(logTag, "onCreateView: extras is not null, coming from deeplink")
                        openGameDetailsLink(intent.data.toString(), false)
                        preferenceManager?.putBoolean("START_HOME", true)
                        closeAfterRemoval = true
                        launchFromIntent()
                        Log.d(logTag, "onCreateView: isFromDeeplink:" + closeAfterRemoval)
                        callGlobalIntent = false

                }
                else {
                    Log.d(logTag, "onCreateView: else part coming from" + intent.extras)
                }
            }
            else if(intent.action != null && intent.action.equals(Intent.ACTION_VIEW, true))   {
                // A VIEW intent without extras opens the link but does not call launchFromIntent.
                Log.d(logTag, "onCreateView: extras is null, coming from deeplink")
                openGameDetailsLink(intent.data.toString(), false)
                preferenceManager?.putBoolean("START_HOME",true)
                closeAfterRemoval = true
                Log.d(logTag, "onCreateView: isFromDeeplink:" + closeAfterRemoval)
                callGlobalIntent = false


            }
            else {
                Log.d(logTag, "onCreateView: extras is null")
            }
        } else {
            Log.d(logTag, "onCreateView: intent is null")
        }
         // With no recognised source, handleDeepLink checks for a global search URI.
         if (callGlobalIntent) {
            Log.d(logTag, "onCreateView: calling globalintent")
            handleDeepLink()
        }
        gameRowId = System.currentTimeMillis()
        // The page-view row is keyed by gameRowId, and onStop updates the same row.
        Tracker.create(this, null, null).insertAnalyticsPVData("pv", gameType, "", "", "n", gameRowId, 0)
        // Starts empty before refreshGameStatus(false) loads the details.
        screenshots = ArrayList<ScreenshotItem>()
        // Starts the details load.
        refreshGameStatus(false)
        binding?.noInternetLayout?.settingsButton?.setOnClickListener(this)
        binding?.playButton?.setOnClickListener(this)
        binding?.installButton?.setOnClickListener(this)
        binding?.favoriteButton?.setOnClickListener(this)
        binding?.uninstallButton?.setOnClickListener(this)
        binding?.buyButton?.setOnClickListener(this)
        binding?.readMoreButton?.setOnClickListener(this)
        // The label is set now from the intent. The notification source sets it again once its
        // database lookup returns.
        binding?.categoryButton?.text = categoryName2
        binding?.trailerButton?.setOnClickListener(this)
        binding?.shareButton?.setOnClickListener(this)
        binding?.backButton?.setOnClickListener(this)
    }

    
    private var imageLoadingHelper: LoadingDialogFragment? = null
    /**
     * Clears Glide's memory cache, detaches the listeners, unbinds and drops references. binding
     * is used with !!, so it must still be set when this runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d(logTag, "onDestroy: ")
        // Glide's clearMemory must run on the main thread, which is where onDestroy runs.
        Glide.get(binding!!.root.context).clearMemory()
        // Remove focus change listeners
        binding!!.play.onFocusChangeListener = null
        binding!!.favourite.onFocusChangeListener = null
        binding!!.cancel.onFocusChangeListener = null
        binding!!.uninstall.onFocusChangeListener = null
        binding!!.buyGameButton.onFocusChangeListener = null
        binding!!.action.onFocusChangeListener = null
        // Remove click listeners
        binding!!.action.setOnClickListener(null)
        binding!!.layoutButtons.confirmButton.setOnClickListener(null)
        binding!!.play.setOnClickListener(null)
        binding!!.favourite.setOnClickListener(null)
        binding!!.cancel.setOnClickListener(null)
        binding!!.uninstall.setOnClickListener(null)
        binding!!.buyGameButton.setOnClickListener(null)

        // Remove key listeners
        binding!!.play.setOnKeyListener(null)
        binding!!.favourite.setOnKeyListener(null)
        binding!!.cancel.setOnKeyListener(null)
        binding!!.uninstall.setOnKeyListener(null)
        binding!!.buyGameButton.setOnKeyListener(null)
        binding!!.action.setOnKeyListener(null)
        binding!!.container.setOnKeyListener(null)

        // Clean up the binding
        binding!!.lifecycleOwner = null
        (binding!!.root as ViewGroup).removeAllViews()
        binding!!.unbind()
        binding = null

        // Clean up other resources
        analytics = null
        listener = null
        screenshots = null
        binding = null
        currentGameDetails = null
        screenshotsFragment = null
        adapter = null
        listener = null
        imageLoadingHelper = null
        preferenceManager=null
    }
    /**
     * Focused buttons get black text and unfocused ones white. For NATIVE games, play, favourite
     * and cancel send DOWN to uninstall whatever the focus state. For other platforms they point
     * DOWN at the screenshot fragment when they gain focus. The description switches to a white
     * background while it has focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.play -> {
                if (gamePlatform != null && gamePlatform!!.equals("NATIVE", true)) {
                    binding!!.play.nextFocusDownId = R.id.uninstall
                } else if (hasFocus) {
                    binding!!.play.nextFocusDownId = R.id.screenshot_fragment

                }

                if (hasFocus) {
                    binding?.play?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.play?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.btn_sub -> {
                if (hasFocus) {
                    binding?.btnSub?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.btnSub?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.favourite -> {
                if (gamePlatform != null && gamePlatform!!.equals("NATIVE", true)) {
                    binding!!.favourite.nextFocusDownId = R.id.uninstall
                } else if (hasFocus) {
                    binding!!.favourite.nextFocusDownId = R.id.screenshot_fragment

                }
                if (hasFocus) {
                    binding?.favourite?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.favourite?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.cancel -> {
                if (gamePlatform != null && gamePlatform!!.equals("NATIVE", true)) {
                    binding!!.cancel.nextFocusDownId = R.id.uninstall
                } else if (hasFocus) {
                    binding!!.cancel.nextFocusDownId = R.id.screenshot_fragment

                }

                if (hasFocus) {
                    binding?.cancel?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.cancel?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.uninstall -> {

                if (hasFocus) {
                    binding!!.uninstall.nextFocusDownId = R.id.screenshot_fragment

                }

                if (hasFocus) {
                    binding?.uninstall?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.uninstall?.setTextColor(resources.getColor(R.color.white))
                }
            }

            // action sends DOWN to the rate button and LEFT to uninstall.
            R.id.action -> {
                if (hasFocus) {
                    binding!!.action.nextFocusDownId = R.id.rate_this_game
                    binding!!.action.nextFocusLeftId = R.id.uninstall

                }

                if (hasFocus) {
                    binding?.action?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.action?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.rate_this_game -> {

                if (hasFocus) {
                    binding!!.rateThisGame.nextFocusUpId = R.id.action
                    binding!!.rateThisGame.nextFocusDownId = R.id.screenshot_fragment
                }

                if (hasFocus) {
                    binding?.rateThisGame?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.rateThisGame?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.premium -> {
                if (gamePlatform != null && gamePlatform!!.equals("NATIVE", true)) {
                    binding!!.premium.nextFocusDownId = R.id.screenshot_fragment
                } else if (hasFocus) {
                    binding!!.premium.nextFocusDownId = R.id.screenshot_fragment

                }
                if (hasFocus) {
                    binding?.premium?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.premium?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.multiplayer -> {
                if (gamePlatform != null && gamePlatform!!.equals("NATIVE", true)) {
                    binding!!.multiplayer.nextFocusDownId = R.id.screenshot_fragment
                } else if (hasFocus) {
                    binding!!.multiplayer.nextFocusDownId = R.id.screenshot_fragment

                }
                if (hasFocus) {
                    binding?.multiplayer?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.multiplayer?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.buyGameButton -> {
                if (gamePlatform != null && gamePlatform!!.equals("NATIVE", true) && hasFocus) {
                    binding!!.buyGameButton.nextFocusDownId = R.id.screenshot_fragment
                }
                if (hasFocus) {
                    binding?.buyGameButton?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.buyGameButton?.setTextColor(resources.getColor(R.color.white))
                }

            }

            R.id.cancel_button -> {
                if (hasFocus) {
                    binding?.layoutButtons?.cancelButton?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.layoutButtons?.cancelButton?.setTextColor(resources.getColor(R.color.white))
                }

            }

            R.id.description -> {
                if (hasFocus) {
                    binding?.description?.setBackgroundColor(resources.getColor(R.color.white))
                    binding?.description?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.description?.setBackgroundColor(resources.getColor(R.color.transparent))
                    binding?.description?.setTextColor(resources.getColor(R.color.white))
                }
            }

            R.id.btn_earlyaccess -> {
                if (gamePlatform != null && gamePlatform!!.equals("CLOUD", true)) {
                    if (hasFocus) {
                        binding!!.btnEarlyaccess.nextFocusDownId = R.id.screenshot_fragment

                    }
                }
                if (hasFocus) {
                    binding?.btnEarlyaccess?.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding?.btnEarlyaccess?.setTextColor(resources.getColor(R.color.white))
                }

            }
        }
    }

    private var detailMainLayoutBinding: ActivityGameDetailsBinding? = null
    private var stateFlag = false
    private var gameDetail: GameDetails? = null
    internal lateinit var tryAndBuyDialog: TryAndBuyDialog
    /**
     * Only logs the outcome, and only for a request code equal to pageNumber.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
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
        ApplicationController.setMainActivityName(
            GameDetailsActivity::class.toString()
        )

            // APP_OPEN_TIME is stored once, in seconds, while it is still 0, and the analytics
            // duration is set at that moment.
            val appOpenTime = MyPreferenceManager.getInstance(this).getLong("APP_OPEN_TIME")
            if (appOpenTime == 0L) {
                val appDurationTimeStamp: Long = System.currentTimeMillis() / 1000
                MyPreferenceManager.getInstance(this)
                    .putLong("APP_OPEN_TIME", appDurationTimeStamp)
                analytics?.setAppDuration(7)

            }


    }
    /**
     * Updates the page-view row created in onCreate and dismisses the try-and-buy dialog if it was
     * ever created. isInitialized avoids reading an unset lateinit. Errors are ignored.
     */
    override fun onStop() {
        super.onStop()
        try {
            Tracker.getInstance(this, null, null).updateAnalyticsPVData(gameRowId)
            if (::tryAndBuyDialog.isInitialized) {
                tryAndBuyDialog.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
        }
    }
    /**
     * Handles key-down only. On the play button, gamepad-source keys mark adShown and
     * isFavouriteBusy on the first press, and SPACE or DPAD_CENTER starts the game, through a
     * preroll when one is set. After that, canLaunchNative is updated and the arrow keys move
     * focus by fixed rules.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        Log.d(this.logTag, "proceedToGamePlay:2640 onKey ")

        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            if (gameDetails?.game_platform != null){
                if ((v?.id == R.id.play && gameLoaded)) {
                    // gamepad, joystick or keyboard-with-gamepad input
                    if ((event.source == (InputDevice.SOURCE_GAMEPAD or InputDevice.SOURCE_KEYBOARD) || event.source == (InputDevice.SOURCE_GAMEPAD or InputDevice.SOURCE_DPAD or InputDevice.SOURCE_KEYBOARD) || event.source == InputDevice.SOURCE_GAMEPAD || event.source == InputDevice.SOURCE_JOYSTICK)) {
                        // repeatCount 0 limits this to the first press and skips auto-repeats.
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
                // Sources are compared for exact equality, so only four values count as gamepad
                // input: gamepad with keyboard, gamepad with D-pad and keyboard, gamepad alone,
                // and joystick alone. A device reporting any other combination, such as gamepad
                // with joystick, matches none of them.
                if ((event.source == (InputDevice.SOURCE_GAMEPAD or InputDevice.SOURCE_KEYBOARD) || event.source == (InputDevice.SOURCE_GAMEPAD or InputDevice.SOURCE_DPAD or InputDevice.SOURCE_KEYBOARD) || event.source == InputDevice.SOURCE_GAMEPAD || event.source == InputDevice.SOURCE_JOYSTICK)) {
                    if (event.repeatCount == 0) isFavouriteBusy = true
                    // Worked case: a gamepad DPAD_CENTER or SPACE sets cloudPlayActive and
                    // launches. Any other gamepad key clears it and falls through to the arrow
                    // handling.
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
                                if (adspotid.contains("preRollid=")) {
                                    loadPrerollAd(
                                        adspotid.split("preRollid=")[1]
                                    )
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

            // Example: a remote whose events report exactly SOURCE_DPAD sets false, and a gamepad
            // source sets true.
            this.canLaunchNative = event.source != InputDevice.SOURCE_DPAD
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {

                    // left arrow action
                    when (v?.id) {
                        // LEFT from the rate button moves to the first visible of favourite,
                        // btnSub, action and leaderboard, or else to play.
                        R.id.rate_this_game -> {
                            if (detailMainLayoutBinding?.favourite?.visibility == View.VISIBLE) detailMainLayoutBinding?.favourite?.requestFocus()
                            else if (detailMainLayoutBinding?.btnSub?.visibility == View.VISIBLE) detailMainLayoutBinding?.btnSub?.requestFocus()
                            else if (detailMainLayoutBinding?.action?.visibility == View.VISIBLE) detailMainLayoutBinding?.action?.requestFocus()
                            else if (detailMainLayoutBinding?.leaderboard?.visibility == View.VISIBLE) detailMainLayoutBinding?.leaderboard?.requestFocus()
                            else if (detailMainLayoutBinding?.btnSub?.visibility == View.VISIBLE) detailMainLayoutBinding?.btnSub?.requestFocus()
                            else detailMainLayoutBinding?.play?.requestFocus()
                            return true
                        }

                        // LEFT from action moves to the first visible of uninstall, favourite,
                        // action, leaderboard and buy. Early access gets focus but the key is not
                        // consumed. Play is the fallback.
                        R.id.action -> {
                            if (detailMainLayoutBinding?.uninstall?.visibility == View.VISIBLE) detailMainLayoutBinding?.uninstall?.requestFocus()
                            else if (detailMainLayoutBinding?.favourite?.visibility == View.VISIBLE) detailMainLayoutBinding?.favourite?.requestFocus()
                            else if (detailMainLayoutBinding?.action?.visibility == View.VISIBLE) detailMainLayoutBinding?.action?.requestFocus()
                            else if (detailMainLayoutBinding?.leaderboard?.visibility == View.VISIBLE) detailMainLayoutBinding?.leaderboard?.requestFocus()
                            else if (detailMainLayoutBinding?.buyGameButton?.visibility == View.VISIBLE) detailMainLayoutBinding?.buyGameButton?.requestFocus()
                            else if (detailMainLayoutBinding?.btnEarlyaccess?.visibility == View.VISIBLE) {
                                detailMainLayoutBinding?.btnEarlyaccess?.requestFocus()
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
                        // RIGHT from buy goes to early access or uninstall when one is visible.
                        // Otherwise the key is left to the default handling.
                        R.id.buyGameButton -> {
                            if (detailMainLayoutBinding?.btnEarlyaccess?.visibility == View.VISIBLE) detailMainLayoutBinding?.btnEarlyaccess?.requestFocus()
                            else if (detailMainLayoutBinding?.uninstall?.visibility == View.VISIBLE) detailMainLayoutBinding?.uninstall?.requestFocus()
                            else return false
                            return true
                        }
                    }
                    return false
                }

                // DOWN is always consumed. From play it goes to btnSub when that is visible and
                // isGameLaunched is true, and otherwise hides the details. The listed buttons hide
                // the details. The description moves to the first visible of play, buy and btnSub,
                // or else to leaderboard.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    when (v?.id) {

                        R.id.play -> {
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
                    return true
                }

                // UP from the main buttons is always consumed. Focus moves to the description only
                // when the description was cut and ends in show more.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (v?.id == R.id.play || v?.id == R.id.favourite || v?.id == R.id.leaderboard
                        || v?.id == R.id.buyGameButton || v?.id == R.id.btn_sub
                    ) {
                        val text = detailMainLayoutBinding!!.description.text
                        if (text.contains("show more")) {
                            detailMainLayoutBinding?.description?.requestFocus()
                        }
                        return true
                    }
                    return false
                }

                KeyEvent.KEYCODE_BACK -> {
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
    private var screenStartTime = 0L
    private var indexListener: IndexListener? = null
    private var shouldStartMain = false
    private var focusIndex = 0
    private var purchaseLogTag: String = logTag
    // Opens the compose details screen for a game id passed by global search.
    fun handleDeepLink(){
        val action = intent.action
        Log.d(logTag, "Action $action")
        val data = intent.data
        if (data != null) {
            // Analytics are initialised with the app version and the store name before the URI is
            // handled.
            analytics!!.init(
                Common.getAppVersionName(
                    ApplicationController.getAppContext()!!,
                    "com.galsavik.jiogamestv"
                ),
                Common.getStoreName(this),
                "15",
                "app_gps_stb"
            )
            Log.d(logTag, "calling analytics init from detailsactivity for deeplinking")
            Log.d(logTag, "globalIntent: uri:$data")
            // For the global search action, the last path segment is the game id. For example, a
            // path ending in 123 opens the compose details screen with 123 and back set to main,
            // then finishes this one. A non-numeric segment is logged and this screen stays.
            if (action.equals("com.jiostb.jiogames.GLOBALSEARCH", ignoreCase = true)) {
                val key = data.lastPathSegment
                try {
                    key!!
                    gameId = key.toInt()
                    val playGame = Intent(this, GameDetailsComposeActivity::class.java)
                    playGame.putExtra("gameId", gameId.toString())
                    playGame.putExtra("back", "main")
                    startActivity(playGame)
                    finish()
                } catch (e: Exception) {
                    Log.e(logTag, e.toString())
                }
            }
        }
    }
    /**
     * Buy Now from the try-and-buy dialog: logs the click and tags the buy button. For games that
     * are not NATIVE, the tag is cleared and the payment starts with the direct purchase price.
     * NATIVE games stop after the tagging.
     */
    override fun onBuy() {
        val directPurchasePricing = currentGameDetails!!.directPurchasePricing

        analytics?.insertAnalyticsData(
            "Purchase detail page",
            gameId.toString(),
            "gd_tb_buy",
            "Try & Buy",
            directPurchasePricing?.price,
            "",
            if (elementId == -1) categoryId.toString() else elementId.toString(),
            "Buy Now",
            "",
            "clk"
        )
        binding?.buyButton?.tag = buyTag
        if (!gamePlatform.equals("NATIVE", ignoreCase = true)) {
            buyEnabled = false
            binding?.buyButton?.tag = null
            val directPurchasePricing1 = currentGameDetails!!.directPurchasePricing
            getDetailsViewModel().makePayment(
                gameDetails!!.game.id,
                directPurchasePricing1.price,
                0.0,
                this
            )
        }
    }
    /**
     * Shows the post-game rating dialog only when the feedback is flagged to show and
     * Common.shouldShowFeedback agrees for the stored preferences.
     */
    override fun onFeedBack(feedBack: FeedBack?) {
        if (feedBack?.isShow == true) {
            if (Common.shouldShowFeedback(
                    MyPreferenceManager.getInstance(this), feedBack
                )
            ) {
                val dialog = PostGamePlayRatingDialog(
                    this,
                    this, feedBack
                )
                dialog.setCancelable(true)
                dialog.show()
            }
        }
    }
    /**
     * True only for a paid game whose purchaseStatus is Purchased, in any letter case. A free game
     * always returns false.
     */
    fun isPurchased(
        gd: GameDetails
    ): Boolean {
        return (gd.isPaid
                && gd.purchaseStatus != null && gd.purchaseStatus.equals(
            "Purchased",
            ignoreCase = true
        ))
    }
    /**
     * True only when a subscription exists and marks the game as playable.
     */
    fun isPlayable(
        gd: GameDetails
    ): Boolean {
        val userSubscription = gd.user_subscription
        return userSubscription != null
                && userSubscription.is_playable
    }
    /**
     * Applies the early-access status unless the user can subscribe. approved shows play; pending
     * shows a waiting button that cannot be clicked; rejected, removed and notfound show a
     * clickable apply button. A JSON without a status hides the loaders and shows a toast, and any
     * other status changes nothing.
     */
    override fun onRatingJson(jsonObject: JSONObject?) {

        try {
            Log.d(logTag, "onEarlyAccessResponse= $jsonObject")
            if (!canSubscribe()) {
                if (jsonObject != null && jsonObject.has("status")) {
                    val status = jsonObject.getString("status")
                    if (status == "approved") {
                        binding?.playButton?.let { show(it) }
                        binding?.playButton?.requestFocus()
                        binding?.secondaryButton?.let { show(it) }
                        binding?.subscribeButton?.let { hide(it) }
                        binding?.tryAndBuyButton?.let { hide(it) }
                        binding?.buyButton?.let { hide(it) }
                        binding?.earlyAccessButton?.let { hide(it) }
                    } else if (status == "pending") {
                        binding?.earlyAccessButton?.let { show(it) }
                        binding?.earlyAccessButton?.isClickable = false
                        binding?.earlyAccessButton?.text = "Awaiting early access approval"
                        binding?.earlyAccessButton?.requestFocus()
                        binding?.playButton?.let { hide(it) }
                        binding?.secondaryButton?.let { hide(it) }
                        binding?.subscribeButton?.let { hide(it) }
                        binding?.tryAndBuyButton?.let { hide(it) }
                        binding?.buyButton?.let { hide(it) }
                    } else if (status == "rejected" || status == "removed" || status == "notfound") {
                        binding?.earlyAccessButton?.let { show(it) }
                        binding?.earlyAccessButton?.requestFocus()
                        binding?.earlyAccessButton?.isClickable = true
                        binding?.earlyAccessButton?.text = "Apply early access"
                        binding?.playButton?.let { hide(it) }
                        binding?.secondaryButton?.let { hide(it) }
                        binding?.subscribeButton?.let { hide(it) }
                        binding?.tryAndBuyButton?.let { hide(it) }
                        binding?.buyButton?.let { hide(it) }
                    }
                } else {
                    binding?.loadingView?.visibility = View.INVISIBLE
                    binding?.loadingOverlay?.visibility = View.INVISIBLE
                    ToastUtils.showToast(
                        this,
                        "Something went wrong. Please try after some time to play this game"
                    )
                }
            }
        } catch (e: Exception) {
            Log.d(logTag, "onEarlyAccessResponse parse= " + e.localizedMessage)
            binding?.loadingView?.visibility = View.INVISIBLE
            binding?.loadingOverlay?.visibility = View.INVISIBLE
        }
    }
    /**
     * False when the details, the subscription or the flag is missing.
     */
    fun canSubscribe(): Boolean {
        return currentGameDetails?.user_subscription?.can_subscribe == true
    }
    /**
     * False when the details, the subscription or the flag is missing.
     */
    fun canBuyGame(): Boolean {
        return currentGameDetails?.user_subscription?.can_buy_game == true
    }
    /**
     * Only logs the install click.
     */
    override fun onInstall() {
        analytics?.insertAnalyticsData(
            "Install",
            gameId.toString(),
            "gd_tb_in",
            "Try & Buy",
            "",
            "",
            if (elementId == -1) categoryId.toString() else elementId.toString(),
            "Buy Now",
            "",
            "clk"
        )
    }
    /**
     * Opens a fixed store page in a browser. If no activity can open it, the error is ignored.
     */
    override fun onBuyNow() {
        try {
            val browse = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://shop.example/en-in/game-controller/p/491894897")
            )
            startActivity(browse)
        } catch (e: Exception) {
        }
    }
    /**
     * Code 403 sends the user to login. The loading dialog is hidden for every code.
     */
    override fun error(code: Int) {
        if (code == 403) {
            Common.navigateToLoginAndExit(this)
        }
        hideLoadingDialog()
    }
    fun getCloseAfterRemoval(): Boolean {
        return closeAfterRemoval
    }
    /**
     * Shows the content, hides the loader and applies the response. A game id of 0 means the game
     * was removed: an installed package gets an uninstall prompt, a toast is shown and the screen
     * finishes. finish() does not return, so the steps below still run, and setData ignores id 0.
     */
    override fun onGameDetailsLoaded(gameDetails: GameDetailsResponse?, isPostPaymentCall: Boolean) {
        binding?.contentLayout?.let { show(it) }
        try {
            hideLoadingDialog()
        } catch (e: Exception) {
        }
        if (gameDetails!!.gameDetails.game.id == 0) {
            if (packageName != null && Common.isPackageInstalled(this, packageName!!)) {
                startActivity(Intent(Intent.ACTION_DELETE, Uri.parse("package:$packageName")))
            }
            ToastUtils.showToast(this, "This game is no longer present in PlayBox")
            if (shouldStartMain) {
                startMainActivity(this)
            }
            finish()
        }
        // Any exception in this block, such as a null screenshots or recommendation list, or null
        // leaders, skips every later step, including setData and onDataLoaded. An empty categories
        // list leaves the category name empty.
        try {
            // The category label is filled from the first category for the search_home source, or
            // for main when the intent gave no category name.
            if (launchSource.equals("search_home", ignoreCase = true)) {
                binding!!.categoryName.text =
                    gameDetails.gameDetails.categories.firstOrNull()?.category?.name
            }
            if (launchSource.equals("main", ignoreCase = true) && categoryName2.isEmpty()) {
                binding!!.categoryName.text =
                    gameDetails.gameDetails.categories.firstOrNull()?.category?.name
            }
            // From here on, both fields point at the same object.
            currentGameDetails = gameDetails.gameDetails
            this.gameDetails = currentGameDetails
            screenshots = gameDetails.gameDetails.screenshot
            recommendedGames = gameDetails.gameDetails.gameRecommendations
            categoryRecommendations = gameDetails.gameDetails.categoryRecommendations
            Log.d(logTag, "onSuccess: ${currentGameDetails?.can_rate_now}")
            setData(currentGameDetails)
            if (screenshots!!.size > 0) {
                screenshotsFragment!!.addScreenshotsRow(screenshots)
            }
            // Example: three recommendations add the you-might-like row and store the response,
            // while two add nothing. The similar-games row uses the same threshold of three.
            if (recommendedGames!!.size >= 3) {
                Tracker.getInstance(this, null, null).updateAnalyticsRCAData(screenStartTime, "")
                screenshotsFragment!!.addYouMightLikeRow(recommendedGames)
                eventTracker.insertUserResponse(recommendedGames!!, "recommended_res_key")
            }
            if (categoryRecommendations!!.size >= 3) {
                Tracker.getInstance(this, null, null).updateAnalyticsRCAData(screenStartTime, "")
                screenshotsFragment!!.addSimilarGamesRow(
                    categoryRecommendations,
                    currentGameDetails!!.game.name
                )
            }
            if (isPostPaymentCall) {
                Log.d(purchaseLogTag, "isPostPaymentCall $isPostPaymentCall")
            }
            if (gameDetails.gameDetails.purchaseStatus != null) {
                Log.d(purchaseLogTag, "Game Purchase Status :" + gameDetails.gameDetails.purchaseStatus)
            }
            val leaders = currentGameDetails?.user_details?.leaders
            if (leaders?.size!! > 0) {
                screenshotsFragment?.addLeaderboardRow(leaders)
            }
            // The privacy policy row is added last, after any leaderboard row.
            screenshotsFragment?.addPrivacyPolicyRow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

// Compares the server play count with the locally stored one and keeps the higher value.
internal suspend fun GameDetailsActivity.playedCountSync(details: GameDetails) {
    // Example: a server count of 2 with a stored count of 1 stores 2 locally. A server count of 1
    // with a stored count of 3 sets details.played_count to 3. With no stored row, the client
    // count is 0.
    var clientPlayedCount = 0
    val serverPlayedCount = details.played_count
    val model: TryAndBuyIdsModel? = getEventTracker().isTryAndBuyGame(details.game?.id!!)
    if (model != null && model.gameId > 0) {
        clientPlayedCount = model.played_count
    }
    Log.d(getLogTag(), "played_count from server=$serverPlayedCount")
    Log.d(getLogTag(), "played_count from client=$clientPlayedCount")
    withContext(Dispatchers.Main) {
        if (serverPlayedCount > clientPlayedCount) {
            clientPlayedCount = serverPlayedCount
            getEventTracker().insertOrUpdateTryAndBuyGameWithUpdatedPlayCount(details.game?.id!!, clientPlayedCount)
        } else {
            details.played_count = clientPlayedCount
        }
        // The label is set on the main thread once the counts agree.
        binding!!.tryAndBuyButton.text = "Try & Buy"
    }
}

// Compares the server play count with the locally stored one and keeps the higher value.
internal suspend fun GameDetailsActivity.playedCountSyncRetry(details: GameDetails) {
    // Same steps as playedCountSync. setData calls this one from the buy-only branch and
    // playedCountSync from the subscribe-and-buy branch.
    var clientPlayedCount = 0
    val serverPlayedCount = details.played_count
    val model: TryAndBuyIdsModel? = getEventTracker().isTryAndBuyGame(details.game?.id!!)
    if (model != null && model.gameId > 0) {
        clientPlayedCount = model.played_count
    }
    Log.d(getLogTag(), "played_count from server=$serverPlayedCount")
    Log.d(getLogTag(), "played_count from client=$clientPlayedCount")
    withContext(Dispatchers.Main) {
        if (serverPlayedCount > clientPlayedCount) {
            clientPlayedCount = serverPlayedCount
            getEventTracker().insertOrUpdateTryAndBuyGameWithUpdatedPlayCount(details.game?.id!!, clientPlayedCount)
        } else {
            details.played_count = clientPlayedCount
        }
        // The label is set on the main thread once the counts agree.
        binding!!.tryAndBuyButton.text = "Try & Buy"
    }
}

/**
 * Fills the dialog's price, free plays left and install flag. The dialog is shown only when the
 * activity is neither destroyed nor finishing and the dialog is not already visible. The price is
 * read with !!, so the game needs a direct purchase price. The listener is set after show, so the
 * dialog's callbacks reach this activity.
 */
internal suspend fun GameDetailsActivity.tryAndBuyDialogShower(
    availableFreePlayCount: Int,
    showInstallButton: Boolean
) {
    if (tryAndBuyDialog != null) {
        val bundle = bundleOf()
        bundle.putString("price", getGameDetails()?.directPurchasePricing?.price!!)
        bundle.putInt("availableFreePlayCount", availableFreePlayCount)
        bundle.putBoolean("showInstallButton", showInstallButton)
        tryAndBuyDialog!!.arguments = bundle
    } else {
        val bundle = bundleOf()
        bundle.putString("price", getGameDetails()?.directPurchasePricing?.price!!)
        bundle.putInt("availableFreePlayCount", availableFreePlayCount)
        bundle.putBoolean("showInstallButton", showInstallButton)
        tryAndBuyDialog = TryAndBuyDialog()
        tryAndBuyDialog!!.arguments = bundle
    }
    val activity: Activity? = this
    if (activity != null && !activity.isDestroyed && !isFinishing) {
        if (!tryAndBuyDialog!!.isVisible) {
            tryAndBuyDialog!!.show(supportFragmentManager, "")
            tryAndBuyDialog!!.setTryAndBuyListener(this)
        }
    }
}

// Opens the video guide when the response points to a video, otherwise the support page.
internal suspend fun GameDetailsActivity.supportLauncher(result: ApiResult<HowToConnectRes>) {
    // The result is cast to Success, so only success results may be passed, as the observer does.
    // A contentType containing video opens the video player with videoUrl. Anything else opens the
    // support page with the privacy HTML resource.
    val howToConnect = (result as ApiResult.Success<HowToConnectRes>).data
    val context: Context = this
    if (howToConnect != null && howToConnect.contentType != null && howToConnect.contentType.contains("video")) {
        val intent = Intent(context, VideoPlaybackActivity::class.java)
        intent.putExtra("videourl", howToConnect.videoUrl)
        context.startActivity(intent)
    } else {
        val intent = Intent(context, SupportPagesActivity::class.java)
        intent.putExtra("html_URL", "https://support.example/doc/how-to-connect/?store_id=15")
        intent.putExtra("html_str", context.resources?.getString(R.string.privacy_html))
        intent.putExtra("type", "support")
        context.startActivity(intent)
    }
}

/**
 * When invoked, returns the activity's default ViewModel factory, for use where a factory producer
 * function is expected.
 */
class ActivityViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

/**
 * When invoked, returns the activity's ViewModelStore, so ViewModels are scoped to this activity.
 */
class ActivityViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

/**
 * Prefers extras from the supplied producer. When there is no producer, or it returns null, it
 * falls back to the activity's default creation extras.
 */
class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}

/**
 * Same behaviour as ActivityViewModelFactoryProducer.
 */
class ViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

/**
 * Same behaviour as ActivityViewModelStoreProducer.
 */
class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

/**
 * Same fallback as ActivityCreationExtrasProducer: the producer's extras first, then the
 * activity's defaults.
 */
class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        return activity.defaultViewModelCreationExtras
    }
}

/**
 * Casts the result to Boolean, which throws for null or any other type. true fetches the feedback
 * question, and the return value is always true.
 */
class FeedbackResultCallback internal constructor(private val activity: GameDetailsActivity) : ResultCallback<Any?> {
    override fun onResult(result: Any?): Any? {
        return onBooleanResult(result as Boolean)
    }

    fun onBooleanResult(shouldGetQuestion: Boolean): Boolean {
        if (shouldGetQuestion) {
            activity.getDetailsViewModel().getGameFeedBackQuestion()
        }
        return true
    }
}

/**
 * true fetches the how-to-connect data, which the observer in subscribeObservers then opens. The
 * return value is always true.
 */
class ConfirmResultCallback internal constructor(private val activity: GameDetailsActivity) : ResultCallback<Any?> {
    override fun onResult(result: Any?): Any? {
        return onConfirmed(result as Boolean)
    }

    fun onConfirmed(confirmed: Boolean): Boolean {
        if (confirmed) {
            activity.settingsViewModel.fetchHowToConnect()
        }
        return true
    }
}

// Starts the cloud game once the content alert is accepted: ubitus.net games on Ubitus, gamestream.net ones on the game stream.
class UrlValidationListener(private val authority: String, private val activity: GameDetailsActivity, private val gameLabel: String) : ResultCallback<Boolean> {
    /**
     * Returns the result unchanged. false, or an authority that matches neither case, starts
     * nothing.
     */
    override fun onResult(result: Boolean): Boolean {
        if (result) when (authority) {
            "ubitus.net" -> activity.launchUbitusGame(gameLabel)
            "gamestream.net" -> activity.launchGameStream(gameLabel)
        }
        return result
    }
}
