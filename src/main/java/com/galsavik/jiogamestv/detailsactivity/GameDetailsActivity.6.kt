package com.galsavik.jiogamestv.detailsactivity

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.MutableLiveData
import analytics.Tracker
import app.databinding.ActivityGameDetailsBinding
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.IndexListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.SearchActivity
import com.galsavik.jiogamestv.arena.view.ConnectDeviceDialog
import com.galsavik.jiogamestv.fragment.FragmentScreenshots
import com.galsavik.jiogamestv.models.db.MyGameSingleItemModel
import com.galsavik.jiogamestv.models.db.NotificationModel
import com.galsavik.jiogamestv.models.gamecategory.ItemAllModel
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import com.galsavik.jiogamestv.models.search.GamesItem
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.RecentlyPlayedHelper
import database2.MainFragmentDBSource
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class GameDetailsActivity : GameDetailsHiltActivity(), View.OnClickListener, FlagListener,
    View.OnFocusChangeListener, GameDetailsView, View.OnKeyListener, ConnectDeviceDialog.ConnectDeviceListener,
    TryAndBuyDialog.TryAndBuyListener {

    private var binding: ActivityGameDetailsBinding? = null
    private var isFavourite: Boolean? = null
    private var arenaView: ConnectDeviceDialog? = null
    private var isFavouriteBusy = false
    private var buyEnabled = false
    private var detailsLoaded = false
    private var focusRestored = false
    private var categoryId = 0
    private var cloudPlayActive = false
    private var gameDetails: GameDetails? = null
    private var loadingDialog: LoadingDialogFragment? = null
    private var adapter: IndexListener? = null
    private var gameId = 0
    private var currentGameDetails: GameDetails? = null
    private var launchSource: String? = null
    private var launchSection: String? = null
    private var itemAllModel: ItemAllModel? = null
    private var gamesItem: GamesItem? = null
    private var deeplinkUrl: String? = null
    private var deeplinkType: String? = null
    private var myGameItem: MyGameSingleItemModel? = null
    private var notificationModel: NotificationModel? = null
    private var pageIndex = 0
    private var analytics: Tracker? = null
    private var screenshotsFragment: FragmentScreenshots? = null
    private var closeAfterRemoval = false
    private var preferenceManager: MyPreferenceManager? = null

    private val logTag = GameDetailsActivity::class.java.simpleName
    private lateinit var eventTracker: MainFragmentDBSource
    private var categoryName: String? = null
    private var sectionName: String? = null
    private var position = 0

    private lateinit var feedbackDelegate: Lazy<DetailsGameViewModel>
    private var itemPosition = 0
    private var elementId = 0
    private lateinit var canRateLiveData: MutableLiveData<Boolean>

    private lateinit var cdnKey: String

    private lateinit var settingsViewModel: Lazy<SettingsViewModel>

    /**
     * Focus goes to the action button so D-pad navigation starts on it.
     */
    fun setupPlaceholder() {
        binding?.placeholderLayout?.container?.visibility = View.VISIBLE
        binding?.placeholderLayout?.message?.text = "ggg"
        binding?.placeholderLayout?.icon?.setImageResource(R.drawable.my_game_icon)

        binding?.placeholderLayout?.secondaryIcon?.visibility = View.GONE
        binding?.placeholderLayout?.actionButton?.visibility = View.VISIBLE
        binding?.placeholderLayout?.actionButton?.requestFocus()
    }

    fun syncAnalyticsData() {
        // This scope is not tied to the activity lifecycle, so the sync keeps running after the
        // screen closes.
        CoroutineScope(Dispatchers.IO).launch {
            SyncAnalyticsData()
        }
    }

    /**
     * The view is added to the container in onAdPrepared, and attachAdView runs on close or load
     * failure. The container becomes visible immediately, before any ad is prepared.
     */
    fun loadPrerollAd(adspotid: String) {
        val jioAdView =
            JioAdView(this@GameDetailsActivity, adspotid, JioAdView.AD_TYPE.INSTREAM_VIDEO)
        jioAdView?.setAdListener(object : JioAdListener() {
            override fun onAdClosed(adView: JioAdView, skipped: Boolean, completed: Boolean) {
                Log.d("manoj", "gamer onAdClose:")
                attachAdView(this@GameDetailsActivity, adView)


            }

            override fun onAdFailedToLoad(adView: JioAdView, adError: JioAdError) {
                Log.d("manoj", "gamer onAdError " + adError)
                attachAdView(this@GameDetailsActivity, adView)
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
                    getBinding(this@GameDetailsActivity)?.adContainer?.addView(adView?.adView)
                    adView?.loadAd()
                }
            }

            override fun onAdRender(adView: JioAdView) {

            }
        })

        // Media caching is enabled before cacheAd so the caching mode applies to this load.
        jioAdView?.enableMediaCaching(JioAds.MediaType.ALL)
        jioAdView?.cacheAd()

        currentGameDetails?.let {
            it.jsonMemberPackage?.let { it1 ->
                Log.d("manoj", "preroll gameDetail set packgameid  " + it1)
                jioAdView?.setPackageName(it1)

            }
        }
        binding?.adContainer?.visibility = View.VISIBLE
    }

    /**
     * dismissAllowingStateLoss also works after the state is saved. Nulling the field makes
     * showProgress create a fresh dialog.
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
        // Only ACTION_DOWN opens search. The matching ACTION_UP and every other key go to the
        // default dispatch.
        return if ((event.keyCode == 84) && event.action == KeyEvent.ACTION_DOWN) {
            val intent = Intent(this, SearchActivity::class.java)

            startActivity(intent)


            true
        } else if (event.keyCode == 19) {

            if (event.action == KeyEvent.ACTION_DOWN) {

            } else if (event.action == KeyEvent.ACTION_UP) {
            }
            super.dispatchKeyEvent(event)
        } else {
            super.dispatchKeyEvent(event)

        }
    }

    /**
     * The id lookup runs concurrently on IO. The flags are set and the play click fires right away
     * without waiting for it. Flags come before callOnClick so the click handler reads the new
     * values.
     */
    override fun onPlayTryAndBuy(cloudPlay: Boolean, favourite: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // There is no lookup when the details or game id are null. Any failure in the
                // lookup or TryAndBuyPlayCoroutine is swallowed.
                val tryAndBuyIds = getGameDetails()?.game?.id?.let {
                    eventTracker.getTryAndBuyIds(it)
                }
                tryAndBuyIds?.let {
                    withContext(Dispatchers.Main) {
                        TryAndBuyPlayCoroutine(this@GameDetailsActivity, it)
                    }
                }
            } catch (e: Exception) {
            }

        }

        this.cloudPlayActive = cloudPlay
        this.isFavouriteBusy = favourite
        binding?.playButton?.callOnClick()
    }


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

    fun refreshGameStatus(isFavouriteBusy: Boolean) {
        if (FormatUtils.isInternetConnected()) {
            getDetailsViewModel().updateGameStatus(
                WeakReference(this),
                gameId,
                this,
                isFavouriteBusy
            )
        } else {
            // Offline: pageIndex becomes 1 and progress is shown. A screen opened from a
            // notification (NOTIF defaults to false) is closed instead of left waiting.
            val isStartedFromNotification = intent.getBooleanExtra("NOTIF", false)
            pageIndex = 1
            setProgressVisible(true)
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
            // The existing dialog instance is reused if not yet dismissed. Errors from show are
            // ignored.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogFragment()
            }
            loadingDialog?.show(supportFragmentManager, LoadingDialogFragment::class.simpleName)
        } catch (e: Exception) {
        }
    }

    override fun hideProgress() {
        try {
            hideLoadingDialog()
        } catch (e: Exception) {
        }
    }

    fun getAnalytics(): Tracker? {
        return analytics
    }

    override fun onHowToConnect() {
        try {
            getSettingsViewModel().i()

        } catch (e: Exception) {
        }
    }

    /**
     * The delegate is created on first access, so this must not be called before feedbackDelegate
     * is assigned.
     */
    fun getDetailsViewModel(): DetailsGameViewModel {
        return feedbackDelegate.value
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            Log.d(logTag, "${requestCode}Request Code and Result Code $resultCode")
            // Request code 3 goes to payment only when the result extras contain "buy" and the
            // platform is NATIVE. Without "buy" the screen is re-rendered from currentGameDetails.
            // With "buy" on any other platform nothing happens.
            if (requestCode == 3 && resultCode == RESULT_OK) {
                val isPurchased: Boolean =
                    (data != null) && (data.extras != null) && data.extras!!.containsKey("buy")
                if (isPurchased) {
                    if (currentGameDetails?.game_platform != null && currentGameDetails?.game_platform.equals(
                            "NATIVE",
                            ignoreCase = true
                        )
                    ) {
                        // currentGameDetails cannot be null here because the game_platform check
                        // above already read it. The third argument is always passed as 0.0.
                        val directPurchasePricing = currentGameDetails!!.directPurchasePricing
                        getDetailsViewModel().makePayment(
                            gameDetails!!.game.id,
                            directPurchasePricing.price,
                            0.0,
                            this
                        )
                    }
                } else {
                    setData(currentGameDetails)
                }
            } else if (requestCode == 2 && resultCode == RESULT_OK) {
                if (data != null) {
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

                    // This block runs at most once per enable. buyEnabled is cleared first, so
                    // later results do not count again. It also needs the button label to be
                    // exactly "Try & Buy" and a positive gameId (a missing extra gives 0).
                    if (buyEnabled && binding?.playButtonText?.text.toString() == "Try & Buy" && data.getIntExtra(
                            "gameId",
                            0
                        ) > 0
                    ) {
                        buyEnabled = false

                        if (gameDetails != null) {
                            // The incremented count is saved under the game id, so the stored
                            // value is always the in-memory count after this play.
                            gameDetails?.played_count = gameDetails?.played_count!! + 1
                        }


                        eventTracker.insertOrUpdateTryAndBuyGame(
                            gameDetails?.game?.id!!,
                            gameDetails?.played_count!!
                        )

                    }

                    // Feedback throttle for HTML games. On the first run (stored time 0) the clock
                    // starts, the counter is set to 0 and the question is fetched. On the same
                    // local day it is fetched only while the counter is below 5. On a new day the
                    // time and counter are reset and it is fetched.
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

                                    // Days are compared as yyyyMMdd strings in the default time
                                    // zone. 23:59 and 00:01 two minutes later count as different
                                    // days and reset the counter.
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
                    // For cloud games the playback check runs only when the result carries
                    // isGSGame=true. A missing extra means false.
                    if (gameDetails?.game_platform.equals("CLOUD", ignoreCase = true)) {
                        var isGSGame = data.getBooleanExtra("isGSGame", false)
                        if(isGSGame){
                        checkCloudGamePlayback()
                        }
                    }
                }
            } else if (resultCode == RESULT_OK && requestCode == 555) {
                // A null intent ends handling here. Missing extras make the `!!` throw and
                // malformed JSON throws too. Both are caught below and ignored.
                if (data == null) {
                    return
                }
                var goodResponse = data.extras!!.getString("early_access_response")
                if (goodResponse != null) {
                    onRatingJson(JSONObject(goodResponse))
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onBackPressed() {
        Log.d(
            logTag,
            "onBackPressed: isFromDeeplink" + closeAfterRemoval + " pref:" + preferenceManager?.getBoolean(
                "START_HOME"
            )
        )
        try {
            // While the connect-device dialog is showing, back only dismisses it and consumes the
            // press. The activity stays open.
            if (arenaView != null && (arenaView?.isVisible == true)) {
                arenaView?.dismissAllowingStateLoss()
                arenaView = null
                return
            }
        } catch (e: Exception) {

        }
        // The caller receives gameData only when isFavourite was set. Null means no result is set.
        if (isFavourite != null) {
            val returnIntent = Intent()
            returnIntent.putExtra("gameData", isFavourite)
            setResult(RESULT_OK, returnIntent)
        }
        super.onBackPressed()
        // As task root, the activity also finishes explicitly after the default back handling.
        if (isTaskRoot) {
            finish()
        } else {
            // START_HOME is one-shot. It is cleared after the main activity is started, so a later
            // back press does not relaunch home. preferenceManager must be set when
            // closeAfterRemoval is true.
            if (closeAfterRemoval && preferenceManager!!.getBoolean("START_HOME")) {
                closeAfterRemoval = false
                startMainActivity(this)
                preferenceManager?.putBoolean("START_HOME", false)
                finish()
            }
        }

    }
}
