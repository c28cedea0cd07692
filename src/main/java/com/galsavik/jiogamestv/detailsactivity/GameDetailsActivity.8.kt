package com.galsavik.jiogamestv.detailsactivity

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import analytics.Tracker
import app.databinding.ActivityGameDetailsBinding
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.IndexListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.SplashActivity
import com.galsavik.jiogamestv.arena.view.ConnectDeviceDialog
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.fragment.FragmentScreenshots
import com.galsavik.jiogamestv.models.db.MyGameSingleItemModel
import com.galsavik.jiogamestv.models.db.NotificationModel
import com.galsavik.jiogamestv.models.gamecategory.ItemAllModel
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.gamedetails.ScreenshotItem
import com.galsavik.jiogamestv.models.homepage.DetailsModel
import com.galsavik.jiogamestv.models.homepage.GamesModel
import com.galsavik.jiogamestv.models.homepage.RecentlyPlayed
import com.galsavik.jiogamestv.models.search.GamesItem
import com.galsavik.jiogamestv.models.search.Results
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Detail screen for one game. onCreate works out the game id, platform, package and category from
 * whichever launch source the intent describes, then loads the views.
 */
class GameDetailsActivity : GameDetailsHiltActivity(),
    View.OnClickListener,
    FlagListener,
    View.OnFocusChangeListener,
    GameDetailsView,
    View.OnKeyListener,
    ConnectDeviceDialog.ConnectDeviceListener,
    TryAndBuyDialog.TryAndBuyListener {
    private lateinit var binding: ActivityGameDetailsBinding
    private var arenaView: ConnectDeviceDialog? = null
    private var gameRowId: Long = 0
    private var canLaunchNative: Boolean = false
    private var isAdVisible: Boolean = false
    private var adapter: IndexListener? = null
    private var favoriteFlag: Boolean = false
    private var gameId: Int = 0
    private var comingFrom: String? = ""
    private var searchType: String? = ""
    private var categoryItem: ItemAllModel? = null
    private var searchItem: GamesItem? = null
    private var gamePlatform: String? = ""
    private var packageName: String? = ""
    private var gameName: String = ""
    private var categoryName2: String = ""
    private var myGameItem: MyGameSingleItemModel? = null
    private var notification: NotificationModel? = null
    private var downloadStatus: Int = 0
    private var analytics: analytics.Tracker? = null
    private var listener: FlagListener? = null
    private var screenshotsFragment: FragmentScreenshots? = null
    private var screenshots: List<ScreenshotItem>? = null
    private lateinit var displayMetrics: DisplayMetrics
    private var closeAfterRemoval: Boolean = false
    private var preferenceManager: MyPreferenceManager? = null
    private val logTag = GameDetailsActivity::class.java.simpleName
    private lateinit var extrasKey: String
    private var gameType: String? = null
    private var erefId = 0
    private var elementId = 0
    private lateinit var buyTag: String
    private lateinit var screenTag: String
    /**
     * Order matters. The signed-out deep-link redirect comes first, then start-up work if needed,
     * then listeners and intent parsing. The page-view record and updateViews only run once gameId
     * and gameType are known.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(logTag, "onCreate: Intent: " + intent.extras.toString())
        ApplicationController.setMainActivityName(GameDetailsActivity::class.toString())
        binding = ActivityGameDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = adapter
        screenshotsFragment = supportFragmentManager.findFragmentById(R.id.screenshot_fragment) as FragmentScreenshots?

        preferenceManager = MyPreferenceManager.getInstance(this)
        // Stays true until a launch source below has been recognised
        var callGlobalIntent = true
        // An ACTION_VIEW link opened while signed out goes to SplashActivity. The link text
        // travels in "DATA" and the action in "INTENT_ACTION", and the branch at 292 reads those
        // two extras when the link comes back.
        if(intent.action!= null && (intent.action.equals(Intent.ACTION_VIEW, true))) {
            Log.d(logTag, "onCreateView: checking login for deeplink trigger")
            if (!preferenceManager!!.getBoolean("LOGGED_IN")) {
                val intent = Intent(this, SplashActivity::class.java)
                // The local val shadows the activity's intent, so getIntent() is needed to read
                // the original link.
                intent.putExtra("DATA", getIntent().data.toString())
                intent.putExtra("INTENT_ACTION", getIntent().action)
                startActivity(intent)
                finish()
            }
        }

        listener = this
        // This screen can be the first one opened, so it repeats the application start-up work
        // whenever the application context has not been set yet.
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
                manager = CookieManager(
                    PersistentCookieStore(this),
                    CookiePolicy.ACCEPT_ORIGINAL_SERVER
                )
                CookieHandler.setDefault(manager)
            }

            // Start-up use case runs on IO without being awaited, so onCreate carries on before it
            // finishes.
            CoroutineScope(Dispatchers.IO).launch {
                appInitUseCase().execute(Unit)
            }
        }
        // When the application context was already set, the block above was skipped and analytics
        // is still null here.
        if (analytics == null) {
            analytics = Tracker.create(ApplicationController.getAppContext()!!, null, null)
        }
        var fragment = this.getCurrentFocus()
        if(screenshotsFragment == fragment)   {
            Log.d(logTag, "onCreate: focused" + fragment?.isFocused)
        }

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
                // "coming_from" decides which serializable model, stored under extrasKey, carries
                // the game. Each branch copies as much of id, platform, package and category as
                // that model offers.
                if (intent.hasExtra("coming_from")) {
                    comingFrom = getIntent().getStringExtra("coming_from")
                    Log.d(logTag, "onCreateView: coming from is " + comingFrom)

                    if (intent.getBooleanExtra("isJGN", false)) isAdVisible = true

                    if (comingFrom.equals("main", true)) {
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
                            // Only games opened from a recommended item set favoriteFlag here.
                            favoriteFlag = true
                        } else if (serial is RecentlyPlayed) {
                            with(serial) {
                                id?.let { this@GameDetailsActivity.gameId = it.toInt() }
                                this@GameDetailsActivity.gamePlatform = gamePlatform
                                erefId = eref_id
                                elementId = element_id
                            }

                        }

                        // The main source records "cd" or "gd" and the category source "ccd" or
                        // "gcd". Both are chosen by a case-insensitive "CLOUD" check. Every other
                        // source leaves gameType null for the page-view call at 335.
                        if (gamePlatform != null) {
                            gameType = if (gamePlatform!!.equals("CLOUD", true))
                                "cd" else "gd"
                        }
                    } else if (comingFrom.equals("mygame", true)) {
                        Log.d(logTag, "onCreateView: coming from mygame")
                        // This source tolerates a missing model and keeps the defaults. The
                        // category, search and search_home branches dereference or cast without a
                        // check, so a missing extra throws there.
                        myGameItem = intent.extras!!.getSerializable(extrasKey) as MyGameSingleItemModel?
                        if (myGameItem != null) {
                            gameId = myGameItem!!.gameId
                            downloadStatus = myGameItem!!.download_status
                            gamePlatform =
                                myGameItem!!.game_platform
                            // A null category name keeps categoryName2 at its "" default.
                            if (myGameItem!!.categoryName != null) {
                                categoryName2 = myGameItem!!.categoryName
                            }
                            packageName = myGameItem!!.package_name
                        }
                    } else if (comingFrom.equals("category", true)) {
                        Log.d(logTag, "onCreateView: coming from category")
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
                        searchItem = intent.getSerializableExtra(extrasKey) as GamesItem?
                        gameId = searchItem!!.id
                        gamePlatform = searchItem!!.game_platform
                        downloadStatus = searchItem!!.download_status
                        // Takes the first category. An empty list throws
                        // IndexOutOfBoundsException, and a null list or name throws
                        // NullPointerException.
                        gameName = searchItem!!.categories?.get(0)?.name!!
                        categoryName2 = searchItem!!.categories?.get(0)?.name!!
                        packageName = searchItem!!.package_name


                    } else if (comingFrom.equals("notifications", true)) {
                        Log.d(logTag, "onCreateView: coming from notifications")
                        // Notifications use the "notification" key, not extrasKey. The category
                        // name comes from the database on IO, so it arrives after this method may
                        // already have returned.
                        notification = intent.getSerializableExtra("notification") as NotificationModel?
                        gameId = notification!!.game_id

                        CoroutineScope(Dispatchers.IO).launch {
                            setCategoryName(
                                dbSource().getGameById(currentGameId())?.categoryName.toString())
                        }

                        searchType = intent.getStringExtra("SEARCH_TYPE")


                    } else if (comingFrom.equals("search_home", true)) {
                        val results = intent.getSerializableExtra(extrasKey) as Results
                        gameId = results.id
                        gamePlatform = results.game_platform
                    } else if (comingFrom.equals("slider", true)) {
                        // Slider launches read the model from the "Single" key, and nothing is set
                        // when it is absent.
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
                    // Any "coming_from" value clears the flag, including one that matches no
                    // branch, so handleDeepLink is skipped in that case too.
                    callGlobalIntent = false
                } else if (intent.extras!!.containsKey("VOICE_ASSISTANT")) {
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
                    Log.d(logTag, "onCreateView: coming from deeplink after login")
                    openGameDetailsLink(intent.getStringExtra("DATA"), true)
                    // Every deep-link entry sets START_HOME and closeAfterRemoval the same way.
                    preferenceManager?.putBoolean("START_HOME", true)
                    closeAfterRemoval = true
                    Log.d(logTag, "onCreateView: isFromDeeplink:" + closeAfterRemoval)
                    callGlobalIntent = false

                } else if(intent.action != null && intent.action.equals(Intent.ACTION_VIEW, true)) {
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
         // handleDeepLink runs only when no launch source was recognised. That covers extras with
         // none of the known keys, and no extras on a non-VIEW intent.
         if (callGlobalIntent) {
            Log.d(logTag, "onCreateView: calling globalintent")
            handleDeepLink()
        }
        // The current time in milliseconds serves as the id of this page-view record.
        gameRowId = System.currentTimeMillis()
        Tracker.create(this, null, null).insertAnalyticsPVData("pv", gameType, "", "", "n", gameRowId, 0)
        // Starts empty before updateViews(false) runs.
        screenshots = ArrayList<ScreenshotItem>()
        updateViews(false)
        binding?.noInternetLayout?.settingsButton?.setOnClickListener(this)
        binding?.playButton?.setOnClickListener(this)
        binding?.installButton?.setOnClickListener(this)
        binding?.favoriteButton?.setOnClickListener(this)
        binding?.uninstallButton?.setOnClickListener(this)
        binding?.buyButton?.setOnClickListener(this)
        binding?.readMoreButton?.setOnClickListener(this)
        binding?.categoryButton?.text = categoryName2
        binding?.trailerButton?.setOnClickListener(this)
        binding?.shareButton?.setOnClickListener(this)
        binding?.backButton?.setOnClickListener(this)
    }

    }
