/*
 * Runs an HTML5 game inside a WebView and connects the page to native ads, score posting and
 * analytics. onCreate reads the launch extras, picks a loading screen for arena, tournament or
 * challenge launches, exposes a GameAdBridge to the page as DroidHandler and loads the play URL.
 * Interstitial ads are kept per spot id in adViews: initInterstitialAd creates and caches one,
 * cacheInterstitialAd relays each ad event to a same-named JavaScript function, and showAd or
 * triggerAd plays a prepared ad. Scores go through submitScore to the tournament view model, whose
 * results drive exit dialogs or a login redirect. Lifecycle callbacks keep play time in
 * preferences and the tracker, and the finish methods return the game id and a recommendation flag
 * to the caller.
 */
package com.galsavik.jiogamestv.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.ArenaAuthViewModel
import com.galsavik.jiogamestv.arena.viewmodel.TournamentDetailsViewModel
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.pref.PersistentCookieStore
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.hide
import com.galsavik.jiogamestv.util.show
import org.json.JSONException
import org.json.JSONObject
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.Tracker
import com.galsavik.jiogamestv.fragment.GameExitConfirmationDialog
import com.galsavik.jiogamestv.fragment.LeaderBoardDialogFragment
import database2.MainFragmentDBSource
import app.common.data.ApiResult
import app.games.model.ChallengeScoreResponse
import app.games.model.GameSummary
import app.games.model.Task2
import app.games.model.Tournaments
import app.bridge.GameAdBridge
import com.galsavik.jiogamestv.util.ConnectivityReceiver.ConnectivityListener
import org.json.JSONObject as JsonJSONObject

/**
 * The activity passes itself to GameAdBridge in onCreate, so the bridge object given to the page's
 * JavaScript holds a reference to this instance and its non-private methods.
 */
class GameViewActivity : BaseGameActivity(), ConnectivityListener {
    private lateinit var webView: WebView
    private lateinit var preferences: MyPreferenceManager
    /**
     * Set from the "gameId" extra in onCreate, defaulting to 0, and sent with analytics events and
     * launch-state broadcasts.
     */
    internal var gameId = 0
    private var analyticsTracker: Tracker? = null
    /**
     * Stays true until the first onResume, which then skips resetting gameStartTime because
     * onCreate has already stored the launch time from the intent.
     */
    private var firstResume = true
    /**
     * One JioAdView per ad spot id. Entries are added in initInterstitialAd and removed in
     * onAdClosed after the view is destroyed, so a later request for the same spot builds a fresh
     * view.
     */
    private var adViews: MutableMap<String, JioAdView> = HashMap()
    /**
     * Holds the spot id that showAd received while isLoading was true. onAdClosed clears it, and
     * the value stays readable through getPendingAdSpotId.
     */
    private var pendingAdSpotId: String? = null
    /**
     * Stays -1 unless the FROM_TOURNAMENT extra is present. Only values above 0 make submitScore
     * post a tournament score and make onCreate subscribe the observers.
     */
    private var fromTournamentId = -1
    /**
     * Read from FROM_ARENA. It gates the arena loading screens and, on 401/403/404 errors, chooses
     * the exit dialog over the login redirect.
     */
    private var isArena = false
    internal val tournamentViewModel: TournamentDetailsViewModel by viewModels()
    private val trackerViewModel: TrackerViewModel by viewModels()
    private var sessionHelper = MainFragmentDBSource()
    private var isRecommendedGame = false
    /**
     * Filled asynchronously by the markGameOpen coroutine in onCreate, so ad analytics sent before
     * that coroutine finishes carry the initial value.
     */
    private var sessionToken = ""
    /**
     * The score last posted to a tournament. The exit dialog shows it once scoreListLive reports
     * success.
     */
    internal var score = 0;
    internal val arenaViewModel: ArenaAuthViewModel by viewModels()
    /**
     * Read from IS_CHALLENGE_TASK only on arena launches. It switches submitScore to the challenge
     * path and also enables subscribeObservers.
     */
    private var isChallengeTask = false;
    private var isGame = false
    private var isTournaments = false
    /**
     * True while a score post is in flight. The observers reset it through setLoading(false), and
     * while it is true showAd defers instead of playing.
     */
    private var isLoading = false;
    /**
     * When this is true at onAdPrepared, the prepared ad is played at once and the flag is reset,
     * so a show requested before preparation is not lost.
     */
    private var adLoadPending = false;
    /**
     * Overwritten from the "type" extra in onCreate. The value "game", compared without case,
     * selects the full-screen window and an ad on exit.
     */
    private var type: String? = "support"

    fun setPendingAdSpotId(adSpotId: String?) {
        pendingAdSpotId = adSpotId
    }

    fun getPendingAdSpotId(): String? {
        return pendingAdSpotId
    }

    private fun showToast(msg: String) {
        runOnUiThread { }
    }

    /**
     * Attaches three tournament view-model streams to this activity's lifecycle. onCreate calls it
     * only for tournament or challenge launches. Every success or error branch below that clears
     * isLoading also releases showAd from deferring.
     */
    private fun subscribeObservers() {
       // The flow is turned into LiveData so it is observed only while the activity is started. On
       // success, a tournament launch that carries a Tournaments extra opens the leaderboard
       // dialog.
       tournamentViewModel.challenges.asLiveData().observe(this@GameViewActivity) { result ->
                if (result is ApiResult.Success)  {
                    setLoading(false)
                    if (isTournaments()) {
                        val exitDialog: ComposeView = findViewById(R.id.exit_dialog)
                        val tournaments = intent.getParcelableExtra<Tournaments>("ARENA_ITEM")
                        if (tournaments != null) {
                            showArenaDialog()

                        }
                    }

                } else if (result is ApiResult.Error) {
                    setLoading(false)
                    val errorCode: Int? = result.responseCode
                    // Only these three codes are handled. Arena launches get the exit dialog with
                    // a score of 0, launched on the main dispatcher; any other launch goes to
                    // login and exits. All other error codes are ignored here.
                    if (errorCode  == 401 || errorCode  == 403 || errorCode  == 404) {
                        val isArenaActivity: Boolean = isArenaActivity()
                        if (isArenaActivity) {
                            CoroutineScope(Dispatchers.Main).launch {
                                Common.exitDialog(this@GameViewActivity, 0)
                            }
                        } else {
                            Common.navigateToLoginAndExit(this@GameViewActivity)
                        }
                    }
                }
            }

        // a challenge task's posted score: its exit screen (score, prize, Play Again / Exit)
        tournamentViewModel.challengeDetailLive.observe(this@GameViewActivity) { result ->
            if (result is ApiResult.Success) showExitDialogResult(result)
        }

        // Carries the result of postScoreTournament, which submitScore starts for tournament
        // launches.
        tournamentViewModel.scoreListLive.observe(this@GameViewActivity) { scoreList ->


                if (scoreList is ApiResult.Success)  {
                    setLoading(false)
                    // The dialog shows the score field that submitScore stored before posting. For
                    // example, submitScore(x, 1200) leads to exitDialog(this, 1200) once the post
                    // succeeds.
                    CoroutineScope(Dispatchers.Main).launch {
                        Common.exitDialog(this@GameViewActivity,score)
                    }
                    }

                 else if (scoreList is ApiResult.Error) {

                    setLoading(false)

                    // A 400 response carries a JSON error body in message. Only the exact
                    // otherType text below produces a toast; any other 400 body is logged and
                    // dropped.
                    when (scoreList.responseCode) {
                        400 -> {
                            Log.d(TAG, "subscribeObservers: " + scoreList.message)
                            try {
                                // A body without "errors" or "otherType" throws inside
                                // getJSONObject or getString, and the catch below only logs it.
                                val jsonObject = JsonJSONObject(scoreList.message)
                                val errorsObject = jsonObject.getJSONObject("errors")
                                val otherType = errorsObject.getString("otherType")

                                if (otherType.equals("Task is already completed for the given challenge")) {
                                    Toast.makeText(
                                        this@GameViewActivity,
                                        "The challenge has already been completed, and gratification has been achieved. Thank you for participating once again.",
                                        Toast.LENGTH_SHORT
                                    ).show()

                                }
                            } catch (e: Exception) {
                                Log.d(TAG, "Error parsing JSON: ${e.message}")

                            }
                        }
                        // Same handling as in the challenges observer: arena launches see the exit
                        // dialog with score 0, and others are sent to login.
                        401,403,404 -> {
                            val isArenaActivity: Boolean = isArenaActivity()
                            if (isArenaActivity) {
                                CoroutineScope(Dispatchers.Main).launch {
                                    Common.exitDialog(this@GameViewActivity,0)
                                }
                            } else {
                                Common.navigateToLoginAndExit(this@GameViewActivity)
                            }
                        }
                    }

                }
            }
        }

    /**
     * Read from the "Tournaments" extra only on arena launches, so it stays false for every other
     * launch.
     */
    fun isTournaments(): Boolean {
        return isTournaments
    }

    /**
     * Builds a Gson body from the score, the task id of the Task2 "ARENA_ITEM" extra and the
     * SLOT_ID extra (or -1 when that extra is absent), then posts it for the given challenge.
     */
    fun submitTaskScore(challengeId: Int, userScore: Int) {
        val tasks = intent.getParcelableExtra<Task2>("ARENA_ITEM")
        val slotId = intent.getIntExtra("SLOT_ID", -1)
        val jsonObject = JsonObject().apply {
            addProperty("score", userScore)
            addProperty("task_id", tasks?.taskId)
            addProperty("slot_id", slotId)
        }
        tournamentViewModel.postChallengesScore(challengeId, jsonObject)
    }

    /**
     * Routes a score by launch mode. Challenge tasks need a CHALLENGE_ID extra, and -1 (absent)
     * skips the post. Tournaments need fromTournamentId > 0: FROM_TOURNAMENT 57 with userScore 300
     * posts (57, 300) and stores 300 in score. Any other launch posts nothing.
     */
    fun submitScore(arenaItemId: Int, userScore: Int) {
        if (isChallengeTask) {
            isLoading = true;
            val challengeId = intent.getIntExtra("CHALLENGE_ID", -1)
            if (challengeId != -1) submitTaskScore(challengeId, userScore)
        } else {
            if (fromTournamentId > 0 ) {
                isLoading = true;
                score = userScore
                tournamentViewModel.postScoreTournament(fromTournamentId, userScore)
            }
        }
    }
    /**
     * Fetches the user profile with a Volley GET request built on the UI thread, then passes the
     * result to the page's onUserProfileResponse. The reply is an object with gamer_id (from
     * partner_id), gamer_name, gamer_avatar_url (from profile_image) and device_type "stb", or
     * null when user_profile is missing or one of those fields is absent, since getString throws.
     */
    fun refreshUserProfile() {
        try {
            runOnUiThread {
                try {
                    // The store name is placed in the model query parameter of the request.
                    val storeName = Common.getStoreName(this)
                    val url = "https://games.example/user_profile/?en=1&make=stb&model=$storeName&store_id=15"
                    
                    val stringRequest = StringRequest(Request.Method.GET, url,
                        { response -> 
                            try {
                                val jsonObject = JSONObject(response)
                                if (jsonObject.has("user_profile")) {
                                    val profile = jsonObject.getJSONObject("user_profile")
                                    val userProfile = JSONObject().apply {
                                        put("gamer_id", profile.getString("partner_id"))
                                        put("gamer_name", profile.getString("gamer_name"))
                                        put("gamer_avatar_url", profile.getString("profile_image"))
                                        put("device_type", "stb")
                                    }
                                    // JSONObject.toString inside the template produces a
                                    // JavaScript object literal, so the page receives an object
                                    // rather than a quoted string.
                                    webView.evaluateJavascript("javascript: onUserProfileResponse($userProfile)", null)
                                } else {
                                    webView.evaluateJavascript("javascript: onUserProfileResponse(null)", null)
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                webView.evaluateJavascript("javascript: onUserProfileResponse(null)", null)
                            }
                        },
                        { error ->
                            val cause = error.cause
                            val networkResponse = error.networkResponse
                            if (networkResponse?.data != null) {
                                val response = String(networkResponse.data)
                                webView.evaluateJavascript("javascript: onUserProfileResponse($response)", null)
                            } else {
                                showServiceUnavailable()
                            }
                        }
                    )
                    
                    // The tag lets requests be grouped or cancelled by name in the shared Volley
                    // queue.
                    ApplicationController.getInstance().addToRequestQueueWithTag(stringRequest, "get_user_profile")
                } catch (e: Exception) {
                    showServiceUnavailable()
                }
            }
        } catch (e: Exception) {
            showServiceUnavailable()
        }
    }

    /**
     * Sends the literal string "Service Unavailable" to onUserProfileResponse. Any exception is
     * swallowed, including the one thrown when the lateinit webView has not been assigned yet.
     */
    fun showServiceUnavailable() {
        try {
            webView.evaluateJavascript(
                "javascript: onUserProfileResponse(\"Service Unavailable\")",
                null
            )
        } catch (e: Exception) {
            // Ignore
        }
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading;
    }

    fun setAdLoadPending(pending: Boolean) {
        adLoadPending = pending;
    }

    fun setSessionToken(sessionToken: String) {
        this.sessionToken = sessionToken;
    }

    /**
     * Returns the same isArena flag as isFromArena.
     */
    fun isArenaActivity(): Boolean {
        return isArena;
    }

    fun isFromArena(): Boolean {
        return isArena
    }

    fun getLastScore(): Int {
        return score
    }

    /**
     * Opens LeaderBoardDialogFragment with the Tournaments extra, which may be null, under
     * "ARENA_ITEM", tagged by the class's simple name.
     */
    fun showArenaDialog() {

        val tournament = intent?.getParcelableExtra<Tournaments>("ARENA_ITEM")
        val dialog = LeaderBoardDialogFragment().apply {
            arguments = bundleOf().apply {
                putParcelable("ARENA_ITEM", tournament)
            }
        }

        dialog.show(supportFragmentManager, LeaderBoardDialogFragment::class.simpleName)
    }

    fun showDebugToast(msg: String) {
        if ("prodRootDisabled".equals("debug", true)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    fun isRecommendedGameState(): Boolean {
        return isRecommendedGame;
    }

    /**
     * Spot id of the last ad for which cacheInterstitialAd started caching. triggerAd plays this
     * spot, and onDestroy clears it.
     */
    private var adSpotId: String = ""
    fun isAdLoadPendingState(): Boolean {
        return adLoadPending;
    }

    /**
     * Plays the ad for adSpotId only if the spot exists in adViews and is PREPARED. It first sets
     * the same three custom container layouts that cacheInterstitialAd uses, then calls loadAd.
     * Both finish methods call it on exit when type is "game".
     */
    fun triggerAd() {
        if (adViews.containsKey(adSpotId)){
        Log.d(TAG, "triggerAd: $adSpotId ad exist")
        if (adViews[adSpotId]?.getAdState()  == JioAdView.AdState.PREPARED) {
            Log.d(
                TAG,
                "GameViewActivity triggering loadad for adId type:${adSpotId}"
            )
            adViews[adSpotId]?.setCustomInterstitialAdContainer(
                com.galsavik.jiogamestv.R.layout.stb_video_landscape,
                com.galsavik.jiogamestv.R.layout.stb_video_landscape,
                1
            )
            adViews[adSpotId]?.setCustomInterstitialAdContainer(
                com.galsavik.jiogamestv.R.layout.stb_video_landscape,
                com.galsavik.jiogamestv.R.layout.stb_html_landscape,
                12
            )
            adViews[adSpotId]?.setCustomInterstitialAdContainer(
                com.galsavik.jiogamestv.R.layout.stb_video_landscape,
                com.galsavik.jiogamestv.R.layout.stb_native_landscape,
                6
            )
            adViews[adSpotId]?.loadAd()

        Log.d(TAG, "triggerAd: $adSpotId ad exist")
    }

    } }


    /**
     * Reports the seconds since APP_OPEN_TIME to the tracker, creating a tracker with null
     * arguments if none exists yet. For example, a stored 1000 and a current 1090 report 90. A
     * stored 0, meaning not yet stamped, reports nothing.
     */
    fun trackSessionDuration(){
        val lastOpenedTime = preferences.getLong("APP_OPEN_TIME")
        val currentTime = System.currentTimeMillis() /1000
        val timeDuraton = currentTime - lastOpenedTime
        if (analyticsTracker == null) {
            analyticsTracker = Tracker.create(null, null, null)
        }

        if (lastOpenedTime != 0L && timeDuraton > 0) {
            // Only positive durations are passed to analytics
            analyticsTracker?.updateAppTime(timeDuraton)
        }
    }

    /**
     * Forwards the page's ad event fields to the tracker, adding the package name, game id,
     * session token, stored subscriber id and game name. Nothing is sent when the PACKAGE_NAME
     * extra was absent and gamePackageName is null.
     */
    fun addGamesAdAnalytics(
        ts: String, adm: String, ads: String,
        ec: String, bls: String, cmp: String, adf: String,
        p1: String, p2: String, p3: String, p4: String,
        unm: String, tysrc: String
    ) {
        Log.d(TAG, "addGamesAdAnalytics: ")
        if (analyticsTracker == null) {
            analyticsTracker = Tracker.create(null, null, null)
        }
        val gid = gamePackageName
        if (gid != null) {
            val sbID = MyPreferenceManager.getInstance(this).getString("subscriber-id")

            analyticsTracker?.addGamesAdAnalyticstoSession(
                ts,
                adm,
                ads,
                ec,
                bls,
                cmp,
                gid,
                gameId.toString(),
                adf,
                sessionToken,
                p1,
                p2,
                p3,
                p4,
                sbID,
                unm,
                tysrc,
                gameName,
                false
            )
        }
    }


    /**
     * Set from the "gameName" extra in onCreate, defaulting to an empty string; gamePackageName
     * below comes from PACKAGE_NAME and can be null.
     */
    private var gameName = ""
    private var gamePackageName: String? = ""


/**
 * ArenaPrizeContent returns a composable function, which is invoked inside setContent to render
 * the prize breakup for the given tournament.
 */
fun setArenaPrizeBreakup(arena_prizebrackup: ComposeView, tournaments: Tournaments?) {
    arena_prizebrackup.setContent {
        ArenaPrizeContent(tournaments)()
    }
}


    /**
     * Loads a blank page to stop the game, plays the "game"-type exit ad, then returns RESULT_OK
     * with the original gameId and isRefresh extras, recommend=true and the chosen newGameId as a
     * string.
     */
    fun finishWithRecommendation(gameId: String) {
        webView.loadUrl("about:blank")
        val i = intent
        Log.d(TAG, "GameViewActivity onBackPress type:$type")
        if ("game".equals(type, ignoreCase = true)) {
            triggerAd()
        }
        val intent = Intent()
        intent.putExtra("gameId", i.getIntExtra("gameId", 0))
        intent.putExtra("isRefresh", i.getBooleanExtra("isRefresh", false))
        intent.putExtra("recommend", true)
        intent.putExtra("newGameId",gameId)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Same exit path as finishWithRecommendation, but it sets recommend=false and adds no
     * newGameId.
     */
    fun finishWithoutRecommendation() {
        webView.loadUrl("about:blank")
        val i = intent
        Log.d(TAG, "GameViewActivity onBackPress type:$type")
        if ("game".equals(type, ignoreCase = true)) {
            triggerAd()
        }

        val intent = Intent()
        intent.putExtra("gameId", i.getIntExtra("gameId", 0))
        intent.putExtra("isRefresh", i.getBooleanExtra("isRefresh", false))
        intent.putExtra("recommend", false)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Renders the challenge exit screen in Compose from the Task2 extra, the gameImage extra
     * (empty if absent) and the posted score response; the view and activity are passed in so the
     * content can act on them.
     */
    fun setExitDialog(exitDialogView: ComposeView, data: ChallengeScoreResponse) {
        val task = intent.getParcelableExtra<Task2>("ARENA_ITEM")
        val gameImage = intent.getStringExtra("gameImage") ?: ""
        exitDialogView.setContent {
            ExitDialogPostScoreContent(task, gameImage, data, exitDialogView, this@GameViewActivity)()
        }

       }

    /**
     * super is not called, so Back never closes the game directly. GameExitConfirmationDialog
     * receives isArena and handles the exit.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        Log.d(TAG,"onBackPRess")
        val fragment = GameExitConfirmationDialog()
        fragment.arguments = Bundle().apply {
            putBoolean("isArena", isArena)
        }
        fragment.show(
            supportFragmentManager,
            GameExitConfirmationDialog::class.simpleName)
    }

    /**
     * Requires a non-null view, since the !! throws otherwise. It registers a listener that calls
     * a JavaScript function of the same name as each ad event, passing the spot id. Caching starts
     * only when the state is neither REQUESTED nor PREPARED, so a repeat call for an in-flight or
     * ready ad only replaces the listener.
     */
    fun cacheInterstitialAd(gamerAdView: JioAdView?) {
        Log.d(TAG, "gamerCacheInterstitial here2")
        val spotId = gamerAdView!!.adspotId
        gamerAdView.enableMediaCaching(JioAds.MediaType.ALL)
        gamerAdView.setAdListener(object : JioAdListener() {
            override fun onAdPrepared(adView: JioAdView?) {
                Log.d(TAG, "gamer onAdReady " + isAdLoadPendingState())
                // The page receives the prepared event twice, as onAdReady and onAdPrepared, both
                // with the spot id.
                webView.loadUrl("javascript:onAdReady('$spotId')")
                webView.loadUrl("javascript:onAdPrepared('$spotId')")
                if (isAdLoadPendingState()) {
                    setAdLoadPending(false)
                    adView!!.loadAd()
                }
                // Logs a "Success" onAdPrepared event tagged with the game package, id and name
                // and the current time in milliseconds.
                trackerViewModel.addGamesAdAnalytics(
                    gamePackageName ?: "",
                    gameId,
                    "Not Applicable MASTHEAD",
                    gameName ?: "",
                    System.currentTimeMillis().toString(),
                    "onAdPrepared",
                    spotId ?: "",
                    "",
                    "Success",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    true
                )
            }

            override fun onAdSkippable(adView: JioAdView?) {
                super.onAdSkippable(adView)
                webView.loadUrl("javascript:onAdSkippable('$spotId')")
            }

            override fun onAdFailedToLoad(adView: JioAdView?, jioAdError: JioAdError?) {
                // The error description is inserted into a single-quoted JavaScript string and
                // sent to both OnAdError and onAdFailedToLoad. A "Failure" analytics event with
                // the SDK error code follows.
                webView.loadUrl("javascript:OnAdError('$spotId','${jioAdError!!.errorDescription}')")
                webView.loadUrl("javascript:onAdFailedToLoad('$spotId','${jioAdError.errorDescription}')")
                Log.d(TAG, "gamer onAdError $jioAdError")
              showToast("Failed To Load Gamer Ad Please Try Again Later")
                trackerViewModel.addGamesAdAnalytics(
                    gamePackageName ?: "",
                    gameId,
                    "Not Applicable MASTHEAD",
                    gameName ?: "",
                    System.currentTimeMillis().toString(),
                    "onAdFailedToLoad",
                    spotId ?: "",
                    jioAdError.errorCode ?: "",
                    "Failure",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    true
                )
            }

            override fun onAdRender(adView: JioAdView?) {
                webView.loadUrl("javascript:onAdRender('$spotId')")
            }

            override fun onAdRefresh(adView: JioAdView?) {
               super.onAdRefresh(adView)
               webView.loadUrl("javascript:onAdRefresh('$spotId')")
            }

            override fun onAdMediaStart(adView: JioAdView?) {
                // Requests focus for the rlVideoContainer view when ad media starts, logging
                // whether it held focus before and after.
                Log.d("merc","focus is here "+ findViewById<RelativeLayout>(R.id.rlVideoContainer)?.hasFocus())
                findViewById<RelativeLayout>(R.id.rlVideoContainer)?.requestFocus()
                Log.d("merc","focus is here "+ findViewById<RelativeLayout>(R.id.rlVideoContainer)?.hasFocus())
                webView.loadUrl("javascript:onAdMediaStart('$spotId')")
                Log.d(TAG, "gamer onAdMediaStart")
            }

            override fun onAdMediaEnd(adView: JioAdView?) {
                webView.loadUrl("javascript:onAdMediaEnd('$spotId')")
                Log.d(TAG, "gamer onAdMediaEnd")

                // Closes the ad as soon as its media ends, after the page has been told through
                // onAdMediaEnd.
                adView?.closeAd()
            }

            override fun onAdMediaCollapse(adView: JioAdView?) {
               super.onAdMediaCollapse(adView)
               webView.loadUrl("javascript:onAdMediaCollapse('$spotId')")
            }

            override fun onAdMediaExpand(adView: JioAdView?) {
               super.onAdMediaExpand(adView)
               webView.loadUrl("javascript:onAdMediaExpand('$spotId')")
            }

            // Destroys the view and removes its adViews entry, so the next initInterstitialAd for
            // this spot builds a new JioAdView. videoCompleted and rewardEligible reach the page
            // as the quoted strings 'true' or 'false'.
            override fun onAdClosed(adView: JioAdView?, videoCompleted: Boolean, rewardEligible: Boolean) {
                Log.d(TAG, "gamer onAdClose:")
                webView.loadUrl("javascript:onAdClose('$spotId')")
                webView.loadUrl("javascript:onAdClosed('$spotId','$videoCompleted', '$rewardEligible')")
                adView?.onDestroy()
                adViews.remove(spotId)
                setPendingAdSpotId(null)
            }
        })
        Log.d(TAG, "gamer gamerCacheInterstitial " + gamerAdView.getAdState())
        // Skips re-caching while a request is in flight or an ad is ready, which avoids replacing
        // an ad about to be shown.
        if (gamerAdView.getAdState() != JioAdView.AdState.REQUESTED && gamerAdView.getAdState() != JioAdView.AdState.PREPARED
        ) {
            Log.d(TAG, "gamer gamerCacheInterstitial gamerAdView.cacheAd() ")
            // Focus is disabled before caching, and onAdMediaStart moves focus to rlVideoContainer
            // when the ad later plays.
            gamerAdView.disableFocus()
            gamerAdView.setCustomInterstitialAdContainer(
                R.layout.stb_video_landscape,
                R.layout.stb_video_landscape,
                1
            )
            gamerAdView.setCustomInterstitialAdContainer(
                R.layout.stb_video_landscape,
                R.layout.stb_html_landscape,
                12
            )
            gamerAdView.setCustomInterstitialAdContainer(
                R.layout.stb_video_landscape,
                R.layout.stb_native_landscape,
                6
            )
            gamerAdView.setExoPlayerEnabled(true)
            gamerAdView.cacheAd()
            // adSpotId changes only when caching actually starts, so triggerAd targets the most
            // recently cached spot.
            adSpotId = gamerAdView.adspotId
        }
    }
    /**
     * Plays the ad only when no score post is loading and the spot is PREPARED, switching to the
     * UI thread for loadAd. While loading, it just records the spot in pendingAdSpotId. An
     * unprepared spot with nothing loading is ignored.
     */
    public fun showAd(adSpotId: String) {

        if ( !isLoading) {
            if (adViews[adSpotId]?.getAdState() == JioAdView.AdState.PREPARED) {
                runOnUiThread {
                    Log.d(TAG, "ShowAd getting called")
                    adViews[adSpotId]?.loadAd()
                }
            }
        } else {
            pendingAdSpotId = adSpotId
        }

    }

    /**
     * Runs on the UI thread. An unseen spot gets a new interstitial JioAdView with metadata; a
     * known spot reuses its view. In both cases a non-empty package name is set and
     * cacheInterstitialAd is called, which for a known spot that is already requested or prepared
     * only re-registers the listener.
     */
    fun initInterstitialAd(adSpotId: String, gamePackage: String?) {
        runOnUiThread {
            JioAds.getInstance().disableGooglePlayService(true)
            if (adViews == null) {
                adViews = HashMap()
            }
            if (!adViews.containsKey(adSpotId)) {
                if (adViews[adSpotId] != null) {
                    if (adViews[adSpotId]!!.getAdState() != JioAdView.AdState.REQUESTED &&
                        adViews[adSpotId]!!.getAdState() != JioAdView.AdState.PREPARED
                    ) {
                        return@runOnUiThread
                    }
                }
                // A new view is created only when the spot is absent from adViews, so each spot id
                // has a single live view until onAdClosed removes it.
                adViews[adSpotId] = JioAdView(this, adSpotId, JioAdView.AD_TYPE.INTERSTITIAL)
                val metaData: MutableMap<String, String> = HashMap()
                metaData["avr"] = "4.1.0.5"
                metaData["chid"] = "app_gps_stb"
                // cid carries the stored subscriber-id preference; avr and chid are fixed strings.
                metaData["cid"] = preferences.getString("subscriber-id")
                adViews[adSpotId]!!.setMetaData(metaData)
            }
            if (gamePackage != null && !gamePackage.equals("", true)) {
                adViews[adSpotId]?.setPackageName(gamePackage)
            }
            cacheInterstitialAd(adViews[adSpotId])
            val startTime = System.currentTimeMillis()
            while (adViews[adSpotId] == null) {
                Log.d(TAG, "initializing Ad View...")
            }
            val elapsed = System.currentTimeMillis() - startTime
            Log.d(TAG, "Total time spend to initialize: $elapsed ms")
        }
    }

    /**
     * Finishes at once with a low-memory toast when internal memory is below the default APK size
     * or the application controller or its database is not initialised. It returns before
     * setContentView, so no view or WebView is set up in that case.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Common.availableInternalMemorySize < Common.defaultApkSize || !ApplicationController.isInstanceInitialized() || applicationContext == null || !ApplicationController.isDbInitialized()) {
            Toast.makeText(this, "There is no sufficient memory in your STB" , Toast.LENGTH_LONG).show()
            finish()
            return
        }
        ApplicationController.setMainActivityName(GameViewActivity::class.toString())
        val intent = intent

         gamePackageName = intent.getStringExtra("PACKAGE_NAME")
        val gamePlayUrl =  intent.getStringExtra("gamePlayUrl")
        // The suffix starts with "&", so gamePlayUrl is expected to already contain a query
        // string. The package name is appended as the last parameter.
        val gamePlayUrlFull = gamePlayUrl + "&appType=Android&pOrigin=com.galsavik.jiogamestv&debug=false&gamePackageName=" + gamePackageName
        fromTournamentId  = intent.getIntExtra("FROM_TOURNAMENT", -1);
        isArena = intent.getBooleanExtra("FROM_ARENA", false)
        isRecommendedGame = intent.getBooleanExtra("is_recommendedgame", false)
        gameId = intent.getIntExtra("gameId", 0);
        gameName = intent.getStringExtra("gameName")?:""
        val gameImage = intent.getStringExtra("gameImage") ?: ""
        val gameImageURL =  gameImage
        Log.d(TAG, "H5 Game Started $gameName $gameId")

        // When the controller has no app context yet, this sets it, starts analytics and a
        // session, clears SPLASH_ACTIVITY and installs a persistent cookie manager if none is set
        // as default.
        if (ApplicationController.getAppContext() == null) {
            ApplicationController
                .setAppContext(ApplicationController.getInstance().applicationContext)
            ApplicationController.getInstance().initAnalytics()
            analyticsTracker =  Tracker.create(ApplicationController.getAppContext()!!, null, null)
            analyticsTracker?.setAppSessionStart(System.currentTimeMillis())
            Log.d(
                "MainFragment",
                "onCreate: TIMECHECK:Home loaded:" + System.currentTimeMillis()
            )
            val preferenceManager =
                MyPreferenceManager.getInstance(ApplicationController.getAppContext()!!)
            preferenceManager.putBoolean("SPLASH_ACTIVITY", false)
            // The nullable cast turns a missing default handler into null, while a default handler
            // of any other type would throw ClassCastException.
            val cookieManager = CookieHandler.getDefault() as CookieManager?
            if (cookieManager == null) {
                CookieHandler.setDefault(
                    CookieManager(
                        PersistentCookieStore(this),
                        CookiePolicy.ACCEPT_ORIGINAL_SERVER
                    )
                )
            }
        }
        // Guarantees a tracker exists for the coroutine below and for onPause, using null
        // arguments when the cold-start branch did not create one.
        if(analyticsTracker == null){
            analyticsTracker =  Tracker.create(null, null, null)
        }

        val gameStartTime = intent.getLongExtra("gameStartTime", 0)

        // markGameOpen runs on the Default dispatcher so onCreate is not blocked, and its token
        // arrives later through setSessionToken. The start time is converted from milliseconds to
        // seconds, for example 125000 becomes 125.
        CoroutineScope(Dispatchers.Default).launch {
            setSessionToken(
                analyticsTracker!!.markGameOpen(
                    "" + gameId,
                    gameName,
                    gameStartTime / 1000,
                    isArenaActivity(),
                    isRecommendedGameState()
                )
            )
        }

        type = intent.getStringExtra("type")
        preferences = MyPreferenceManager.getInstance(this)

        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been set.
        if ("game".equals(type, ignoreCase = true)) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        setContentView(R.layout.activity_game_view)
        val loadingLayout = findViewById<RelativeLayout>(R.id.loadingView)
        val backgroundImage = findViewById<ImageView>(R.id.background_image)
         val loadingView = findViewById<ComposeView>(R.id.loadingView_challenges)
        val loadingViewGames = findViewById<CardView>(R.id.games_loading)
        Log.d(TAG, "onCreate:isArena $isArena")
        // On arena launches the first true flag among Tournaments, IS_CHALLENGE_TASK and IS_GAME
        // picks the loading screen. The "ARENA_ITEM" extra is read as Tournaments, Task2 or
        // GameSummary to match that flag.
        if (isArena) {
            isTournaments = intent.getBooleanExtra("Tournaments", false)
            isChallengeTask = intent.getBooleanExtra("IS_CHALLENGE_TASK", false)
            isGame = intent.getBooleanExtra("IS_GAME", false)
            if (isTournaments) {
                val tournaments = intent.getParcelableExtra<Tournaments>("ARENA_ITEM")
                if (tournaments != null) {
                    Log.d(TAG, "onCreate: ARENA_ITEM $tournaments")
                    val arenaPrizeBreakup = findViewById<LinearLayout>(R.id.arena_prize_breakup)
                    val arenaWinners = findViewById<TextView>(R.id.winners)
                    val arenaPlaying = findViewById<TextView>(R.id.playing)
                    val arenaPlayer = findViewById<TextView>(R.id.player)
                    val arenaLoading = findViewById<CardView>(R.id.arena_loading)
                    val prizeBreakup = findViewById<ComposeView>(R.id.prize_breakup)
                    val arenaGamepad = findViewById<ImageView>(R.id.arena_gamepad_gif)

                    // For example, totalWinners 10 shows "10 Winners ", and a null
                    // currentEnrollment shows "0  Playing".
                    arenaWinners.text = tournaments.totalWinners.toString() + " Winners "
                    arenaPlaying.text =
                        (tournaments.currentEnrollment?.toString() ?: "0") + "  Playing"
                    setArenaPrizeBreakup(prizeBreakup, tournaments)
                    loadingViewGames.hide()
                    arenaPrizeBreakup.show()
                    arenaLoading.show()
                    Glide.with(this).load(R.drawable.arena_gamepad_gif)
                        .placeholder(R.drawable.arena_gamepad_gif)
                        .into(arenaGamepad)
                }
            } else if (isChallengeTask) {
                val arenaTask = intent.getParcelableExtra<Task2>("ARENA_ITEM")
                // Challenge tasks replace the default loading layout with a Compose launch screen
                // built from the Task2 extra.
                loadingLayout.hide()
                loadingView.show()
                loadingView.setContent {
                    LaunchScreenContent(arenaTask)()
                }
            } else if (isGame) {
                val gamesViewDetails = intent.getParcelableExtra<GameSummary>("ARENA_ITEM")
                Log.d(TAG, "onCreate: ARENA_ITEM $gamesViewDetails")

                val arenaPrizeBreakup = findViewById<LinearLayout>(R.id.arena_prize_breakup)
                val arenaWinners = findViewById<TextView>(R.id.winners)
                val arenaPlaying = findViewById<TextView>(R.id.playing)
                val arenaPlayer = findViewById<TextView>(R.id.player)
                val arenaLoading = findViewById<CardView>(R.id.arena_loading)
                val prizeBreakup = findViewById<ComposeView>(R.id.prize_breakup)
                val arenaGamepad = findViewById<ImageView>(R.id.arena_gamepad_gif)

                prizeBreakup.hide()
                loadingViewGames.hide()
                arenaPrizeBreakup.show()
                arenaLoading.show()
                Glide.with(this).load(R.drawable.arena_gamepad_gif)
                    .placeholder(R.drawable.arena_gamepad_gif)
                    .into(arenaGamepad)
            }
        }

        // With an image URL, the background loads through Glide with a placeholder for both
        // loading and error. Without one, the default loading layout is hidden at once.
        if (gameImageURL.isNotEmpty()) {
            Log.d(TAG, "onCreate: gameimageURL$gameImageURL")
            val requestOptions = RequestOptions()
                .placeholder(com.galsavik.jiogamestv.R.drawable.placeholder_game)  // Sets the image to show while loading.
                .error(com.galsavik.jiogamestv.R.drawable.placeholder_game) // Sets the image to show if there's an error loading.
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH) // Image loading priority
            Glide.with(backgroundImage.context)
                .load(gameImageURL)
                .apply(requestOptions)
                 .into(backgroundImage);
        } else {
            loadingLayout.setVisibility(View.GONE)
        }

        CoroutineScope(Dispatchers.Main).launch {
        }
        // JavaScript and DOM storage are enabled because the game runs as script in the page.
        webView = findViewById<View>(R.id.gameWebView) as WebView
        webView.getSettings().javaScriptEnabled = true
        webView.getSettings().domStorageEnabled = true
        webView.getSettings().cacheMode = WebSettings.LOAD_DEFAULT
        webView.getSettings().loadWithOverviewMode = true
        webView.getSettings().useWideViewPort = true
        // Stores the game id and the start time in seconds and clears the previous duration and
        // end time. onPause later reads gameStartTime to compute play time.
        preferences.putInt("gameId", intent.getIntExtra("gameId", 0))
        preferences.putLong("gameStartTime", gameStartTime / 1000)
        preferences.remove("gamePlayDuration")
        preferences.remove("gameEndTime")
        // The page reaches native code through the DroidHandler object, backed by GameAdBridge
        // holding this activity.
        webView.addJavascriptInterface(GameAdBridge(this), "DroidHandler")
        webView.setWebChromeClient(WebChromeClient())
        webView.setWebViewClient(object : WebViewClient() {

            // Hides whichever loader is still visible when a page finishes loading. Later loads,
            // such as about:blank on exit, find both already hidden and change nothing.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (loadingLayout.getVisibility() == View.VISIBLE || loadingView.getVisibility() == View.VISIBLE) {
                    loadingLayout.setVisibility(View.GONE)
                    loadingView.hide()
                }
            }
        })
        Log.d(TAG, "loadUrl:$gamePlayUrlFull")

        webView.loadUrl(gamePlayUrlFull)
        // Reports app time at game start. onPause reports it again.
        trackSessionDuration()
        // Observers are attached only when a score can be posted, that is for tournament ids above
        // 0 or challenge tasks.
        if(fromTournamentId > 0 || isChallengeTask) {
            subscribeObservers()
        }

    }

    /**
     * Clears the cached spot id so triggerAd on this instance finds no entry after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        adSpotId = "";
    }

    /**
     * Routes the toolbar home button through onBackPressed, so it also opens the exit confirmation
     * dialog.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Tells the page it is paused, reports app time, broadcasts the paused state and reports the
     * seconds played since gameStartTime. For example, a start of 1000 and a now of 1300 report
     * 300. The start key is then removed, and onResume writes a new one.
     */
    override fun onPause() {
        super.onPause()

        Log.d(TAG, "onPause");
        webView.loadUrl("javascript:onClientPause()")


        trackSessionDuration()

        Common.sendLaunchStateBroadcast(this, this.gameId, "paused")

        val now = System.currentTimeMillis() / 1000
        val gameStartTimeSec = this.preferences.getLong("gameStartTime")
        val gamePlayTime: Long = (now - gameStartTimeSec)
        Log.d(
            TAG,
            "$gameId onPause gamplay duration = $now - $gameStartTimeSec = $gamePlayTime"
        )

        if (analyticsTracker == null) {
            analyticsTracker =  Tracker.create(null, null, null)
        }
        analyticsTracker!!.markGameClose("" + gameId, gamePlayTime)
        this.preferences.remove("gameStartTime")
    }


    /**
     * Resumes WebView rendering and timers, tells the page and broadcasts the resumed state. Every
     * resume after the first stamps a new gameStartTime, so each onPause measures only the latest
     * segment; the first resume keeps the time written in onCreate.
     */
    override fun onResume() {
        super.onResume()
        webView.onResume()
        webView.resumeTimers()
        Log.d(TAG,"onResume called")
        webView.loadUrl("javascript:onResume()")
        val gameId = intent.getIntExtra("gameId", 0)
        Common.sendLaunchStateBroadcast(this, gameId, "resumed")

        ApplicationController.getInstance().setAnalyticsCallback(this)
        if (!firstResume) {
            val now = System.currentTimeMillis() / 1000
            preferences.putLong("gameStartTime", now)
        } else {
            firstResume = false
        }

        val lastOpenedTime = MyPreferenceManager.getInstance(this).getLong("APP_OPEN_TIME")
        // When APP_OPEN_TIME has never been stamped, it is set to now in seconds and the tracker
        // receives a fixed value of 7.
        if (lastOpenedTime == 0L) {
            val now = System.currentTimeMillis() / 1000
            MyPreferenceManager.getInstance(this)
                .putLong("APP_OPEN_TIME", now)

            analyticsTracker?.updateAppTime(7L)
        }


    }

    /**
     * The WebView is cleared and destroyed only when the activity is finishing, so a stop caused
     * by backgrounding keeps the running game intact.
     */
    override fun onStop() {
        if (isFinishing) {
            webView.clearCache(true)
            webView.clearFormData()
            webView.clearHistory()
            webView.destroy()
        }
        super.onStop()
    }

    companion object {
        /**
         * TAG is the simple class name, used by this activity's log calls.
         */
        val TAG = GameViewActivity::class.java.getSimpleName()
        private const val DEFAULT_AD_SPOT_ID = "YOUR_AD_SPOT_ID"
    }

}
