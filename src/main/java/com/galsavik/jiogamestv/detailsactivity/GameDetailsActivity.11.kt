package com.galsavik.jiogamestv.detailsactivity

import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import analytics.Tracker
import app.databinding.ActivityGameDetailsBinding
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.IndexListener
import com.galsavik.jiogamestv.arena.view.ConnectDeviceDialog
import com.galsavik.jiogamestv.compose.gamedetail.ui.GameDetailsComposeActivity
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.fragment.FragmentScreenshots
import com.galsavik.jiogamestv.jiogamesnow.feedback.FeedBack
import com.galsavik.jiogamestv.jiogamesnow.feedback.PostGamePlayRatingDialog
import com.galsavik.jiogamestv.models.gamedetails.Categories
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import com.galsavik.jiogamestv.models.gamedetails.GameDetailsResponse
import com.galsavik.jiogamestv.models.gamedetails.RecommendedGameItem
import com.galsavik.jiogamestv.models.gamedetails.ScreenshotItem
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.Common
import com.galsavik.jiogamestv.util.hide
import com.galsavik.jiogamestv.util.show
import database2.MainFragmentDBSource
import org.json.JSONObject
import toast.ToastUtils

class GameDetailsActivity : GameDetailsHiltActivity(), View.OnClickListener, FlagListener,
    GameDetailsView, View.OnFocusChangeListener, View.OnKeyListener,
    ConnectDeviceDialog.ConnectDeviceListener, TryAndBuyDialog.TryAndBuyListener {
    private val logTag = GameDetailsActivity::class.java.simpleName

    private var binding: ActivityGameDetailsBinding? = null
    private var screenStartTime = 0L
    private var buyEnabled = false
    private var categoryId = 0
    private var gameDetails: GameDetails? = null
    private var indexListener: IndexListener? = null
    private var closeAfterRemoval = false
    private var gameId = 0
    private var currentGameDetails: GameDetails? = null
    private var launchSource: String? = null
    private var screenshotsFragment: FragmentScreenshots? = null
    private var screenshots: List<ScreenshotItem>? = null
    private var recommendedGames: List<RecommendedGameItem>? = null
    private var categoryRecommendations: List<RecommendedGameItem>? = null
    private var displayMetrics: DisplayMetrics? = null
    private var shouldStartMain = false
    private var preferenceManager: MyPreferenceManager? = null
    private var downloadStatus = 0
    private var gamePlatform: String? = null
    private lateinit var eventTracker:MainFragmentDBSource

    lateinit var canRateLiveData: MutableLiveData<Boolean>
        private set

    private var analytics: Tracker? = null
    private var categoryName2 = ""
    private var selectedIndex = 0
    private var focusIndex = 0
    private var elementId = 0
    private lateinit var buyTag:String
    private lateinit var purchaseLogTag: String

    // Opens the compose details screen for a game id passed by global search.
    fun handleDeepLink(){
        val action = intent.action
        Log.d(logTag, "Action $action")
        val data = intent.data
        if (data != null) {
            // analytics must be set before a deep link with data arrives; this call is outside the
            // try, so a null throws.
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
            if (action.equals("com.jiostb.jiogames.GLOBALSEARCH", ignoreCase = true)) {
                val key = data.lastPathSegment
                try {
                    // A null last path segment throws here and a non-numeric one throws in toInt;
                    // both are caught, so the activity neither opens the compose screen nor
                    // finishes.
                    key!!
                    gameId = key.toInt()
                    val playGame = Intent(this, GameDetailsComposeActivity::class.java)
                    playGame.putExtra("gameId", gameId.toString())
                    playGame.putExtra("back", "main")
                    startActivity(playGame)
                    // Finishing happens only after the compose screen was started without an
                    // exception.
                    finish()
                } catch (e: Exception) {
                    Log.e(logTag, e.toString())
                }
            }
        }
    }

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
        // Only non-NATIVE games start a payment here. For NATIVE games the buy button keeps buyTag
        // and nothing else happens.
        if (!gamePlatform.equals("NATIVE", ignoreCase = true)) {
            // The flag and the tag are cleared before the payment request is made.
            buyEnabled = false
            binding?.buyButton?.tag = null
            val directPurchasePricing1 = currentGameDetails!!.directPurchasePricing
            getViewModel().makePayment(
                gameDetails!!.game.id,
                directPurchasePricing1.price,
                0.0,
                this
            )
        }
    }

    override fun onFeedBack(feedBack: FeedBack) {
        if (feedBack.isShow) {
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
     * True only for paid games whose status is "Purchased" in any letter case; a null status gives
     * false.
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
     * A missing user_subscription means not playable.
     */
    fun isPlayable(
        gd: GameDetails
    ): Boolean {
        val userSubscription = gd.user_subscription
        return userSubscription != null
                && userSubscription.is_playable
    }


    override fun onRatingJson(jsonObject: JSONObject?) {

        try {
            Log.d(logTag, "onEarlyAccessResponse= $jsonObject")
            // The response is applied only when the user cannot subscribe; otherwise it is ignored
            // and the loader is left as it is.
            if (!canSubscribe()) {
                // A null object or one without "status" hides the loader and shows a toast. A
                // status outside the listed values changes nothing.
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
                        // While approval is pending the button stays visible and focused but
                        // cannot be clicked.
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
     * A null anywhere in the chain gives false.
     */
    fun canSubscribe(): Boolean {
        return currentGameDetails?.user_subscription?.can_subscribe == true
    }

    fun canBuyGame(): Boolean {
        return currentGameDetails?.user_subscription?.can_buy_game == true
    }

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
     * Any failure to open the link, such as no app handling ACTION_VIEW, is swallowed with no
     * message.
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

    override fun onError(code: Int) {
        // A 403 is handled first; the loader is hidden for every error code.
        if (code == 403) {
            handleForbidden()
        }
        hideLoader()
    }

    fun getCloseAfterRemoval(): Boolean {
        return closeAfterRemoval
    }

    override fun onSuccess(gameDetails: GameDetailsResponse, isPostPaymentCall: Boolean) {
        binding?.contentLayout?.let { show(it) }
        // A failure while hiding the loader is ignored so the response is still applied.
        try {
            hideLoader()
        } catch (e: Exception) {
        }
        // A game id of 0 in the response is treated as the game no longer existing.
        if (gameDetails.gameDetails.game.id == 0) {
            if (Common.isAppInstalled(this, packageName!!)) {
                Common.uninstallApp(this, packageName)
            }
            ToastUtils.showToast(this, "This game is no longer present in PlayBox")
            // The main screen is opened only when shouldStartMain is set; the activity finishes
            // either way.
            if (shouldStartMain) {
                startMainActivity(this)
            }
            finish()
        }
        // Any exception in this block, such as an empty categories list, a null screenshots or
        // recommendation list, or null leaders, skips every later step, including setData and
        // onDataLoaded.
        try {
            if (launchSource.equals("search_home", ignoreCase = true)) {
                binding!!.categoryName.text =
                    (gameDetails.gameDetails.categories[0] as Categories).category.name
            }
            // From "main", the response's category name is used only when none was supplied at
            // launch.
            if (launchSource.equals("main", ignoreCase = true) && categoryName2.isEmpty()) {
                binding!!.categoryName.text =
                    (gameDetails.gameDetails.categories[0] as Categories).category.name
            }
            currentGameDetails = gameDetails.gameDetails
            // Both fields refer to the same object after this.
            this.gameDetails = currentGameDetails
            screenshots = gameDetails.gameDetails.screenshot
            recommendedGames = gameDetails.gameDetails.gameRecommendations
            categoryRecommendations = gameDetails.gameDetails.categoryRecommendations
            Log.d(logTag, "onSuccess: ${currentGameDetails?.can_rate_now}")
            setData(currentGameDetails)
            if (screenshots!!.size > 0) {
                screenshotsFragment!!.setScreenshots(screenshots)
            }
            // Each rail needs at least three items; with two, nothing is set or saved. When both
            // rails qualify, load time is tracked twice.
            if (recommendedGames!!.size >= 3) {
                Tracker.getInstance(this, null, null).trackLoadTime(screenStartTime, "")
                screenshotsFragment!!.setRecommendedGames(recommendedGames)
                eventTracker.saveGameList(recommendedGames!!, "recommended_res_key")
            }
            if (categoryRecommendations!!.size >= 3) {
                Tracker.getInstance(this, null, null).trackLoadTime(screenStartTime, "")
                screenshotsFragment!!.setCategoryRecommendations(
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
                screenshotsFragment?.setLeaders(leaders)
            }
            screenshotsFragment?.onDataLoaded()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
