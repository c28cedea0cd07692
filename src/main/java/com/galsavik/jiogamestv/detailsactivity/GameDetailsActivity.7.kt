package com.galsavik.jiogamestv.detailsactivity

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import analytics.Tracker
import app.databinding.ActivityGameDetailsBinding
import com.galsavik.jiogamestv.FlagListener
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.VerticalGridViewActivity
import com.galsavik.jiogamestv.arena.view.ConnectDeviceDialog
import com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.JioGamesNowEarlyAccessActivity
import com.galsavik.jiogamestv.models.gamedetails.GameDetails
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import database2.MainFragmentDBSource
import java.text.SimpleDateFormat
import java.util.Date

class GameDetailsActivity : GameDetailsHiltActivity() , View.OnClickListener, FlagListener,
    GameDetailsView, View.OnFocusChangeListener, View.OnKeyListener,
    ConnectDeviceDialog.ConnectDeviceListener, TryAndBuyDialog.TryAndBuyListener {


    private var binding: ActivityGameDetailsBinding? = null

    private var gameId = 0
    private var categoryId = 0
    private var categoryName: String = ""
    private var isFavouriteBusy = false
    private var isAdVisible = false

    private var gameDetails: GameDetails? = null
    private var currentGameDetails: GameDetails? = null
    private var gamePlatform: String? = null
    private var packageName: String? = null
    private var buyEnabled = false

    private var analytics: Tracker? = null
    private lateinit var eventTracker: MainFragmentDBSource

    private var preferenceManager: MyPreferenceManager? = null

    private val TAG: String = GameDetailsActivity::class.java.simpleName
    private val extrasKey: String = ""

    private var pageNumber: Int = 0
    private var erefId: Int = 0
    private var elementId: Int = 0
    private var adShown = false
    private var pageIndex = 0

    private lateinit var canRateLiveData: MutableLiveData<Boolean>

    override fun onClick(view: View) {
        when (view.id) {

            R.id.btn_earlyaccess -> {
                analytics?.insertAnalyticsData("", gameId.toString(), "aea", binding?.btnEarlyaccess?.text.toString(), "", "", "", "",  "", "cclk")
                val intent = Intent(this, JioGamesNowEarlyAccessActivity::class.java)
                intent.putExtra("GameDetailsActivity", true)
                // The result comes back with request code 555.
                startActivityForResult(intent, 555)
            }
            R.id.buyGameButton ->
                {
                // A null platform compares as not equal, so it takes the buy path too.
                if (!gamePlatform.equals("NATIVE", true)) {
                    // The button label alone chooses the flow: "Try & Buy" opens the dialog, any
                    // other label pays directly.
                    if (binding?.buyGameButton?.text.toString() == "Try & Buy"){
                        buyEnabled = true
                        showTryAndBuyDialog()
                    }else{
                        buyEnabled = false
                        binding?.buyGameButton?.setTag(null)
                        val pricing = currentGameDetails!!.directPurchasePricing
                        // Throws if either details object has not been loaded yet.
                        detailsViewModel.makePayment(gameDetails!!.game.id, pricing.price, 0.00, this)
                        // The element id is reported unless it is -1, in which case the category
                        // id is used.
                        analytics?.insertAnalyticsData("Purchase detail page", gameId.toString(), "gd_buy", "Buy", pricing.price, "","${if (elementId != -1) elementId else categoryId}", "", "", "clk")
                    }
                }
            }
            R.id.iv_refresh -> {
                Log.d(TAG, "onClick: refresh")
                // Retry the load belonging to the current page index
                when (pageIndex) {
                    1 -> {
                        reloadGame(false)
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
                        // An unknown page index has nothing to retry, so only the progress
                        // indicator is hidden.
                        setProgressVisible(false)
                    }
                }
            }
            R.id.action ->{
                analytics?.insertAnalyticsData("${categoryName}", gameId.toString(), "gd_tag", "Tags", "${categoryName}/${if (elementId != -1) elementId else categoryId}", "1", "", "", "",  if(isAdVisible) "cclk" else "clk")
                val intent = Intent(this, VerticalGridViewActivity::class.java)
                // Here the fallback test is 0, unlike the -1 test used for analytics, so a
                // category id of 0 sends the element id.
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
            R.id.favourite -> {
                // The event name is taken from the label before the status fetch runs.
                analytics?.insertAnalyticsData("", gameId.toString(), "${if (binding?.favourite?.text.toString() == "Favourite") "gd_fav" else "gd_unfav"}", binding?.favourite?.text.toString(),
                        "", "", "${if (elementId != -1) elementId else categoryId}", "", "", if(isAdVisible) "cclk" else "clk")
                fetchGameStatus()
            }
            R.id.play -> {
                // Throws if the details have not been loaded yet.
                val pricing = currentGameDetails!!.ad_spot_id
                // The ad id is whatever follows the first "preRollid=" marker, e.g.
                // "preRollid=123" splits into ["", "123"] and loads "123".
                if (pricing != null && pricing.isNotEmpty() && pricing.contains("preRollid=")) {
                    val results = pricing.split("preRollid=")
                    loadPreRollAd(results[1])
                } else {
                    proceedToGamePlay()
                }
            }
            R.id.rate_this_game ->{
                // Both the server flag and the live value must be true; a missing gameDetails or a
                // null live value falls through to the "Already Submitted" toast.
                if (gameDetails != null &&  gameDetails!!.can_rate_now && canRateLiveData.value == true){

                    // A null preference manager makes this click do nothing at all.
                    val timeFinal = preferenceManager?.getLong("FeedBackLocalTime") ?: return

                    // A stored time of 0 is treated as no earlier rating, so the daily window
                    // starts now with the counter at 0.
                    if(timeFinal == 0L){
                        preferenceManager?.putLong("FeedBackLocalTime", System.currentTimeMillis())
                        preferenceManager?.putInt("FeedBackLocalCounter", 0)
                        detailsViewModel.getGameFeedBackQuestion()

                    }else{
                        // Days are compared as yyyyMMdd strings in the default time zone, so 23:59
                        // and 00:01 the next day count as different days.
                        val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
                        val date1 = Date(timeFinal)
                        val date2 = Date(System.currentTimeMillis())

                        if(simpleDateFormat.format(date1) == simpleDateFormat.format(date2)) {
                            val localCounter = preferenceManager?.getInt("FeedBackLocalCounter")!!
                            Log.d("devuser", "rate_this_game counter ${localCounter}")

                            // Only counter values 0 to 4 let a rating request through; 5 or more
                            // shows the daily-limit toast.
                            if (localCounter < 5) {
                                detailsViewModel.getGameFeedBackQuestion()
                            }else{
                                Toast.makeText(this,"You have exceeded your daily rating limit, Please try later." , Toast.LENGTH_SHORT).show()
                            }
                        }else{
                            // A stored time from an earlier day restarts the window and zeroes the
                            // counter before requesting.
                            preferenceManager?.putLong("FeedBackLocalTime", System.currentTimeMillis())
                            preferenceManager?.putInt("FeedBackLocalCounter", 0)
                          detailsViewModel.getGameFeedBackQuestion()
                        }
                    }

                }else{
                    Toast.makeText(this,"\t\tAlready Submitted.\nThanks for your feedback!" , Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
