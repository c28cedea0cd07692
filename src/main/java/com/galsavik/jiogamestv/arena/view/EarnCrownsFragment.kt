/*
 * Builds an Android TV leanback screen with a focusable crown-balance card above a vertical list
 * holding a weekly login streak row and a daily rewarded-ad row. LiveData from StreakViewModel
 * drives the screen. Streak results rebuild the rows, balance results fill the card, and today's
 * rewarded-ad count either refreshes the daily row or, after a click, starts an interstitial ad.
 * Clicking today's unclaimed streak item opens EarnDailyBonusDialog, and its claim callback calls
 * swipeScratchCard. A rewarded ad calls swipeVideoCard and records the new count, and success on
 * swipeCard fetches the streak again. The rewardRequested and rowsReady flags and one shared
 * loading dialog coordinate these asynchronous steps.
 */
package com.galsavik.jiogamestv.arena.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jiogamestv.GameListRow
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.arena.viewmodel.StreakViewModel
import com.galsavik.jiogamestv.fragment.MainFragment
import com.galsavik.jiogamestv.models.db.RewardedAdsModel
import com.galsavik.jiogamestv.util.HeaderRowPresenter
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import com.galsavik.jiogamestv.util.getViewColor
import analytics.Tracker
import app.arena.ui.EarnDailyPresenter
import presenter.VirtualPadControls
import app.common.data.ApiResult
import app.databinding.EarnCoinsFragmentBinding
import app.games.model.CurrentStreak
import app.ui.AppUtils
import app.ui.ArenaRowPresenter

/**
 * Arena screen where crowns are earned through the weekly login streak and daily rewarded ads.
 */
class EarnCrownsFragment : EarnCrownsFragmentBase(), OnItemViewClickedListener,
    EarnDailyBonusDialog.EarnDailyBonusListener {


    private val viewModel: StreakViewModel by viewModels()

    private val adUnitId = "AD_SPOT_ID_PLACEHOLDER"
    private var binding: EarnCoinsFragmentBinding? = null

    private lateinit var childRows: RowsSupportFragment
    /**
     * Row presenter built from the screen height kept by MainFragment; its header presenter is
     * replaced in init before the adapter below uses it.
     */
    private val rowPresenter = ArenaRowPresenter(
        MainFragment.screenHeightValue,
        4
    )
    /**
     * Starts true and turns false the first time a click-triggered count result rebuilds the daily
     * row. After that, onResume moves focus into the list, and a result at the daily limit shows a
     * toast instead of rebuilding the row again.
     */
    var rowsReady: Boolean = true
    private var streakDialog: EarnDailyBonusDialog? = null

    /**
     * One shared model shown in the daily row. Its count is changed in place, so notifying the
     * adapter shows the new value without building a new row.
     */
    var dailyReward = RewardedAdsModel(id = 0, count = 0)
    /**
     * One loading dialog shared by streak loading and ad requests. dismissRewardDialog sets it to
     * null, so the next show creates a fresh instance.
     */
    var rewardDialog: LoadingDialogFragment? = null
    private var adspotId: String = ""
    var rewardRequested: Boolean = false
    /**
     * Set in onCreateView and passed to both page-view analytics calls, which ties the insert
     * there to the update in onStop.
     */
    private var startTimeMillis: Long = 0
    init {
        rowPresenter.headerPresenter = HeaderRowPresenter()
    }

    private val rowsAdapter = ArrayObjectAdapter(rowPresenter)


    /**
     * Wraps the list in a GameListRow rendered by the given presenter. A null list gives a row
     * with an empty adapter and no presenter, so only the header shows.
     */
    private fun buildRow(list: List<*>?, header: HeaderItem, pres: Presenter) = if (list != null) {
        GameListRow(header, ArrayObjectAdapter(pres).apply { addAll(0, list) })
    } else {
        GameListRow(header, ArrayObjectAdapter())
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EarnCoinsFragmentBinding.inflate(inflater, container, false)
        startTimeMillis = System.currentTimeMillis()
        Tracker.create(activity, null, null).insertAnalyticsPVData("pv", "aec", "", "", "n", startTimeMillis, 0)
        return requireBinding.root
    }


    /**
     * Once rowsReady is false, which happens after a daily-row click has been handled, returning
     * to the screen (for example after the ad closes) puts focus on the list instead of the card.
     */
    override fun onResume() {
        super.onResume()
        if(!rowsReady) {
            childRows.getVerticalGridView().requestFocus()
        }
    }

    override fun onStop() {
        super.onStop()
        Tracker.create(activity, null, null).updateAnalyticsPVData(startTimeMillis)
    }

    /**
     * Non-null access to the binding, which is set in onCreateView; it throws NullPointerException
     * if binding is null.
     */
    private val requireBinding get() = binding!!

    /**
     * Switches the crown card between a focused style (white card, black text, arena border
     * colour) and an unfocused style (passive card, white text, highlight colour).
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            requireBinding.view.setBackgroundColor(requireBinding.view.getViewColor(R.color.arena_border_view_background))
            requireBinding.cardView.setCardBackgroundColor(requireBinding.cardView.getViewColor(R.color.white))
            requireBinding.crownName.setTextColor(requireBinding.crownName.getViewColor(R.color.black))
            requireBinding.crownNum.setTextColor(requireBinding.crownName.getViewColor(R.color.black))

        } else {
            requireBinding.crownNum.setTextColor(requireBinding.crownName.getViewColor(R.color.white))
            requireBinding.crownName.setTextColor(requireBinding.crownName.getViewColor(R.color.white))
            requireBinding.cardView.setCardBackgroundColor(requireBinding.cardView.getViewColor(R.color.menu_passive_element))
            requireBinding.view.setBackgroundColor(requireBinding.view.getViewColor(R.color.indicator_highlight_color))

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the three fetches so that no result posted by these
        // calls is missed. getTodayDataCount gets false here and true from a daily-row click, and
        // the todayRewardedAds observer branches on viewModel.isRefreshing().
        observeData()
        viewModel.getAccountBalance()
        viewModel.getStreak()
        viewModel.getTodayDataCount(false)
        // The child RowsSupportFragment comes from the layout's listview container; the cast
        // throws if another fragment type is there.
        childRows =
            childFragmentManager.findFragmentById(R.id.listview) as RowsSupportFragment
        childRows.adapter = rowsAdapter
        // Window alignment uses an offset of 55 pixels plus 55 percent of the grid height, which
        // places the selected row just below the middle. The 40-pixel bottom padding leaves room
        // under the last row.
        childRows.verticalGridView?.windowAlignmentOffset = 55
        childRows.verticalGridView?.windowAlignmentOffsetPercent = 55f
        childRows.verticalGridView?.setPadding( 0 , 0, 0, 40)
        setupChildRows()
        // Requested after setupChildRows has installed the focus listener, so the card shows its
        // focused colours when it first appears.
        requireBinding.cardView.requestFocus()

    }

    // set up for child rows (rows in vertical ribbon)
    private fun setupChildRows() {
        // OnItemViewClickedListener listens to the item clicks in the rows
        requireBinding.cardView.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
        childRows.onItemViewClickedListener = this

        // Pressing up on the first row sends focus back to the crown card. Returning false still
        // lets the grid handle the key normally.
        childRows.verticalGridView.setOnKeyInterceptListener(object : BaseGridView.OnKeyInterceptListener {
            override fun onInterceptKeyEvent(event: KeyEvent?): Boolean {
                if(event != null && event.keyCode == KeyEvent.KEYCODE_DPAD_UP && childRows.verticalGridView.selectedPosition == 0) {
                    requireBinding.cardView.requestFocus()
                }
                return false
            }
        })

    }

    /**
     * A streak item opens the bonus dialog only when it is today's and unclaimed, passing the item
     * under the "Streak" argument. A daily ad item shows the loading dialog and asks for today's
     * count in refresh mode; the ad itself is started by the todayRewardedAds observer.
     */
    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        Log.d("TAG", "onItemClicked: $item")
        if (item is CurrentStreak) {
            if (item.isClaimed || !item.isToday)
                return
            streakDialog = EarnDailyBonusDialog()
            streakDialog?.setListener(this)
            val bundle = Bundle().apply {
                putParcelable("Streak", item)
            }
            streakDialog?.arguments = bundle
            streakDialog?.show(childFragmentManager, "")
        }
      else  if (item is RewardedAdsModel) {
          if (item.reward_type == "DAILY") {
              // rewardRequested blocks repeated clicks from starting more ad requests. It is
              // cleared when the ad fails to load or is prepared, or when today's ad limit is
              // already reached.
              if (!rewardRequested) {
                  rewardRequested = true
                  if (rewardDialog == null)
                     rewardDialog = LoadingDialogFragment()
                  rewardDialog?.show(childFragmentManager, LoadingDialogFragment::class.simpleName)
                  viewModel.getTodayDataCount(true)
                  Tracker.create(activity, null, null).insertAnalyticsData("", "", "aec_rab", "Rewarded Ads Bonus", "", "", "", "", "", "clk")
              }
          }
      }
    }
    @SuppressLint("SetTextI18n")
    private fun observeData() {
        viewModel.streakData.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    val list = it.data.responseBuffer?.body?.streak?.currStreak
                    // streakLength is the number of earned days. The isToday flag goes on the last
                    // earned entry if its timestamp is today, and otherwise on the next entry. For
                    // example, with length 3 and day 3 earned today, index 2 is flagged; if day 3
                    // was earned earlier, index 3 is flagged. With length 0, index 0 is flagged.
                    val streakLength = it.data.responseBuffer?.body?.streak?.currStreakLength ?: 0
                    var isStreakSinceToday = false
                    if (streakLength > 0) {
                        list?.let { it1 ->
                            val lastStreak = it1[streakLength - 1]
                            var lastDate = lastStreak?.timestamp
                            if (lastDate != null && AppUtils.isSameDay(lastDate))
                                isStreakSinceToday = true // current/last earned streak is for today
                        }

                        if (isStreakSinceToday) { // earned today
                            list?.get(streakLength - 1)?.isToday = true
                        } else {
                            list?.get(streakLength)?.isToday = true //  next day streak yet to be earned
                        }
                    } else {
                        list?.get(0)?.isToday = true
                    }
                    // Rows are rebuilt from empty: the streak row goes to index 0, and addDailyRow
                    // then adds the daily row at index 1. The balance is then reloaded and any
                    // loading dialog is dismissed.
                    rowsAdapter.clear()
                    rowsAdapter.add(buildRow(list,HeaderItem("Weekly Login Streak"), VirtualPadControls(requireContext())))
                    addDailyRow()
                    viewModel.getAccountBalance()
                    dismissRewardDialog()
                }

                is ApiResult.Error -> {
                    it.responseCode
                    dismissRewardDialog()
                }

                is ApiResult.Loading -> {
                    if (rewardDialog == null)
                       rewardDialog = LoadingDialogFragment()
                    // The dialog is shown only when it is neither added nor visible, so a second
                    // Loading result does not add the same fragment twice.
                    if(rewardDialog?.isVisible == false && rewardDialog?.isAdded == false)
                        rewardDialog?.show(childFragmentManager, LoadingDialogFragment::class.simpleName)
                }


            }
        }


        viewModel.swipeCard.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                   // A successful swipe fetches the streak again, and that result rebuilds both
                   // rows and reloads the balance.
                   viewModel.getStreak()

                }

                is ApiResult.Error -> {
                    it.responseCode
                }

                is ApiResult.Loading -> {
                }
            }
        }

        viewModel.accountbalance.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                        try {
                            // The balance is the currencyValue of the first body entry, followed
                            // by "Crowns" on a new line. Any exception, such as an empty body
                            // list, shows 0 instead.
                            requireBinding.crownNum.text = "${it.data.responseBuffer?.body?.get(0)?.currencyValue}\nCrowns"

                        } catch(e: Exception) {
                            requireBinding.crownNum.text = "0 \nCrowns"
                        }

                }

                is ApiResult.Error -> {
                    it.responseCode
                }

                is ApiResult.Loading -> {
                }


            }
        }

        viewModel.todayRewardedAds.observe(viewLifecycleOwner) {
            Log.d("TAG", "todayRewardedAds: ${viewModel.isRefreshing()}${it.size}")
                // A plain load caps the displayed count at 3 (for example, 5 ads today shows 3)
                // and adds the daily row if it is not there yet.
                if(!viewModel.isRefreshing()) {
                    dailyReward.count = if(it.size <= 3) it.size else 3
                    if (rowsAdapter.size() < 2)
                        addDailyRow()
                } else {
                     // In refresh mode, fewer than 3 ads today means another ad may be watched.
                     // The daily row is rebuilt only the first time, and then an interstitial
                     // starts with the current count, so 1 leads to showInterstitial(1).
                     if(it.size < 3 ) { //redirect to ads
                          if (rowsReady) {
                              dailyReward.count = it.size
                              var list = listOf(dailyReward)
                              if(rowsAdapter.size() > 1) {
                                 // Index 1 is the daily row. It is replaced with a row built from
                                 // the same dailyReward, and the whole range is notified.
                                 rowsAdapter.replace(1, buildRow(list, HeaderItem("Daily"), EarnDailyPresenter(requireContext())))
                                 rowsAdapter.notifyArrayItemRangeChanged(0, rowsAdapter.size())
                              }
                              rowsReady = false
                          }
                        showInterstitial(it.size)
                     } else {
                         // At 3 or more, the first refresh-mode result only rebuilds the row,
                         // while later ones show the toast. Either way, clicks are unlocked and
                         // the loading dialog closes.
                         if (rowsReady) {
                             dailyReward.count = if(it.size <= 3) it.size else 3
                             var list = listOf(dailyReward)
                             if(rowsAdapter.size() > 1) {
                                 rowsAdapter.replace(1, buildRow(list, HeaderItem("Daily"), EarnDailyPresenter(requireContext())))
                                 rowsAdapter.notifyArrayItemRangeChanged(0, rowsAdapter.size())
                             }
                             rowsReady = false
                         } else {
                             Toast.makeText(context, "No Ad available as of now, Please try after some time.", Toast.LENGTH_SHORT).show()
                         }
                         rewardRequested = false
                         dismissRewardDialog()

                     }
                    // Focus moves to the list after every refresh-mode result.
                    childRows.verticalGridView.requestFocus()



                }
        }
    }

    private fun addDailyRow() {
        var list = listOf(dailyReward)
        // A row is added only when exactly the streak row exists, so calls from both observers
        // never add a second daily row, and nothing is added before the streak row.
        if(rowsAdapter.size() == 1) {
            rowsAdapter.add(buildRow(list, HeaderItem("Daily"), EarnDailyPresenter(requireContext())))
        }
    }

    private fun showInterstitial(dailyReward : Int) {
        // A new interstitial view is created for each request, using the host activity; nothing
        // happens while the fragment is detached.
        activity?.let {
            val interstitialad =
                JioAdView(it, adUnitId, JioAdView.AD_TYPE.INTERSTITIAL)
            loadInterstitial(interstitialad, dailyReward)
        }
    }


    /**
     * The argument is the count seen before the ad. For example, 2 becomes 3, which is stored both
     * locally and through insertRewardedAds, so the next click reaches the limit branch. The
     * swipeVideoCard success then fetches the streak again, and refreshing is cleared.
     */
    private fun grantReward(dailyReward: Int) {
        viewModel.swipeVideoCard()
        this.dailyReward.count = dailyReward + 1
        viewModel.insertRewardedAds(dailyReward + 1)
            rowsAdapter.notifyArrayItemRangeChanged(1,rowsAdapter.size())
        viewModel.setRefreshing(false)
    }

    fun dismissRewardDialog() {
        // dismissAllowingStateLoss lets the dialog close even after the fragment's state is saved.
        // Any exception is ignored, and the reference is cleared only if dismissal does not throw.
        try {
            rewardDialog?.dismissAllowingStateLoss()
            rewardDialog = null

        } catch (e: Exception) {

        }
    }

    /**
     * The ad is configured and cached first. When it is prepared, it is shown; when its media
     * ends, it is closed; and closing grants the reward if one is due. A load failure unlocks
     * clicks, destroys the view and hides the loading dialog. The view must be non-null.
     */
    public fun loadInterstitial(interstitialad: JioAdView?, dailyReward: Int) {
        interstitialad!!.enableMediaCaching(JioAds.MediaType.ALL)
        interstitialad.setAdListener(object : JioAdListener() {
            override fun onAdMediaStart(adView: JioAdView?) {
                Log.d("", "gamer onAdMediaStart")
            }

            override fun onAdFailedToLoad(adView: JioAdView?, error: JioAdError?) {
                Log.d("", "gamer onAdFailedToLoad ${interstitialad.adState}")
                Log.d("", "gamer onAdFailedToLoad $error")
                Toast.makeText(context, "Ad not available in Inventory, Pleases try after some time.", Toast.LENGTH_SHORT).show()
                rewardRequested = false
                interstitialad.onDestroy()
                dismissRewardDialog()
            }

            override fun onAdPrepared(adView: JioAdView?) {
                Log.d("", "gamer onAdReady ")
                try {
                    // The ad is shown only while the fragment is added and visible; exceptions
                    // from showing it are ignored.
                    if (isAdded && isVisible) {
                        rewardRequested = false
                        dismissRewardDialog()
                        adView!!.loadAd()

                    }
                }catch(e: Exception) {

                }

            }

            override fun onAdRender(adView: JioAdView?) {
            }

            override fun onAdClosed(adView: JioAdView?, videoCompleted: Boolean, isRewarded: Boolean) {
                Log.d(
                    "",
                    "gamer onAdClose: $interstitialad videoCompleted:$videoCompleted isRewarded: $isRewarded"
                )
                // The reward is granted only when the SDK reports isRewarded, and the ad view is
                // destroyed on every close.
                if (isRewarded) {
                    grantReward(dailyReward)
                }
                interstitialad.onDestroy()
            }

            override fun onAdMediaEnd(adView: JioAdView?) {
                Log.d("", "gamer onAdMediaEnd")
                adView?.closeAd()
            }
        })
        interstitialad.disableFocus()
        // Three container configurations are registered, each under the numeric code given last.
        // Each one pairs the landscape video layout with a video, HTML or native landscape layout.
        interstitialad?.setCustomInterstitialAdContainer(
            R.layout.stb_video_landscape,
            R.layout.stb_video_landscape,
            1
        )
        interstitialad?.setCustomInterstitialAdContainer(
            R.layout.stb_video_landscape,
            R.layout.stb_html_landscape,
            12
        )
        interstitialad?.setCustomInterstitialAdContainer(
            R.layout.stb_video_landscape,
            R.layout.stb_native_landscape,
            6
        )
        interstitialad?.cacheAd() // caches the ad

        adspotId = interstitialad.adspotId
    }

    /**
     * Called when the bonus dialog's claim is confirmed. It logs the click and requests the
     * scratch-card swipe, and the swipeCard observer then refreshes the streak.
     */
    override fun onCrownsClaimed() {
        Tracker.create(activity, null, null).insertAnalyticsData("", "", "aec_c", "Claim", "", "", "", "", "", "clk")
        viewModel.swipeScratchCard()
    }

    override fun onEarnMoreRequested() {
        TODO("Not yet implemented")
    }



}
