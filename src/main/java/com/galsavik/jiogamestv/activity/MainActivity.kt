/*
 * Hosts the main TV browse screen and routes back presses, remote keys, clicks and activity
 * results to the fragment shown inside MainFragment. onCreate must assign the preference manager
 * and tracker before parseIntent, which reads login state and records deep-link opens through
 * them. A receiver registered in onStart and unregistered in onStop stores a timestamp row on
 * every date or time change and may reset the session open time. When the activity is finishing,
 * onStop releases views, image caches and ads and clears ApplicationController.appContext, so a
 * later onCreate runs analytics setup again.
 */
package com.galsavik.jiogamestv.activity

import android.annotation.SuppressLint
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.session.SessionWithDetails
import databinding.ActivityMainBinding
import app.home2.HomeNavigationFragment
import app.redeem.RedeemFragment
import app.redeem.RedeemNavigatorFragment
import app.session.SessionStore
import app.ui.RefreshListener
import app.fentano.FentaNoFragment
import analytics.ScreenStatus
import analytics.Tracker
import com.bumptech.glide.Glide
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jiogamestv.IndexListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.view.ArenaNavigatorFragment
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.fragment.MainFragment
import com.galsavik.jiogamestv.models.db.TimeStampModel
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.ResultCallback
import com.galsavik.jiogamestv.util.VisibilityCallback
import com.galsavik.jiogamestv.util.isTimestampOutdated
import gamepad.EntryHolder
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profile.ProfileFragment
import settings.SettingsBrowseFragment

class MainActivity : BaseMainActivity(), View.OnClickListener, View.OnFocusChangeListener,
    RefreshListener {
    /**
     * Set through setKeyEventListener and cleared in onDestroy; dispatchKeyEvent forwards
     * colour-key and D-pad key-ups to it.
     */
    private var keyEventListener: IndexListener? = null
    /**
     * Assigned in onCreate and set to null in onDestroy; releaseViews, onStop and
     * getActivityBinding read it in between.
     */
    var binding: ActivityMainBinding? = null
        private set

    /** The screen's binding (background image, browse frame) for the fragments it hosts. */
    fun getActivityBinding(): ActivityMainBinding? = binding
    lateinit var tracker: Tracker
    lateinit var myPreferenceManager: MyPreferenceManager
    private var voiceAssistantLayout: ConstraintLayout? = null
    /**
     * Must be assigned before a click or focus change reaches this activity, because onClick and
     * onFocusChange call it through !!.
     */
    var inputHandler: VisibilityCallback? = null
    /**
     * Called with true by onBackPressed only when MainFragment.permissionGranted is set and no
     * hosted fragment consumed the back press; it must be non-null then.
     */
    var backPressCallback: ResultCallback<Boolean>? = null
    /**
     * Listens for date and time changes while the activity is started; each event first stores a
     * timestamp row with the current milliseconds, then looks up the current session to compare
     * years.
     */
    private val dateChangeReceiver = object: BroadcastReceiver(){
            override fun onReceive(context: Context, intent: Intent) {
                Log.d("dateCahngeReceiver", "onReceive: ${intent.action}")

                Log.d("dateCahngeReceiver", "onReceive: ")
                Log.d("dateCahngeReceiver", "onTimezoneChange:TimeChangeBroadcastReceiver ")
                //check if year changed
                val roomEntity = TimeStampModel(
                    0,
                    0,
                    0,
                    System.currentTimeMillis()
                )
                // The database insert runs on the IO dispatcher so the broadcast callback does not
                // block on it.
                CoroutineScope(Dispatchers.IO).launch {
                    ApplicationController.db.TimeStampDao().insertAll(roomEntity)
                }
                var sessionDetails: SessionWithDetails? = null
                Log.d("dateCahngeReceiver", "onReceive:tracker.getAppSessionId() ${tracker.getSessionId()}")
                // The year check runs in the lookup callback. For example, an openTime of 1000
                // seconds becomes Date(1000000), which is formatted as a four-digit year string.
                tracker.getAppSessionDataBySessionID(tracker.getSessionId()) { session ->
                    sessionDetails = session
                    // Date(long) takes milliseconds, so openTime (in seconds) is converted to
                    // milliseconds here. A null session gives a null year.
                    var openTimeYear =
                        session?.let { Date(it.openTime.toLong() * 1000) }
                            ?.let { SimpleDateFormat("yyyy").format(it) }
                    val currentYear = System.currentTimeMillis().let { Date(it) }.let { SimpleDateFormat("yyyy").format(it) }

                    Log.d("dateCahngeReceiver", "onReceive:otYear $openTimeYear")
                    Log.d("dateCahngeReceiver", "onReceive: currentYear$currentYear")

                    // A null session leaves the year null; it is turned into an empty string so
                    // isTimestampOutdated always receives a String.
                    openTimeYear = openTimeYear ?: ""

                    // When isTimestampOutdated reports the pair, the open time is replaced by the
                    // current time in seconds, which is milliseconds divided by 1000.
                    if (isTimestampOutdated(openTimeYear, currentYear)){
                        tracker.updateOpenTimeById(System.currentTimeMillis() / 1000)
                    }

                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding inflates activity_main; its root is then passed to setContentView again.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        setContentView(binding?.root)

        Log.d(TAG, "onCreate:")

        myPreferenceManager = MyPreferenceManager.getInstance(this)
        myPreferenceManager.putBoolean("Logout", false)

        // appContext is null on first launch and after a finishing onStop, so analytics is set up
        // again only in those cases.
        if(ApplicationController.appContext == null) {
            ApplicationController.appContext = ApplicationController.getInstance().applicationContext
            ApplicationController.getInstance().initAnalytics()
        }

        // The tracker must exist before parseIntent, because parseDeeplinkUrl records deep-link
        // opens through it.
        tracker = Tracker.create(this, null, null)
        tracker.updateAppTime(System.currentTimeMillis())
        parseIntent()
        myPreferenceManager.putLong(
            "appStartTime",
            System.currentTimeMillis()
        )
        myPreferenceManager.putBoolean(
            "SSO_Done",
            true
        )
        val subID = myPreferenceManager.getString("subscriber-id")
        tracker.setSubscriberID(subID)

        voiceAssistantLayout = findViewById<View>(R.id.search_mic) as ConstraintLayout
        voiceAssistantLayout!!.setOnClickListener(this)

        // Installs a process-wide CookieManager backed by PersistentCookieStore when none exists,
        // then scans the stored cookies. Any exception from this block is ignored, so startup goes
        // on without a saved session.
        try {
            var cookieManager = CookieHandler.getDefault() as CookieManager?
            if (cookieManager == null) {
                cookieManager = CookieManager(PersistentCookieStore(this), CookiePolicy.ACCEPT_ORIGINAL_SERVER)
                CookieHandler.setDefault(cookieManager)
            }

            val cookies = cookieManager.cookieStore.cookies
            if (cookies != null && cookies.size >= 1) {
                for (cookie in cookies) {
                    val name = cookie.name

                    //SAVE LOGGED-IN SESSION INFO
                    if (name.contentEquals("sessionid") && !cookie.hasExpired()) {
                        var gamerName = myPreferenceManager.getString("gamername")
                        var profImage = myPreferenceManager.getString("profile_image")
                        val profileName = myPreferenceManager.getString("name")

                        if(gamerName.isEmpty())
                            gamerName = profileName
                        if(profImage.isEmpty())
                            profImage = "https://cdn.example/profile_images/avatar/Avattar1_100X100.png?AkaToken=" + Common.getCdnToken(this)

                        SessionStore.saveSession(
                            this,
                            cookie.value,
                            gamerName,
                            profImage,
                            profileName);
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        ApplicationController.mainActivityName = com.example.jiolivsample.MainActivity::class.toString()
    }




    /**
     * Handles deep links. A VIEW intent from a logged-out user goes to SplashActivity with its
     * data and action as extras, and this activity finishes. A logged-in user's link is parsed at
     * once as not launched from native. An intent without that action is checked for an
     * INTENT_ACTION extra of VIEW with its DATA extra, the same extras this method puts on the
     * splash intent, and is parsed as launched from native.
     */
    private fun parseIntent()
    {
        try {
            Log.d(TAG, "parseIntent: ")
            val action = intent.action
            if (action != null && action.equals(Intent.ACTION_VIEW, true)) {
                if (!myPreferenceManager.getBoolean("LOGGED_IN")) {
                    val splashIntent = Intent(this, SplashActivity::class.java)
                    splashIntent.putExtra("DATA", intent.data.toString())
                    splashIntent.putExtra("INTENT_ACTION", action)
                    startActivity(splashIntent)
                    finish()
                } else {
                    parseDeeplinkUrl(intent.data.toString(), false)
                }
            } else {
                val intentAction = intent.getStringExtra("INTENT_ACTION")
                if (intentAction != null && intentAction.equals(Intent.ACTION_VIEW, true)) {
                    parseDeeplinkUrl(intent.getStringExtra("DATA"), true)
                }
            }
        } catch (e: java.lang.Exception) {
        }
        // Runs after the try block, so resources are cleared even when parsing threw or the
        // activity is finishing.
        ApplicationController.getInstance().clearResources()
    }

    /**
     * First asks the fragment inside MainFragment to consume back; only when none does, back goes
     * to the permission callback, to the headers or exit dialog when the back stack is empty, or
     * to the default handling that pops the stack.
     */
    override fun onBackPressed() {
        val stackCnt = supportFragmentManager.backStackEntryCount

        var handled = false
        val mainBrowseFragment =
            supportFragmentManager.findFragmentById(R.id.main_browse_fragment)
        if (mainBrowseFragment != null && mainBrowseFragment is MainFragment) {
            val mainFragment = mainBrowseFragment
            var nav = mainFragment.mainFragment
            if (nav is ArenaNavigatorFragment) {
                val arenaNav = nav
                handled = arenaNav.tryResumeArena()
            } else if (nav is RedeemNavigatorFragment) {
                val redeemNav = nav
                handled = redeemNav.handleBackPressed()
            } else if (nav is RedeemFragment) {
                val redeem = nav
                handled = redeem.isBackHandled()
            } else if (nav is HomeNavigationFragment)
            {
                val hm = (nav as HomeNavigationFragment)
                handled = hm.popTopFragment()
                // Focus returns to the home grid once a fragment was popped; otherwise back goes
                // on to the headers and, from them, to the exit dialog below.
                if (handled) hm.focusHomeGrid()
            } else if (nav is FentaNoFragment)
            {
            } else if (nav is SettingsBrowseFragment)
            {
                val ss = (nav as SettingsBrowseFragment)
                // The result comes from isCustomBackgroundEnabled, and checkSettingsFragment is
                // called whether or not back was consumed.
                handled = ss.isCustomBackgroundEnabled()
                ss.checkSettingsFragment()
            }
        }
        if (handled) return

        if (MainFragment.permissionGranted) {
            backPressCallback!!.onResult(true)
        } else if (stackCnt == 0) {
            // With an empty back stack a RedeemNavigatorFragment gets another handleBackPressed
            // call, and its result is ignored. Back then moves focus to the headers when they are
            // hidden, and opens the exit dialog when they are already shown.
            if (null != mainBrowseFragment && mainBrowseFragment is MainFragment) {
                val mainFragment = mainBrowseFragment as MainFragment
                var nav = (mainFragment as MainFragment).mainFragment
                if (nav is RedeemNavigatorFragment) {
                    val redeemNav = nav
                    redeemNav.handleBackPressed()
                }
                if (!mainFragment.isHeadersShown) {
                    val frag = mainFragment.headersSupportFragment
                    val v = frag.view
                    v?.requestFocus()
                } else {
                    mainFragment.showExitDialog()
                }
            }
        } else super.onBackPressed()
    }

    /**
     * Walks the view tree depth first and clears every child's background. A child that is not a
     * ViewGroup makes the cast throw; the catch then clears the bitmap and background of an
     * ImageView. The loop stops at the first null child.
     */
    fun releaseViews(viewGp: ViewGroup) {
        val rootView = binding!!.root as ViewGroup
        val childCount = viewGp.childCount
        for (i in 0 until childCount) {
            if (viewGp.getChildAt(i) == null)
                break
            val v = viewGp.getChildAt(i)
            v.background=null
            try {
                releaseViews(v as ViewGroup)
            } catch (e: Exception) {
                if (v is ImageView) {
                    v.setImageBitmap(null)
                    v.setBackgroundColor(Color.TRANSPARENT)
                    v.background=null
                }
            }
        }
    }
    
    override fun onPause() {
        // Only when the activity is finishing, every job this app scheduled is cancelled; a pause
        // for any other reason keeps them.
        if (isFinishing) {
            val jobScheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
            jobScheduler!!.cancelAll()
        }
        Log.d(TAG, "onPause: ")
        super.onPause()
    }




    /**
     * Sets up the gamepad entry only when MainFragment is hosted and page is true; otherwise it
     * does nothing.
     */
    fun onFragmentChanged(page: Boolean) {
        val mainBrowseFragment =
            supportFragmentManager.findFragmentById(R.id.main_browse_fragment)
        if (null != mainBrowseFragment && mainBrowseFragment is MainFragment) {
            if (page) {
                EntryHolder.initEntry(this)
            }
        }
    }

    override fun onStop() {

        // Teardown runs only when finishing; any exception stops the remaining steps and is only
        // logged.
        if (isFinishing) {
            try {
                Log.d("AppTracker", "on pause finishing start")
                releaseViews(binding!!.root as ViewGroup)
                Glide.get(this).clearMemory()
                Glide.get(this).trimMemory(TRIM_MEMORY_RUNNING_CRITICAL)
                Glide.get(this).trimMemory(TRIM_MEMORY_RUNNING_LOW)

                try {
                    JioAds.getInstance().release()
                } catch (e: Exception) {
                    Log.d(GameViewActivity.TAG, e.message.toString())
                }
                // Glide's disk cache must be cleared off the main thread, so it runs on the IO
                // dispatcher and is skipped if the activity is already destroyed.
                CoroutineScope(Dispatchers.IO).launch {
                    if(!this@MainActivity.isDestroyed) {
                        Glide.get(this@MainActivity).clearDiskCache()
                    }
                }
                MyPreferenceManager.getInstance(this).putString("NATIVE_APP_LAUNCHED", null)

                // Sends a local broadcast with action "com.jiogames.patrol" and the extra
                // immediate=true to in-process receivers.
                val sendIntent = Intent()
                sendIntent.action = "com.jiogames.patrol"
                sendIntent.putExtra("immediate", true)
                LocalBroadcastManager.getInstance(baseContext)
                    .sendBroadcast(sendIntent)
                val rootView = binding!!.root as ViewGroup
                rootView.removeAllViews()
                rootView.destroyDrawingCache()
                // Clearing appContext makes the next onCreate run analytics setup again.
                ApplicationController.appContext = null
                Log.d("AppTracker", "on pause finishing end")
            } catch (e: Exception) {
                Log.d(TAG, "exception $e")

            }
        }

        // Runs on every stop, matching the registration in onStart, so the receiver is never left
        // registered while the activity is stopped.
        unregisterReceiver(dateChangeReceiver)

        super.onStop()
    }



    /**
     * Only acts when MainFragment is hosted: it updates the scale frame margins and hides the
     * profile.
     */
    fun refreshFragment() {
        val mainBrowseFragment =
            supportFragmentManager.findFragmentById(R.id.main_browse_fragment)
        if (null != mainBrowseFragment && mainBrowseFragment is MainFragment) {
            val mainFragment = mainBrowseFragment
            mainFragment.updateScaleFrameMargins()
            mainFragment.setProfileVisible(false)
        }
    }

    override fun onDestroy() {
        keyEventListener = null
        backPressCallback = null
        binding = null



        Log.d(TAG, " onDestroy")
        try {
            // Ads are released here as well as in a finishing onStop; a failure is logged, not
            // rethrown.
            JioAds.getInstance().release()

        } catch (e: Exception) {
            Log.d(GameViewActivity.TAG, e.message.toString())
        }
        super.onDestroy()
    }

    fun parseDeeplinkUrl(url: String?, launchedFromNative: Boolean) {
        var url: String? = url
        if (url!!.startsWith("app://")) {
            url = url.substring(6)
            Log.d(TAG, "parseDeeplinkUrl: url is starting with app://")
        } else if (url.startsWith("https://")) {
            url = url.substring(8)
            Log.d(TAG, "parseDeeplinkUrl: url starting with https://")
        }
        Log.d(TAG, "parseDeeplinkUrl: $url")
        if (url.startsWith("stb-home.example")) {
            Log.d(TAG, "parseDeeplinkUrl: url substring:$url")
            var utm: String = ""
            if (url.length > 17) {
                Log.d(TAG, "parseDeeplinkUrl: length greater than url")
                var params: Array<String>? = null

                params = Regex("/").split(url, 0).toTypedArray()
                if (params.size > 1) {
                    utm = params[1]
                }
                Log.d(TAG, "parseDeeplinkUrl: utm code$utm")
            }
            // A link that arrived through the splash extras is recorded as a NEW screen; a direct
            // VIEW intent for a logged-in user is recorded as OLD.
            if (launchedFromNative) {

                tracker.markDeepLinkOpen(
                    "Home",
                    "",
                    utm,
                    ScreenStatus.NEW
                )
            } else {
                tracker.markDeepLinkOpen(
                    "Home",
                    "",
                    utm,
                    ScreenStatus.OLD
                )
            }
        }
    }

    fun setKeyEventListener(listener: IndexListener?) {
        keyEventListener = listener
    }

    override fun onSearchRequested(): Boolean {
        // Handle action bar search icon click
        val intent = Intent(this@MainActivity, SearchActivity::class.java)
        startActivity(intent)
        return true
    }

    @SuppressLint("RestrictedApi")
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The search key opens SearchActivity on key-down and consumes the event.
        if (event.keyCode == KeyEvent.KEYCODE_SEARCH && event.action == KeyEvent.ACTION_DOWN) {
            startActivity(Intent(this, SearchActivity::class.java))
            return true
        }
        // && binds tighter than ||, so only the key-up of each colour key matches. The event is
        // consumed even when no listener is set.
        if (event.keyCode == KeyEvent.KEYCODE_PROG_RED && event.action == KeyEvent.ACTION_UP || event.keyCode == KeyEvent.KEYCODE_PROG_GREEN && event.action == KeyEvent.ACTION_UP || event.keyCode == KeyEvent.KEYCODE_PROG_YELLOW && event.action == KeyEvent.ACTION_UP || event.keyCode == KeyEvent.KEYCODE_PROG_BLUE && event.action == KeyEvent.ACTION_UP) {
            if (null != keyEventListener) {
                keyEventListener!!.onPositionChanged(event.keyCode)
            }
            return true
        }
        // Right, down and up D-pad key-ups are forwarded and consumed. Left, centre and all
        // key-downs except search go on to the default dispatch.
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_UP) {
            if (null != keyEventListener) {
                keyEventListener!!.onPositionChanged(event.keyCode)
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Registered in onCreate on the voice-assistant layout; it tells inputHandler the input was
     * hidden.
     */
    override fun onClick(v: View) {
        inputHandler!!.onHidden()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        inputHandler!!.onVisibilityChanged(hasFocus)
    }

    override fun onStart() {
        super.onStart()
        // Date and time changes feed dateChangeReceiver for as long as the activity is started.
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_DATE_CHANGED)
            addAction(Intent.ACTION_TIME_CHANGED)
        }
        registerReceiver(dateChangeReceiver, filter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "onActivityResult: $resultCode")
        Log.d(TAG, "onActivityResult: $requestCode")
        // Passes the result to every fragment in supportFragmentManager.fragments.
        val fragments = supportFragmentManager.fragments
        for (fragmentChild in fragments) {
            fragmentChild.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * TAG holds the simple name of com.example.jiolivsample.MainActivity, not of this class.
         */
        private val TAG = com.example.jiolivsample.MainActivity::class.java.simpleName
    }

    /**
     * Reloads the navigator when an ArenaNavigatorFragment is shown and the profile when a
     * ProfileFragment is shown; other fragments are left as they are.
     */
    override fun onRefresh() {
        val mainBrowseFragment =
            supportFragmentManager.findFragmentById(R.id.main_browse_fragment)
        if (null != mainBrowseFragment && mainBrowseFragment is MainFragment) {
            val mainFragment = mainBrowseFragment
            val frgmt = mainFragment.mainFragment
            if (null != frgmt) {
                if (frgmt is ArenaNavigatorFragment) {
                    val arenaNaviFragmt = frgmt
                    arenaNaviFragmt.reloadNavigator()
                }
                else if (frgmt is ProfileFragment)
                {
                    val profile = frgmt as ProfileFragment
                    profile.reloadProfile()
                }
            }
        }
    }

}
