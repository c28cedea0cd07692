package com.galsavik.jiogamestv.detailsactivity

import analytics.Tracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import connect.HowToConnectResponse
import app.common.data.ApiResult
import app.feedback2.FeedbackQuestion
import app.feedback2.GameFeedbackQuestionsResponse
import app.feedback.GameRatingDialog
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.activity.GameViewActivity
import com.galsavik.jiogamestv.activity.LeaderBoardActivity
import com.galsavik.jiogamestv.activity.MainActivity
import com.galsavik.jiogamestv.arena.view.ConnectDeviceDialog
import com.galsavik.jiogamestv.models.CDNTokenModel
import com.galsavik.jiogamestv.models.SingletonData
import com.galsavik.jiogamestv.models.db.MyGameSingleItemModel
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import com.galsavik.jiogamestv.models.search.GamesItem
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.NetworkUtils
import database.DateTimeUtils
import org.json.JSONException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameDetailsActivity : GameDetailsHiltActivity (), View.OnClickListener, FlagListener, View.OnFocusChangeListener, GameDetailsView, View.OnKeyListener, ConnectDeviceDialog.ConnectDeviceListener, TryAndBuyDialog.TryAndBuyListener {
 private var isGameLaunched = false
 private var buyEnabled: Boolean = false
 private var adController: TryAndBuyDialog? = null
 private var gameLoaded = false
 private var gamepadCheckSkipped = false
 private  var categoryId = 0
 private var cloudPlayActive = false
 var gameDetails: GameDetails? = null
 private var favoriteFlag = false
 private var currentGameDetails: GameDetails? = null
 private var searchType: String? = null
 private var searchItem: GamesItem? = null
 private var gamePlatform: String? = null
 private var myGameItem: MyGameSingleItemModel? = null
 private var pageIndex = 0
 private var analytics: Tracker? = null
 private var displayMetrics: DisplayMetrics? = null
 private var preferenceManager: MyPreferenceManager? = null
 private var categoryName = ""
 val logTag: String = GameDetailsActivity::class.java.simpleName

 private fun showTryAndBuyDialog() {
  CoroutineScope(Dispatchers.Default).launch {
   // The id is read before the null check below, so gameDetails must already be set when this
   // runs.
   val model = mainFragmentDbSource.getTryAndBuyGameLive(gameDetails?.game?.id!!)
   if (gameDetails != null) {
    var remainingCount: Int = gameDetails!!.game.free_trail_limit
    // Without a stored trial record (or with gameId 0), the full limit is offered. For example, a
    // limit of 3 with 1 play recorded leaves 2.
    if (model != null && model.gameId > 0) {
     remainingCount = gameDetails!!.game.free_trail_limit - model.played_count
    }


    var isNativeInstall=false

    // Only a NATIVE platform (any case) whose package is not yet installed is treated as needing
    // an install.
    if (gameDetails?.game_platform.equals("NATIVE", true)) {
     if (!Common.isPackageInstalled(this@GameDetailsActivity, gameDetails!!.jsonMemberPackage)
     ) {

      isNativeInstall=true
     }

    }

    // The dialog is built on the main thread; the database read above stays on Default.
    withContext(Dispatchers.Main) {
     TryAndBuyDialogShower(this@GameDetailsActivity, remainingCount, isNativeInstall)
    }
   }
  }
 }
 private fun startMainActivity(context: Context){
  val i = Intent(context, MainActivity::class.java)
  context.startActivity(i)
 }

 private fun subscribeObservers() {
  detailsViewModel.gamePlayFeedback.observe(this, { result: ApiResult<GameFeedbackQuestionsResponse>? ->
   when (result) {
    is ApiResult.Success -> {
     // Only the first question is shown, even when the response holds several.
     if (result.data.feedbackQuestion.size > 0) {
      val question: FeedbackQuestion = result.data.feedbackQuestion[0]
      if (question != null) {
       val dialog = GameRatingDialog()
       val bundle = Bundle()
       bundle.putParcelable("feedback", question)
       bundle.putInt("gameId", gameIdValue)
       // If canRate has no value yet, the dialog opens as not a rate-us prompt.
       val isRateUs: Boolean = canRateLiveData.value ?: false
       bundle.putBoolean("isRateUs", isRateUs)
       // A selectedCategory of -1 means none is chosen, so defaultCategory is sent instead.
       bundle.putString("CAT", (if (selectedCategory != -1) selectedCategory else defaultCategory).toString())
       dialog.arguments = bundle
       dialog.isCancelable = false
       dialog.show(supportFragmentManager, "")
      }
     }
    }
    is ApiResult.Error -> {
     val responseCode = result.responseCode
     // Only 401, 403 and 404 force a return to login; other errors are ignored.
     if (responseCode == 401 || responseCode == 403 || responseCode == 404) {
      Common.navigateToLoginAndExit(this)
     }
    }
    is ApiResult.Loading -> {

    }
   }
  })
  canRateLiveData.observe(this, { isRateFirstTime ->
   Log.d(logTag, "subscribeObserver:isRateFirstTime $isRateFirstTime")
  })
  settingsViewModel.getHowToConnect().observe(this, { result: ApiResult<HowToConnectResponse>? ->
   when (result) {
    is ApiResult.Success -> {
     CoroutineScope(Dispatchers.Main).launch {
      SupportLauncher(result, this@GameDetailsActivity)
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
   }
  })
 }
 private fun updateLastPlayedTimeStamp() {
  CoroutineScope(Dispatchers.Default).launch {
   var downloadId: Long = 0
   var status = 0
   // A game already in the list only gets its timestamps refreshed; otherwise it is inserted
   if (mainFragmentDbSource.hasGameEntry(gameDetails!!.game.id)) {
    val timeStamp = DateTimeUtils.getCurrentTimeStamp()
    mainFragmentDbSource.updateDataByLastPlayTime(timeStamp, gameDetails?.game?.id!!)
    mainFragmentDbSource.updateAllTimeStamp(gameDetails?.game?.id!!)
   } else {
    // Download id and status stay 0 unless a download record exists for the package.
    val hasData = mainFragmentDbSource.hasDownloadEntry(gameDetails!!.jsonMemberPackage)
    if (hasData) {
     val model = mainFragmentDbSource.getDownloadingModel(gameDetails!!.jsonMemberPackage)
     downloadId = model?.download_id?:0
     status = model?.status?:0
    }
    mainFragmentDbSource.insertGame(
     gameDetails!!.game.name,
     gameDetails!!.icon,
     gameDetails!!.livePlayUrl,
     gameDetails!!.categories[0].category.name,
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
 private fun openLeaderBoard() {
  val isConnected = NetworkUtils.isInternetConnected()
  if (isConnected) {
   val i = Intent(this, LeaderBoardActivity::class.java)
   i.putExtra("gameDetails", gameDetails)
   i.putExtra("game_plateform", gamePlatform)
   startActivity(i)
  } else {
   // When offline, nothing is opened; pageIndex is set and the progress view is shown.
   pageIndex = 4
   setProgressVisible(true)
  }
 }

 private fun openGameView(){
  if (NetworkUtils.isInternetConnected()) {
   val intent = Intent(this, GameViewActivity::class.java)

   Log.d(logTag,
    "checkForLivePlay SingletonData.getInstance().cdnToken " + SingletonData.getInstance().cdnToken
   )
   var newLivePlayUrl=""
   // The token is appended as the AkaToken query on index.html under livePlayUrl.
   if (SingletonData.getInstance().cdnToken != null) {
    newLivePlayUrl =
     gameDetails!!.livePlayUrl + "index.html?" + "AkaToken=" + SingletonData.getInstance().cdnToken.cdn_token
   } else {
    try {
     val cdnToken = preferenceManager?.getString("cdn_token")
     // A missing or non-numeric expiry throws here, which the generic catch handles by aborting
     // the launch.
     val cdnTokenExpiry: Int = preferenceManager!!.getString("cdn_token_expiry").toInt()
     val cdnTokenModel = CDNTokenModel(cdnTokenExpiry, cdnToken)
     // Caching the token in the singleton lets later launches skip the preference read.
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
   // The launch time is in epoch milliseconds.
   intent.putExtra("gameStartTime", System.currentTimeMillis())
   intent.putExtra("gamePlayUrl", newLivePlayUrl)
   intent.putExtra("type", "game")
   intent.putExtra("PACKAGE_NAME", gameDetails!!.jsonMemberPackage)
   intent.putExtra("AD_SPOT_ID", gameDetails!!.ad_spot_id)
   intent.putExtra("is_recommendedgame", favoriteFlag)
   // The result comes back through onActivityResult with request code 2.
   startActivityForResult(intent, 2)
   // The started broadcast is sent only after the activity has been asked to start.
   Common.sendLaunchStateBroadcast(this, gameDetails!!.game.id, "started")

  }else{
   pageIndex=2
   setProgressVisible(true)
  }
 }

} // GameDetailsActivity
